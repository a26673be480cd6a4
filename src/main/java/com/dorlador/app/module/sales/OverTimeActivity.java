/*
 * Shows a list of overtime records fetched from the sales service and lets the user open one or
 * start a new one. The list reloads on every resume and on pull-to-refresh, both through
 * getOverTimeLists. That method shows a loading dialog, requests the records and hands the rows to
 * the adapter when the status is 200. Tapping a row or the toolbar add button opens
 * OverTimeAddActivity, and a tapped row's record is passed along as an extra.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.sales.adapter.OverTimeAdapter;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_overtime)
public class OverTimeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * These three view fields are assigned by OverTimeActivity$$ViewInjector.inject rather than in
     * this class.
     */
    TextView tvTitle;
    ListView listOverTime;
    SwipeRefreshLayout swipeRefreshLayout;
    private static final String TAG = "OverTimeActivity";
    @LifeCircleInject
    LoadingDialog dialog;
    private OverTimeAdapter adapter;

    @Override
    protected void initViews() {
        tvTitle.setText("加班列表");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOverTimeLists();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The adapter is kept in a field because the network callback in getOverTimeLists hands
        // new rows to it through update.
        listOverTime.setAdapter(adapter = new OverTimeAdapter(this));
        listOverTime.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not only once at setup, lets the list pick up records added or changed
        // on the add screen when the user comes back.
        getOverTimeLists();
    }

    /**
     * Only the toolbar add button is handled; it opens the add screen with no record attached,
     * unlike onItemClick.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_layout_add: {
                startActivity(new Intent(this, OverTimeAddActivity.class));
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OverTimeModel overTimeModel = (OverTimeModel) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(this, OverTimeAddActivity.class);
        // The tapped record travels under the key "overTimeModel", the same key the add screen
        // reads back with getSerializableExtra.
        intent.putExtra("overTimeModel", overTimeModel);
        startActivity(intent);
    }

    public void getOverTimeLists() {
        // The loading dialog is shown before every request, and both the success and the failure
        // callback dismiss it.
        dialog.show();
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        salesService.GetOverTimeList(false,1, 20, new Callback<CommonModel<ListCommonModel<List<OverTimeModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<OverTimeModel>>> listCommonModelCommonModel, Response response) {
                // The null check covers the field having been cleared, as the injector's reset
                // does, before the response arrives.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "listCommonModelCommonModel: ="
                        + new Gson().toJson(listCommonModelCommonModel));
                // Only a status of 200 updates the list; any other status leaves the current rows
                // in place and shows the server message as a toast.
                if (200 == listCommonModelCommonModel.getStatus()) {
                    adapter.update(listCommonModelCommonModel.getContent().getRows());
                } else {
                    Util.toastMsg(listCommonModelCommonModel.getMsg());
                }

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the refresh spinner and dialog are closed first, then the error goes
                // to the shared network error handler.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
