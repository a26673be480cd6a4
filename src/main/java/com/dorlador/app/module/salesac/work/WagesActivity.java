/*
 * Shows a user's monthly wage entries for one year and opens the detail screen for a tapped month.
 * initDatas sets the year to the current one and requests it. Choosing another year in the picker
 * updates the label and requests again. Both paths go through getwages, which replaces the
 * contents of the list shared with the adapter.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.WagesAdapter;
import com.dorlador.app.module.salesac.model.WagesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.YearPickPopWin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/*
 *工资
 */
@InjectLayout(R.layout.activity_wages)
public class WagesActivity extends BaseActivity {

    private static final String TAG = "WagesActivity";
    ListView wages_list;
    TextView tvTitle;
    TextView tvSelectYear;

    private WagesAdapter wagesAdapter;
    private List<WagesModel> wagesModels = new ArrayList<>();
    /**
     * The year as a string, used both in the label and as the prefix of the request date.
     */
    private String selectYear = "";

    @Override
    protected void initViews() {
        tvTitle.setText("工资明细");
        wagesAdapter = new WagesAdapter(WagesActivity.this, wagesModels);
        wages_list.setAdapter(wagesAdapter);
        wages_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read from wagesModels, the list the adapter was built with,
                // and its year-month string is passed to the detail screen.
                String month = wagesModels.get(position).getYearMonth();
                Intent intent = new Intent(WagesActivity.this, WagesDetailActivity.class);
                intent.putExtra("month", month);
                startActivity(intent);
            }
        });
        tvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYear();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The current year, formatted with four digits, sets the starting year, so the first
        // request covers this year.
        selectYear = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        tvSelectYear.setText(selectYear + " 年工资");
        getwages();
    }

    //获取所选年份的工资
    private void getwages() {
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        Log.e(TAG, "getwages: selectYear=" + selectYear);
        // The server receives the first day of the chosen year: the year string followed by
        // -01-01.
        productService.getWages(selectYear + "-01-01", new Callback<CommonModel<List<WagesModel>>>() {
            @Override
            public void success(CommonModel<List<WagesModel>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                // The list is emptied and the adapter refreshed before the status is checked. An
                // error or re-login status therefore leaves the screen empty instead of showing
                // the previous year's wages.
                wagesModels.clear();
                wagesAdapter.updatesub(wagesModels);
                if (200 == status) {
                    wagesModels.addAll(listCommonModel.getContent());
                    wagesAdapter.updatesub(wagesModels);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(WagesActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure leaves the current rows in place, since the list is only
                // cleared in success.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void selectYear() {
        // The picker starts at the selected year and is limited to two years back through one year
        // ahead: if the current year is Y, that is Y-2 to Y+1. Confirming stores the picker's
        // description as the year string, updates the label and reloads the wages.
        YearPickPopWin pickPopWin = new YearPickPopWin.Builder(this, new YearPickPopWin.OnDatePickedListener() {
            @Override
            public void onYearPickCompleted(int year, String dateDesc) {
                Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                selectYear = dateDesc;
                tvSelectYear.setText(dateDesc + " 年工资");
                getwages();
            }

        }).textConfirm("确认") //text of confirm button
                .textCancel("取消") //text of cancel button

                .dateChose(selectYear) // date chose when init popwindow

                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .minYear(Calendar.getInstance().get(Calendar.YEAR) - 2)

                .btnTextSize(14) // button text size
                .viewTextSize(20) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .build();

        pickPopWin.showPopWin(WagesActivity.this);
    }
}
