/*
 * Builds a Retrofit RestAdapter for a given endpoint and request interceptor. Requests run on a
 * new cached thread pool, and callbacks are posted to the main thread through a Handler. Each call
 * creates a fresh adapter with its own thread pool.
 */
package com.dorlador.app.Util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * 生成品牌接口的 RestAdapter: 请求在线程池执行, 回调回到主线程
 */
public class RetrofitUtil {

    public static RestAdapter getMyRestAdapter(String url, RequestInterceptor interceptor) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor callbackExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Because callbacks run on the main looper, they can update views directly.
                mainHandler.post(command);
            }
        };
        return new RestAdapter.Builder()
                .setEndpoint(url)
                .setRequestInterceptor(interceptor)
                .setExecutors(Executors.newCachedThreadPool(), callbackExecutor)
                .build();
    }
}
