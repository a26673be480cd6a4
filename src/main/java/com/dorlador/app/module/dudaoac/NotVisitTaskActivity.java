/*
 * Lists the stores not yet visited this month. initDatas builds an empty list and a StoreAdapter,
 * attaches them to the ListView, then calls getUnvisitStore. Its Retrofit callback hands a
 * status-200 store list to the adapter. A 403 clears auto-login and returns to the login screen,
 * 500 and 201 toast a message, and a network failure toasts and passes the error to
 * ZillaApi.dealNetError.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StoreAdapter;
import com.dorlador.app.module.dudaoac.model.StoreModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_notvisit)
public class NotVisitTaskActivity extends BaseActivity {

    TextView ttitle;
    ListView listView_showUnvisit;
    private List<StoreModel> storesLists = null;
    private StoreAdapter storeAdapter = null;

    @Override
    protected void initViews() {
        ttitle.setText("本月未拜访任务");
    }

    @Override
    protected void initDatas() {
        // The adapter must be attached before the request starts, because the callback only calls
        // storeAdapter.updateData and never creates the adapter itself.
        storesLists = new ArrayList<StoreModel>();
        storeAdapter = new StoreAdapter(storesLists, this);
        listView_showUnvisit.setAdapter(storeAdapter);
        getUnvisitStore();
    }

    private void getUnvisitStore() {
        ZillaApi.create(VisitorPlanService.class).getUnvisitTask(new Callback<CommonModel<List<StoreModel>>>() {
            @Override
            public void success(CommonModel<List<StoreModel>> listCommonModel, Response response) {
                // Dispatches on the status in the response body, not the HTTP code; a null body,
                // or a status other than 200, 403, 500 and 201, leaves the list unchanged with no
                // message.
                if (listCommonModel != null) {
                    if (200 == listCommonModel.getStatus()) {
                        if (listCommonModel.getContent() != null) {
                            // A 200 with null content keeps the previous list on screen.
                            storesLists = listCommonModel.getContent();
                            storeAdapter.updateData(storesLists);
                        }
                    } else if (403 == listCommonModel.getStatus()) {
                        //重定向到登录页面
                        NotVisitTaskActivity.this.finish();
                        // The activity is finished first, then auto-login is cleared and the login
                        // screen is opened, so back navigation does not return to this list.
                        UserConfig config = new UserConfig(getBaseContext());
                        config.clearAutoLogin();
                        Util.toastMsg("请重新登录!");
                        Intent intent = new Intent(NotVisitTaskActivity.this, LoginWorkBenchActivity.class);
                        startActivity(intent);
                    } else if (500 == listCommonModel.getStatus()) {
                        Util.toastMsg(R.string.background_error);
                    } else if (201 == listCommonModel.getStatus()) {
                        // For 201 the toast shows the server's message from the body.
                        Util.toastMsg(listCommonModel.getMsg());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


}
