package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Replacement for the okhttputils library's StringCallback: receives the body text of a 2xx
 * answer, or the failure, on the main thread. id is the request id (always 0 here).
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
