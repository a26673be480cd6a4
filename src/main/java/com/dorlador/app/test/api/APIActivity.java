/*
 * Shows a network call from an activity. The layout comes from InjectLayout and the loading dialog
 * is injected into a field. initViews shows the dialog, and initDatas sends an asynchronous
 * request through a Retrofit interface. Both callbacks end by dismissing the dialog, so it stays
 * up until the request either succeeds or fails.
 */
package com.dorlador.app.test.api;

import com.github.snowdream.android.util.Log;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.test.api.model.Org;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

//网络请求框架使用
@InjectLayout(R.layout.activity_api)
public class APIActivity extends BaseActivity {

    /**
     * initViews calls show on this field directly, so it must already be injected by the time
     * initViews runs.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        loadingDialog.show();
    }

    @Override
    protected void initDatas() {
        //使用方法定义接口进行网络请求
        GitHubService service = ZillaApi.NormalRestAdapter.create(GitHubService.class);
        service.getRepos("octokit", new Callback<List<Org>>() {
            @Override
            public void success(List<Org> orgs, Response response) {
                // A null list is skipped but still counts as success, so the toast and the dismiss
                // run either way.
                if (orgs != null) {
                    for (Org org : orgs) {
                        Log.i(org.toString());
                    }
                }

                Util.toastMsg("success");
                loadingDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(error.toString());

                Util.toastMsg("failed" + error.getMessage());
                loadingDialog.dismiss();
            }
        });
    }
}
