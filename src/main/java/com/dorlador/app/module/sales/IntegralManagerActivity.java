/*
 * Shows the user's point balance above a record list filtered by three tabs, and links to the
 * rules page, the exchange history and the exchange screen. Each tab click calls getIntegralData
 * with its log type, and each applied response refreshes both the list and the balance held in
 * integral. That balance is forwarded to the exchange screen as an extra, so it is only as current
 * as the last applied response.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.IntegralDataAdapter;
import com.dorlador.app.module.sales.model.IntegralCommModel;
import com.dorlador.app.module.sales.model.IntegralDataModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.workbench.WorkBenchWebViewActivity;
import com.dorlador.app.widget.view.UnderLineTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_integral_manager)
public class IntegralManagerActivity extends BaseActivity {
    private static final String TAG = "IntegralManagerActivity";
    TextView tvTitle;
    TextView tvIntegralTotal;
    TextView tvIntegralRule;
    TextView tvIntegralExchangeHistory;
    TextView tvIntegralExchange;
    UnderLineTextView txtIntegralAll;
    UnderLineTextView txtIntegralGain;
    UnderLineTextView txtIntegralUsed;
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog dialog;

    private IntegralDataAdapter adapter;

    private Context context;
    private String userId = "";
    /**
     * Holds the balance text from the latest applied response and is forwarded unchanged to the
     * exchange screen; it starts empty.
     */
    private String integral = "";
    private List<IntegralDataModel> models = new ArrayList<>();
    /** Log type of the most recently requested list; only its response is applied. */
    private String currentLogType = "0";

    @Override
    protected void initViews() {

        context = this;
        tvTitle.setText("我的积分");
        // userId is forwarded to both child screens and sent with every request.
        userId = getIntent().getStringExtra("userId");
        adapter = new IntegralDataAdapter(models);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(models);
    }

    @Override
    protected void initDatas() {

        // The first load uses log type 0, the same type the tab bound to txt_integral_all
        // requests.
        getIntegralData("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // 1001 must match the request code used in startActivityForResult. After an exchange, the
        // list reloads with the selected tab's log type so the shown total reflects the spent points.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getIntegralData(currentLogType);
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_integral_all:
                getIntegralData("0");
                // Each tab case sets its own underline and text to kcred and the other two to
                // transparent and gray, so exactly one tab looks selected; the request is sent
                // first, but its response arrives only later.
                txtIntegralAll.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtIntegralGain.setUnderLineColor(Color.TRANSPARENT);
                txtIntegralUsed.setUnderLineColor(Color.TRANSPARENT);
                txtIntegralAll.setTextColor(getResources().getColor(R.color.kcred));
                txtIntegralGain.setTextColor(Color.GRAY);
                txtIntegralUsed.setTextColor(Color.GRAY);
                break;
            case R.id.txt_integral_gain:
                getIntegralData("1");
                txtIntegralAll.setUnderLineColor(Color.TRANSPARENT);
                txtIntegralGain.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtIntegralUsed.setUnderLineColor(Color.TRANSPARENT);
                txtIntegralAll.setTextColor(Color.GRAY);
                txtIntegralGain.setTextColor(getResources().getColor(R.color.kcred));
                txtIntegralUsed.setTextColor(Color.GRAY);
                break;
            case R.id.txt_integral_used:
                getIntegralData("2");
                txtIntegralAll.setUnderLineColor(Color.TRANSPARENT);
                txtIntegralGain.setUnderLineColor(Color.TRANSPARENT);
                txtIntegralUsed.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtIntegralAll.setTextColor(Color.GRAY);
                txtIntegralGain.setTextColor(Color.GRAY);
                txtIntegralUsed.setTextColor(getResources().getColor(R.color.kcred));
                break;
            case R.id.txt_integral_view_rule:

                // The path StoreFunds/rule.html is appended to the stored WebBaseUrl with no
                // separator added, so the stored value must supply any trailing slash.
                String ruleUrl = SharedPreferenceService.getInstance().get("WebBaseUrl", "");
                // A null, empty or non-http value stops here with a toast; the prefix check also
                // accepts https values.
                if (ruleUrl == null || ruleUrl.isEmpty() || !ruleUrl.startsWith("http")) {
                    Toast.makeText(context, "积分规则Url为空，请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent toIntent = new Intent(context, WorkBenchWebViewActivity.class);
                toIntent.putExtra("url", ruleUrl + "StoreFunds/rule.html");
                toIntent.putExtra("title", "积分规则");
                startActivity(toIntent);
                break;
            case R.id.txt_integral_exchange_history:

                // The history screen is started without a request code, so nothing here reacts
                // when it returns.
                Intent intent2 = new Intent(context, IntegralExchangeHistoryActivity.class);
                intent2.putExtra("userId", userId);
                startActivity(intent2);
                break;
            case R.id.txt_integral_exchange:

                Intent intent = new Intent(context, IntegralExchangeActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("integral", integral);
                // The exchange screen sets RESULT_OK only after a successful exchange and
                // otherwise stays open, so backing out of it does not trigger a reload.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    private void getIntegralData(final String logType) {
        // The type is recorded before the request is sent, so a response already in flight for
        // another type fails the check in success.
        currentLogType = logType;
        dialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        Log.e(TAG, "getIntegralData: userId=" + userId);
        service.getMyIntegralData("10000", "0", userId, logType, new Callback<CommonModel<IntegralCommModel>>() {
            @Override
            public void success(CommonModel<IntegralCommModel> commModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(commModel));
                dialog.dismiss();
                // Example: tapping the gain tab and then the used tab sets currentLogType to "2";
                // the response for "1" then arrives with logType "1", fails the equality and is
                // dropped.
                if (!logType.equals(currentLogType)) {
                    return;
                }
                if (200 == commModel.getStatus()) {
                    IntegralCommModel integralCommModel = commModel.getContent();
                    // The balance updates on every applied response, whichever tab is selected.
                    integral = integralCommModel.getTotalPoint();
                    tvIntegralTotal.setText(integral);
                    List<IntegralDataModel> list = integralCommModel.getPointListOutput().getList();
                    //刷新

                    if (list == null || list.isEmpty()) {
                        Util.toastMsg("暂无数据");
                        // An empty result clears the rows, so switching to a tab with no records
                        // does not leave the previous tab's rows visible.
                        adapter.setNewData(new ArrayList<>());
                        return;
                    }
                    adapter.setNewData(list);
                } else {
                    // A non-200 status leaves both the balance and the list as they were.
                    Util.toastMsg(commModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure the list and balance keep their previous values; currentLogType still
                // names the failed type, so a later reload from onActivityResult requests that
                // type again.
                dialog.dismiss();
                ZillaApi.dealNetError(retrofitError);
                Log.e(TAG, "failure: error=" + retrofitError);
            }
        });
    }
}
