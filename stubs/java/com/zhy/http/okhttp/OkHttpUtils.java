/*
 * Unlike okhttputils, there is no getInstance() or initClient() here to supply a client: every
 * request goes through one default OkHttpClient. Requests also carry no tag, so they cannot be
 * cancelled by tag.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Replacement for the okhttputils library: get()/post() request builders (url, query or form
 * params, headers, files) handed to one shared okhttp3 client. Callbacks arrive on the main
 * thread; a non-2xx answer goes to onError with the status code in the message.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public abstract static class RequestBuilder<B extends RequestBuilder<B>> {
        String url;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        public B url(String url) {
            this.url = url;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B addParams(String key, String value) {
            params.put(key, value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B addHeader(String key, String value) {
            headers.put(key, value);
            return (B) this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }

        abstract Request.Builder request();
    }

    public static class GetBuilder extends RequestBuilder<GetBuilder> {
        @Override
        Request.Builder request() {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                httpUrl.addQueryParameter(p.getKey(), p.getValue());
            }
            return new Request.Builder().url(httpUrl.build()).get();
        }
    }

    public static class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
        private final List<Object[]> files = new ArrayList<>();

        public PostFormBuilder addFile(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        @Override
        Request.Builder request() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    form.add(p.getKey(), p.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> p : params.entrySet()) {
                    multipart.addFormDataPart(p.getKey(), p.getValue());
                }
                for (Object[] f : files) {
                    // Every file part is sent as application/octet-stream, whereas okhttputils
                    // guesses each part's content type from its filename.
                    multipart.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
                }
                body = multipart.build();
            }
            return new Request.Builder().url(url).post(body);
        }
    }

    public static class RequestCall {
        private final RequestBuilder<?> builder;

        RequestCall(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        public void execute(final StringCallback callback) {
            final Request request;
            try {
                Request.Builder r = builder.request();
                for (Map.Entry<String, String> h : builder.headers.entrySet()) {
                    r.addHeader(h.getKey(), h.getValue());
                }
                request = r.build();
            } catch (final RuntimeException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, 0);
                    }
                });
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        final String body = response.body().string();
                        final int code = response.code();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (code >= 200 && code < 300) {
                                    callback.onResponse(body, 0);
                                } else {
                                    callback.onError(call, new IOException("request failed, response code is: " + code), 0);
                                }
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
