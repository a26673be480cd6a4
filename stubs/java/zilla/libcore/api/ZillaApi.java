package zilla.libcore.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.UrlConnectionClient;
import zilla.libcore.R;
import zilla.libcore.Zilla;
import zilla.libcore.util.Util;

/**
 * Replacement for the zilla framework's REST holder (over retrofit 1.9): the current RestAdapter,
 * and the toast shown for a failed call. The first adapter's endpoint is read for every request
 * from the setting that points at this machine: default SharedPreferences key "BaseUrl", else the
 * app's string resource "base_url", plus "/api"; each request carries the session the settings hold (AccessToken
 * from "token", StoreId, User-Agent from "userAgent"). The app replaces NormalRestAdapter after a workbench sign-in.
 */
public class ZillaApi {

    public static RestAdapter NormalRestAdapter = defaultRestAdapter();

    public static RestAdapter defaultRestAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        Application app = Zilla.getApp();
                        String base = PreferenceManager.getDefaultSharedPreferences(app).getString("BaseUrl", null);
                        if (TextUtils.isEmpty(base)) {
                            base = app.getString(app.getResources().getIdentifier("base_url", "string", app.getPackageName()));
                        }
                        return base + "/api";
                    }

                    @Override
                    public String getName() {
                        return "default";
                    }
                })
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // the session the legacy sign-in keeps in the settings (keys "token", "StoreId", "userAgent")
                        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Zilla.getApp());
                        String[][] headers = {{"AccessToken", "token"}, {"StoreId", "StoreId"}, {"User-Agent", "userAgent"}};
                        for (String[] h : headers) {
                            String v = sp.getString(h[1], "");
                            if (!TextUtils.isEmpty(v)) {
                                request.addHeader(h[0], v);
                            }
                        }
                    }
                })
                .setClient(new UrlConnectionClient())
                .setExecutors(Executors.newCachedThreadPool(), new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }

    public static <T> T create(Class<T> service) {
        return NormalRestAdapter.create(service);
    }

    public static void dealNetError(RetrofitError error) {
        switch (error.getKind()) {
            case NETWORK:
                if (error.getCause() instanceof SocketTimeoutException) {
                    Util.toastMsg(R.string.net_error_timeout);
                } else if (error.getCause() instanceof UnknownHostException) {
                    Util.toastMsg(R.string.net_error_unknownhost);
                } else {
                    Util.toastMsg(R.string.net_error_neterror);
                }
                break;
            case HTTP:
                switch (error.getResponse().getStatus()) {
                    case 401:
                        Util.toastMsg(R.string.net_http_401);
                        break;
                    case 403:
                        Util.toastMsg(R.string.net_http_403);
                        break;
                    case 404:
                        Util.toastMsg(R.string.net_http_404);
                        break;
                    case 500:
                        Util.toastMsg(R.string.net_http_500);
                        break;
                    case 502:
                        Util.toastMsg(R.string.net_http_502);
                        break;
                    default:
                        Util.toastMsg(R.string.net_http_other);
                        break;
                }
                break;
            case CONVERSION:
                Util.toastMsg(R.string.net_parse_error);
                break;
            default:
                Util.toastMsg(R.string.net_other);
                break;
        }
    }
}
