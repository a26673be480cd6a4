/*
 * Shows one announcement. It reads the announcement id from the launching Intent, requests that
 * announcement's detail from StoreService, and writes its title and body into two text views. The
 * request is asynchronous, so the views are filled only when the callback runs. A 403 reply sends
 * the user to the login screen and closes this activity.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.AnnoundetailModel;
import com.dorlador.app.module.service.StoreService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 通告详情
 */
@InjectLayout(R.layout.activity_announdetail)
public class AnnoundetailActivity extends BaseActivity {

    TextView tvTitle;

    TextView title_tv;

    TextView commet_et;

    private static final String TAG = "AnnoundetailActivity";


    /**
     * Read from the Intent extras in `initDatas` and used only to request the detail.
     */
    private int announcementId;

    @Override
    protected void initViews() {
        tvTitle.setText("系统公告");
    }

    @Override
    protected void initDatas() {
        // The launching Intent must carry extras; if they lack "AnnouncementId", `getInt` returns
        // 0 and id 0 is requested.
        announcementId = getIntent().getExtras().getInt("AnnouncementId");
        getannun(announcementId);
    }

    private void getannun(int annun) {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getannoundetail(annun, new Callback<CommonModel<AnnoundetailModel>>() {
            @Override
            public void success(CommonModel<AnnoundetailModel> announdetailModelCommonModel, Response response) {
                // The status in the body decides the branch; codes other than 200, 201, 500 and
                // 403 change nothing.
                int status = announdetailModelCommonModel.getStatus();
                Log.e(TAG, "announdetailModelCommonModel: =" + new Gson().toJson(announdetailModelCommonModel));
                if (200 == status) {//获取通告详细成功
                    AnnoundetailModel result = announdetailModelCommonModel.getContent();
                    // Each view is checked for null because the reply may arrive after the
                    // injector's `reset` has cleared it.
                    if (title_tv != null) {
                        title_tv.setText(result.getTitle());
                    }
                    if (commet_et != null) {
                        commet_et.setText(result.getComment());
                    }
                } else if (201 == status) {
                    // For 201 and for 500 alike, the server's own message is shown.
                    Util.toastMsg(announdetailModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(announdetailModelCommonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(AnnoundetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    // Closes this screen after starting the login screen, so it is not left in the
                    // back stack.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors go to ZillaApi's shared handler, and the text views stay as the
                // layout left them.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
