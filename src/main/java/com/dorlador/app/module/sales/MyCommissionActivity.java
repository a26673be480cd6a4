/*
 * Shows a commission total passed in the launching intent and a list of commission rows fetched
 * over HTTP. initViews builds the adapter over commissionModels and sets up a pull-to-refresh that
 * empties the list and fetches again. initDatas shows a progress dialog and makes the first fetch.
 * getAllCommissions sends a GET with the user's UniqueId and token, parses the reply with Gson
 * and, on status 200, gives the rows to the adapter. Both the response and error paths stop the
 * spinner and dismiss the dialog.
 */
package com.dorlador.app.module.sales;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.home.adapter.CommissionDataAdapter;
import com.dorlador.app.module.home.model.CommissionModel;
import com.dorlador.app.module.home.model.CommissionRowsModel;
import com.dorlador.app.module.workbench.UserConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_my_commission)
public class MyCommissionActivity extends BaseActivity {

    private static final String TAG = MyCommissionActivity.class.getSimpleName();

    TextView txtTitle;
    TextView txtAllCommission;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;

    private String totalCommission;
    /**
     * The adapter is first built over this list; a successful response points the field at the
     * server's list and hands that list to the adapter through setNewData.
     */
    List<CommissionModel> commissionModels = new ArrayList<>();
    private CommissionDataAdapter adapter;
    private ProgressDialog proDialog;
    private Context context;

    @Override
    protected void initViews() {
        // Kept for the progress dialog and the UserConfig created later.
        context = this;
        txtTitle.setText("佣金收入");

        totalCommission = getIntent().getStringExtra("totalCommission");
        // A missing or empty extra is shown as "N/A".
        if (totalCommission == null || totalCommission.isEmpty()) {
            totalCommission = "N/A";
        }
        txtAllCommission.setText(totalCommission);

        adapter = new CommissionDataAdapter(commissionModels);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recy_drawable)));

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the shown rows at once, so old rows are not visible while the request
                // runs.
                adapter.setNewData(new ArrayList<CommissionModel>());
                getAllCommissions();
            }
        });

    }

    @Override
    protected void initDatas() {

        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在请求数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        getAllCommissions();
    }

    /**
     * Get all commissions
     */
    private void getAllCommissions() {

        UserConfig config = new UserConfig(context);
        Log.e(TAG, "getAllCommissions: userConfig.getUserPhone()=" + config.getUserPhone());

        // The URL is the app's base URL plus the sync path, with UniqueId as a query parameter and
        // AccessToken as a header.
        OkHttpUtils.get().url(ZillaApplication.getBaseUrl() + "/WiseSync/GetWiseSyncDetail")
                .addParams("UniqueId", config.getUniqueId())
                .addHeader("AccessToken", config.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                Log.e(TAG, "onResponse: response=" + response);

                // swipe and proDialog are null-checked because the reply can arrive after the
                // fields have been cleared.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                // Cleared before parsing; for statuses other than 200 the adapter is given no new
                // list.
                commissionModels.clear();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // typed CommissionRowsModel content rather than generic maps.
                Type type = new TypeToken<CommonModel<CommissionRowsModel>>() {
                }.getType();
                CommonModel<CommissionRowsModel> commonModel = new Gson().fromJson(response, type);

                int status = commonModel.getStatus();
                // Status 201 shows the server's msg, 500 and 403 show fixed string resources, and
                // any other status shows nothing.
                if (200 == status) {

                    // Replaces the field with the server's list, or an empty list when the server
                    // sends none. The adapter receives that list.
                    List<CommissionModel> rows = commonModel.getContent().getRows();
                    commissionModels = rows != null ? rows : new ArrayList<CommissionModel>();
                    Log.e(TAG, "onResponse: commissionModels=" + (commissionModels == null ? 0 : commissionModels.size()));
                    if (commissionModels == null || commissionModels.isEmpty()) {
                        Util.toastMsg("暂无数据");
                    }
                    adapter.setNewData(commissionModels);
                } else if (201 == status) {

                    Util.toastMsg(commonModel.getMsg());


                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);

                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);

                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                // Only connection failures, recognized by their message text, get a toast; every
                // other error is only printed.
                if (e.toString().contains("Failed to connect to")) {
                    Util.toastMsg("服务器连接失败，请检查网络设置");

                }
                e.printStackTrace();

            }
        });
    }








}
