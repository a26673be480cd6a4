/*
 * Lists the user's point records for log type 3 in a single request. initViews takes the user id
 * from the launching intent, keeping the empty default when the extra is absent, and attaches an
 * adapter over an empty list. initDatas then requests the records with the loading dialog shown
 * and swaps the returned list into the adapter.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.IntegralExchangeHistoryDataAdapter;
import com.dorlador.app.module.sales.model.IntegralCommModel;
import com.dorlador.app.module.sales.model.IntegralDataModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_integral_exchange_history)
public class IntegralExchangeHistoryActivity extends BaseActivity {
    private static final String TAG = "IntegralExchangeHistoryActivity";
    TextView tvTitle;
    RecyclerView recyclerView;

    @LifeCircleInject
    LoadingDialog dialog;

    private IntegralExchangeHistoryDataAdapter adapter;

    private Context context;
    private String userId = "";
    private List<IntegralDataModel> models = new ArrayList<>();

    @Override
    protected void initViews() {

        context = this;
        tvTitle.setText("我的积分");
        String extraUserId = getIntent().getStringExtra("userId");
        // The null check keeps userId as the empty string instead of null, so the request always
        // receives a non-null value.
        if (extraUserId != null) {
            userId = extraUserId;
        }
        adapter = new IntegralExchangeHistoryDataAdapter(models);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(models);
    }

    @Override
    protected void initDatas() {

        // The log type is fixed at 3 here; this screen has no tabs that change it.
        getIntegralData("3");
    }


    private void getIntegralData(String logType) {
        dialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        Log.e(TAG, "getIntegralData: userId=" + userId);
        // The first two arguments are fixed literals passed straight to the service; userId and
        // logType fill the next two parameters ahead of the callback.
        service.getMyIntegralData("10000", "0", userId, logType, new Callback<CommonModel<IntegralCommModel>>() {
            @Override
            public void success(CommonModel<IntegralCommModel> commModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(commModel));
                dialog.dismiss();
                if (200 == commModel.getStatus()) {
                    IntegralCommModel integralCommModel = commModel.getContent();
                    // A 200 response is expected to carry content holding a point-list wrapper;
                    // the rows are read through getPointListOutput().getList().
                    List<IntegralDataModel> list = integralCommModel.getPointListOutput().getList();
                    //刷新
                    if (list == null || list.isEmpty()) {
                        Util.toastMsg("暂无数据");
                        return;
                    }
                    adapter.setNewData(list);
                } else {
                    // A non-200 status shows the server's message and leaves the list unchanged.
                    Util.toastMsg(commModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dialog.dismiss();
                ZillaApi.dealNetError(retrofitError);
                Log.e(TAG, "failure: error=" + retrofitError);
            }
        });
    }
}
