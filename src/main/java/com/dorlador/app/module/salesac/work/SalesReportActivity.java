/*
 * Lets a user view and submit one store's sales figures for one brand and one date. initViews
 * starts an asynchronous fetch of the store's daily sales ceiling. initDatas reads the intent
 * extras, fills the header, wires the back, commit and date listeners, and loads rows through
 * getSalesData into mData, which the adapter shares. When the adapter posts message 1 to handler,
 * the displayed total is recomputed from the rows. Commit runs collectData, which drops duplicate
 * products and warns above the ceiling, then commitSalesData uploads the rows and finishes with
 * RESULT_OK and the date.
 */
package com.dorlador.app.module.salesac.work;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.salesac.Adapter.SalesReportAdapter;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel2;
import com.dorlador.app.module.salesac.model.SalesReportModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The layout comes from the InjectLayout annotation, and the InjectView fields below are bound
 * from it by the view injector.
 */
@InjectLayout(R.layout.activity_sales_report)
public class SalesReportActivity extends BaseActivity implements OnDateSetListener {

    private static final String TAG = "SalesReportActivity";

    /**
     * Kept so dialogs, network checks and login redirects inside anonymous callbacks can use the
     * activity as their Context.
     */
    private Context context;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.txt_sales_name_store)
    TextView tvNameStore;
    @InjectView(R.id.txt_sales_name_user)
    TextView tvNameUser;
    @InjectView(R.id.txt_sales_data_date)
    TextView tvDataDate;
    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.txt_total)
    TextView total_tv;

    /**
     * User, store and brand come from the intent and are sent unchanged with both the load request
     * and the submit request.
     */
    private String userId;
    private String storeId;
    private String subBrandId;
    /**
     * Header texts; when the intent leaves them null or empty, initDatas falls back to values
     * stored in shared preferences.
     */
    private String storeName = "";
    private String userName = "";
    /**
     * Report date in sf's yyyy/MM/dd form. It is shown, sent with load and submit, parsed by
     * showDate and returned in the result intent.
     */
    private String dataDate = "";
    private String Code;
    /**
     * True when the report is read-only: the commit button is hidden, no back confirmation is
     * installed, and the flag is handed to the adapter.
     */
    private boolean isFinish = false;
    private ProgressDialog proDia;

    /**
     * Rows received from the server; cleared and refilled on each successful load.
     */
    private List<SalesReportListModel> categoryListModelList;
    /**
     * Submission payload, rebuilt from the adapter's rows on each collectData call and serialized
     * with Gson.
     */
    private List<SalesReportListModel2> categoryListModelList2;

    SalesReportAdapter categoryAdapter;

    /**
     * Adapter data holds one single-entry map per row, keyed by list_item_inputvalue. The same
     * list instance is cleared and refilled, so the adapter and this activity keep sharing it.
     */
    private List<Map<String, SalesReportListModel>> mData;
    /**
     * Rows read back from the adapter before they are summed or submitted.
     */
    private List<Map<String, SalesReportListModel>> mData_later;

    /**
     * A single formatter for every date string this screen shows, sends and parses.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Total to submit; it starts from the displayed total and is reduced by duplicate rows in
     * collectData.
     */
    private float total = 0;

    /**
     * Zero until getTotalSalesAmountMax succeeds; while it is zero, the over-limit warning in
     * collectData is skipped.
     */
    private float totalAmountMax;//一门店一天总销售额最大值

    /**
     * Creates the lists before the handler or adapter can use them and starts the ceiling request.
     * The request runs asynchronously, so a commit made before it answers is not checked against
     * the ceiling.
     */
    @Override
    protected void initViews() {
        context = this;
        categoryListModelList = new ArrayList<>();
        categoryListModelList2 = new ArrayList<>();
        mData = new ArrayList<>();

        tvTitle.setText("销量提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);

        getTotalSalesAmountMax();
    }

    /**
     * Reads the extras, fills the header and listeners, then builds the adapter and requests the
     * rows for the current date.
     */
    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        storeId = intent.getStringExtra("storeId");
        subBrandId = intent.getStringExtra("brandId");
        storeName = intent.getStringExtra("storeName");
        userName = intent.getStringExtra("userName");
        dataDate = intent.getStringExtra("dataDate");
        isFinish = intent.getBooleanExtra("isFinish", false);
        Code = intent.getStringExtra("code");

        // A missing date defaults to today, formatted by sf so that showDate can parse it again.
        if (dataDate == null || dataDate.isEmpty()) dataDate = sf.format(new Date());
        if (storeName == null || storeName.isEmpty()) {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");
        }
        if (userName == null || userName.isEmpty()) {
            userName = SharedPreferenceService.getInstance().get("UserName", "");
        }
        Log.e(TAG, "initDatas: userName=" + userName);
        Log.e(TAG, "initDatas: storeId=" + storeId);
        tvNameStore.setText(storeName);
        tvNameUser.setText(userName);
        tvDataDate.setText(dataDate);
        tvDataDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate();
            }
        });

        // Read-only reports hide the commit button; editable ones ask for confirmation before
        // leaving through the toolbar's navigation button.
        if (isFinish) {
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Builder builder = new Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            // Only the positive button closes the screen, and it does so without
                            // submitting.
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel,
                            new android.content.DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();

                }
            });
        }

        // Both network branches show the same confirmation before collectData runs. With neither a
        // mobile nor a Wi-Fi connection, a tap does nothing.
        tvCommit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    Builder builder = new Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    collectData();
                                }
                            })
                            .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    Builder builder = new Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    collectData();
                                }
                            })
                            .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).create().show();
                }
            }
        });


        // The adapter receives handler so it can post message 1 to trigger the total
        // recomputation. It shares mData, so later refills only need updateData.
        categoryAdapter = new SalesReportAdapter(this, handler, mData, isFinish);
        listView.setAdapter(categoryAdapter);
        getSalesData();
    }

    /**
     * Message 1 sums every row's getTotal into the total text, and other message codes are
     * ignored. Each value goes through its decimal string into BigDecimal, so rows of 0.1 and 0.2
     * show 0.3 without a binary rounding remainder.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                mData_later = categoryAdapter.getList();
                BigDecimal big = new BigDecimal("0.0");
                for (int i = 0; i < mData_later.size(); i++) {
                    SalesReportListModel integralItemModel = mData_later.get(i).get("list_item_inputvalue");
                    BigDecimal big1 = new BigDecimal("" + integralItemModel.getTotal());
                    big = big.add(big1);
                }
                // total_tv is null once the injector's reset has run, so a late message is
                // dropped.
                if (total_tv != null) total_tv.setText(big.toString());
            }
        }
    };

    /**
     * Picking a date replaces dataDate and reloads, so after a successful response the rows shown
     * belong to the new date.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        tvDataDate.setText(dataDate);
        getSalesData();
    }

    /**
     * 获取一门店一天总销售额最大值
     */
    private void getTotalSalesAmountMax() {
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getTotalSalesAmountMax(new Callback<CommonModel<Integer>>() {
            @Override
            public void success(CommonModel<Integer> commonModel, Response response) {
                Log.e(TAG, "getTotalSalesAmountMax: commonModel~~~=" + new Gson().toJson(commonModel));
                int code = commonModel.getStatus();
                if (200 == code) {
                    // The Integer content is unboxed and widened to float.
                    totalAmountMax = commonModel.getContent();
                } else {
                    // Same status handling as the other requests: 403 sends the user to login, 500
                    // shows a generic error, and any other code shows the server's message.
                    if (403 == code) {
                        MyUtils.gotoLoginActivity(context);
                    } else if (500 == code) {
                        Util.toastMsg(R.string.background_error);
                    } else {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure leaves totalAmountMax at zero, which disables the ceiling
                // warning.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Shows a blocking progress dialog, requests the rows for the current user, store, brand and
     * date, and rebuilds mData from the response. Each call creates a new dialog and stores it in
     * proDia.
     */
    private void getSalesData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getSalesData(userId, storeId, subBrandId, dataDate, false,
                new Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>>() {
                    @Override
                    public void success(CommonModel<SalesReportModel<List<SalesReportListModel>>> commonModel, Response response) {
                        if (proDia != null) proDia.dismiss();
                        int code = commonModel.getStatus();
                        // On success the list and total are reset first, so a response without
                        // content or without sales volumes leaves an empty list and a total of 0.
                        if (200 == code) {
                            categoryListModelList.clear();
                            mData.clear();
                            categoryAdapter.updateData(mData);
                            setListViewHeightBasedOnChildren(listView);
                            total_tv.setText("0");
                            if (commonModel.getContent() != null) {
                                // The server total replaces the displayed 0. Rows are added only
                                // when the content also carries sales volumes.
                                String total = String.valueOf(commonModel.getContent().getTotal());
                                if (!TextUtils.isEmpty(total)) {
                                    total_tv.setText(total);
                                    if (commonModel.getContent().getSalesVolumes() != null) {
                                        categoryListModelList.addAll(commonModel.getContent().getSalesVolumes().getList());
                                        for (int i = 0; i < categoryListModelList.size(); i++) {
                                            // Each row is wrapped under list_item_inputvalue, the
                                            // key that handler and collectData read back.
                                            Map<String, SalesReportListModel> map = new HashMap<>();
                                            map.put("list_item_inputvalue", categoryListModelList.get(i));
                                            mData.add(map);
                                        }
                                        categoryAdapter.updateData(mData);
                                        // Resized after the refill so the list height matches the
                                        // new row count.
                                        setListViewHeightBasedOnChildren(listView);
                                    }
                                }
                            }
                        } else {
                            if (403 == code) {
                                MyUtils.gotoLoginActivity(context);
                            } else if (500 == code) {
                                Util.toastMsg(R.string.background_error);
                            } else {
                                Util.toastMsg(commonModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure nothing is cleared, so the previous rows stay on screen.
                        if (proDia != null) proDia.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Builds the submission from the adapter's current rows, then decides whether to warn before
     * calling commitSalesData.
     */
    private void collectData() {
        try {
            // Starts from the displayed total; text that does not parse as a float counts as 0.
            total = Float.parseFloat(total_tv.getText().toString().trim());
            Log.e(TAG, "collectData total = " + total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            total = 0;
        }
        mData_later = categoryAdapter.getList();
        categoryListModelList2.clear();
        // Row totals are kept in the same order as categoryListModelList2, so a dropped
        // duplicate's total can be removed at the same index.
        List<String> rowTotals = new ArrayList<>();
        if (mData_later != null) {
            for (int i = 0; i < mData_later.size(); i++) {
                SalesReportListModel categoryListModel = mData_later.get(i).get("list_item_inputvalue");
                SalesReportListModel2 categoryListModel2 = new SalesReportListModel2(categoryListModel.getSalesVolumeId(), categoryListModel.getProductId(),
                        categoryListModel.getPrice(), categoryListModel.getCount(), categoryListModel.getTotal());
                categoryListModelList2.add(categoryListModel2);
                rowTotals.add("" + categoryListModel.getTotal());
                categoryListModelList.add(categoryListModel);
            }
        }

        // Keeps only the first row for each product id and subtracts each dropped row's total.
        // After a removal the outer loop restarts from the first row (i = -1, then i++). Example:
        // rows A 10, B 5, A 3 with a total of 18 drop the second A, leaving A 10 and B 5 and a
        // total of 15.
        for (int i = 0; i < categoryListModelList2.size(); i++) {
            SalesReportListModel2 pro = categoryListModelList2.get(i);
            for (int j = i + 1; j < categoryListModelList2.size(); j++) {
                SalesReportListModel2 model2 = categoryListModelList2.get(j);
                if (pro.getProductId().equals(model2.getProductId())) {
                    categoryListModelList2.remove(j);
                    // The subtraction runs in BigDecimal on the decimal strings of both values,
                    // then converts back to float.
                    total = new BigDecimal(String.valueOf(total)).subtract(new BigDecimal(rowTotals.remove(j))).floatValue();
                    i = -1;
                }
            }
        }

        // The ceiling only warns: confirming still submits, and cancelling submits nothing.
        if (totalAmountMax > 0 && total > totalAmountMax) {
            Builder builder = new Builder(context);
            builder.setMessage("此门店日总销售额已超过 " + totalAmountMax + " 元，请确认是否继续提交？");
            builder.setTitle(R.string.tip);
            builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int arg1) {
                    commitSalesData(total, new Gson().toJson(categoryListModelList2));
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.app_cancel,
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();

        } else {
            commitSalesData(total, new Gson().toJson(categoryListModelList2));
        }
    }

    /**
     * Uploads the total and the JSON rows for the date. Status 200 returns RESULT_OK with dataDate
     * to the caller and closes the screen. Any other outcome leaves the screen open, so the user
     * can try again.
     */
    private void commitSalesData(float total, String salesArrayOfJSON) {
        proDia = new ProgressDialog(SalesReportActivity.this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        Log.e(TAG, "commitSalesData: userId=" + userId);
        Log.e(TAG, "commitSalesData: dataDate=" + dataDate);
        productService.updateSalesData(total, storeId, userId, salesArrayOfJSON, subBrandId, dataDate, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) proDia.dismiss();
                int code = commonModel.getStatus();
                if (200 == code) {
                    Util.toastMsg(R.string.submit_success);
                    Intent intent = new Intent();
                    intent.putExtra("dataDate", dataDate);
                    SalesReportActivity.this.setResult(Activity.RESULT_OK, intent);
                    SalesReportActivity.this.finish();
                } else {
                    if (403 == code) {
                        MyUtils.gotoLoginActivity(context);
                    } else if (500 == code) {
                        Util.toastMsg(R.string.background_error);
                    } else {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) proDia.dismiss();
                // A network failure only shows a toast, and the rows stay as entered.
                Util.toastMsg(R.string.submit_failure);
            }
        });
    }

    /**
     * Sets the list's height to the sum of all row heights plus dividers, so every row is laid out
     * at once instead of scrolling inside the list. Each row is measured with an unspecified size.
     * Three rows of 100 px with 2 px dividers give 300 + 2 × 4 = 308.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView.getAdapter() == null) {
            return;
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted as the row count plus one.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() + 1));

        listView.setLayoutParams(params);
    }

    /**
     * Opens a year-month-day picker that runs from a lower bound up to now. It starts at dataDate,
     * or at now when dataDate does not parse.
     */
    private void showDate() {
        Date dt = new Date();
        sf.format(dt);
        // The default lower bound is three days back: 86,400,000 ms × 3 = 259,200,000 ms, with the
        // L making the last multiplication long.
        long intervalTime = 24 * 60 * 60 * 1000 * 3L;
        // When the workbench code is mills, the interval equals the current time, so the lower
        // bound drops to about the epoch and any past date can be picked.
        if ("mills".equals(WorkBenchBrandDetailsActivity.Code.toLowerCase())) {
            intervalTime = System.currentTimeMillis();
        }
        long mills;
        try {
            mills = sf.parse(dataDate).getTime();
        } catch (ParseException e1) {
            mills = System.currentTimeMillis();
            e1.printStackTrace();
        }
        // Passing this as the callback makes onDateSet reload the data, and a maximum of now
        // blocks future dates.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消").setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年").setMonthText("月").setDayText("日")
                .setCyclic(false).setMinMillseconds(System.currentTimeMillis() - intervalTime)
                .setMaxMillseconds(System.currentTimeMillis()).setCurrentMillseconds(mills)
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

}
