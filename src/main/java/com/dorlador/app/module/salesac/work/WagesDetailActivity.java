/*
 * Shows the salary breakdown for one month as a list plus a separate total row. initViews reads
 * the month from the launching intent, titles the screen with its month number and binds the
 * adapter to wagesDetailModels_data. initDatas then requests the breakdown through ProductService.
 * On a 200 reply, every entry except the last fills the list and the last one fills the total row;
 * other handled status codes show a message or, on 403, send the user back to login.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.WagesDetailAdapter;
import com.dorlador.app.module.salesac.model.WagesDetailModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.RandomColorView.RoundView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 工资明细
 */
@InjectLayout(R.layout.activity_wagesdetail)
public class WagesDetailActivity extends BaseActivity {
    private static final String TAG = WagesDetailActivity.class.getSimpleName();
    TextView tvTitle;//标题
    ListView detail_list;
    RelativeLayout totalLayout;
    RoundView cicle2;
    TextView detailname;
    TextView detailmoney;

    private WagesDetailAdapter adapter;
    /**
     * Holds the entries as returned by the server; the last one is read as the total.
     */
    private List<WagesDetailModel> wagesDetailModels = new ArrayList<>();
    /**
     * The list the adapter shows; getdetail clears and refills it.
     */
    private List<WagesDetailModel> wagesDetailModels_data = new ArrayList<>();
    private String month;
    /**
     * Month number parsed from the intent extra; it stays 0 if parsing fails.
     */
    private int month1;


    @Override
    protected void initViews() {

        month = getIntent().getStringExtra("month");
        // The second dash-separated part is taken as the month, so a value ending in "-07" yields
        // 7 and the title "7月工资明细".
        String[] m = month.split("-");

        if (m != null) {

            try {
                month1 = Integer.parseInt(m[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvTitle.setText(month1 + "月工资明细");
        }
        // The adapter is created here, so initViews must run before getdetail's callback calls
        // adapter.update.
        adapter = new WagesDetailAdapter(WagesDetailActivity.this, wagesDetailModels_data);
        detail_list.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getdetail(
                month
        );
    }


    /**
     * 获取详情
     *
     * @param month
     */
    private void getdetail(String month) {

        // Emptied before the request so that a repeated call does not append to rows already
        // shown.
        wagesDetailModels_data.clear();
        ZillaApi.NormalRestAdapter.create(ProductService.class).getWagesDetail(month, new Callback<CommonModel<List<WagesDetailModel>>>() {
            @Override
            public void success(CommonModel<List<WagesDetailModel>> model, Response response) {
                final int status = model.getStatus();
                if (200 == status) {

                    Log.e(TAG, "success: ="+new Gson().toJson(model));

                    wagesDetailModels.addAll(model.getContent());

                    if (wagesDetailModels != null && wagesDetailModels.size() > 0) {
                        for (WagesDetailModel wagesDetailModel : wagesDetailModels) {
                            // Copies only the name and salary into new models, so the list entries
                            // are separate objects from the response ones.
                            WagesDetailModel tempmodel = new WagesDetailModel(wagesDetailModel.getSalaryName(), wagesDetailModel.getSalary());
                            wagesDetailModels_data.add(tempmodel);
                        }
                        // the last entry is the total, shown separately below the list
                        wagesDetailModels_data.remove(wagesDetailModels_data.size() - 1);
                        adapter.update(wagesDetailModels_data);
                        // With four entries returned, three rows go to the list and the fourth
                        // becomes the total, shown with "元" appended.
                        WagesDetailModel temp = wagesDetailModels.get(wagesDetailModels.size() - 1);
                        totalLayout.setVisibility(View.VISIBLE);
                        detailname.setText(temp.getSalaryName());
                        detailmoney.setText(temp.getSalary() + "元");
                    }
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (403 == status) {

                    // clear auto login
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);

                    // After the saved auto-login is cleared, the login screen is opened and this
                    // activity finished, so the user must sign in again.
                    Intent intent = new Intent(WagesDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors are handed to ZillaApi.dealNetError; neither the list nor the
                // total row is changed.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
