/*
 * Shows one week's per-product sales for a store, user and sub-brand, lets the user edit them and
 * submits them. initDatas reads the intent extras, with saved preferences as fallback for names
 * and user id. It wires the dialogs and the adapter, then showWeek fetches the rows for the week
 * at weekIndex into mData. The adapter gets handler, and a message with what 1 re-sums the row
 * totals into total_tv. On submit, collectData reads that total, keeps the first row per product
 * id and posts the rows as JSON. On success it returns weekIndex to the caller.
 */
package com.dorlador.app.module.salesac.work;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.WeekDateModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.salesac.Adapter.SalesReportAdapter;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel2;
import com.dorlador.app.module.salesac.model.SalesReportModel;
import com.dorlador.app.module.service.ProductService;

import java.math.BigDecimal;
import java.util.ArrayList;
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
 * 周销量提报: 读取并提交某子品牌一周内各 SKU 的销量
 */
@InjectLayout(R.layout.activity_sales_report)
public class WeeklySalesReportActivity extends BaseActivity {

    private static final String TAG = "WeeklySalesReportActivity";

    /**
     * Kept so the dialogs built inside listeners and callbacks can use this activity as their
     * context.
     */
    private Context context;

    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    TextView tvNameStore;
    TextView tvNameUser;
    TextView tvDataDate;
    ListView listView;
    TextView total_tv;

    private String userId;
    private String storeId;
    private String subBrandId;
    private String storeName = "";
    private String userName = "";
    /**
     * When true the report is read-only: the commit button is hidden, back closes without asking,
     * and the adapter is told.
     */
    private boolean isFinish = false;
    /**
     * Enables the date label as a week picker; a disabled view fires no click.
     */
    private boolean canSelectWeek = false;
    /**
     * Null when the caller passed no list; getWeek and showSelectWeekDialog check for that.
     */
    private ArrayList<WeekDateModel> weekDateModels;
    /**
     * Index of the week shown; it is sent back to the caller after a successful submit.
     */
    private int weekIndex = 0;
    /**
     * Shared by the fetch and the submit; each call makes a new dialog.
     */
    private ProgressDialog proDia;

    private SalesReportAdapter categoryAdapter;
    /**
     * Each row is a one-entry map under "list_item_inputvalue", the key that handler and
     * collectData read back. The adapter gets this same list.
     */
    private List<Map<String, SalesReportListModel>> mData = new ArrayList<>();

    @Override
    protected void initViews() {
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.toolbar_tv_title);
        tvCommit = (TextView) findViewById(R.id.toolbar_tv_commit);
        tvNameStore = (TextView) findViewById(R.id.txt_sales_name_store);
        tvNameUser = (TextView) findViewById(R.id.txt_sales_name_user);
        tvDataDate = (TextView) findViewById(R.id.txt_sales_data_date);
        listView = (ListView) findViewById(R.id.list);
        total_tv = (TextView) findViewById(R.id.txt_total);

        tvTitle.setText("周销量提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        storeId = intent.getStringExtra("storeId");
        subBrandId = intent.getStringExtra("brandId");
        storeName = intent.getStringExtra("storeName");
        userName = intent.getStringExtra("userName");
        // Null when the extra is absent.
        weekDateModels = intent.getParcelableArrayListExtra("weekDateModels");
        weekIndex = intent.getIntExtra("weekIndex", 0);
        isFinish = intent.getBooleanExtra("isFinish", false);
        canSelectWeek = intent.getBooleanExtra("canSelectWeek", false);

        // A missing store name, user name or user id falls back to the value saved in preferences,
        // or to empty if none is saved.
        if (TextUtils.isEmpty(storeName)) {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");
        }
        if (TextUtils.isEmpty(userName)) {
            userName = SharedPreferenceService.getInstance().get("UserName", "");
        }
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        }
        tvNameStore.setText(storeName);
        tvNameUser.setText(userName);
        // Clicks reach showSelectWeekDialog only when canSelectWeek is true.
        tvDataDate.setEnabled(canSelectWeek);
        tvDataDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWeekDialog();
            }
        });

        // 已完成的提报只读
        if (isFinish) {
            // INVISIBLE rather than GONE keeps the toolbar layout unchanged.
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            // Leaving does not submit, so an editable report asks before closing.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Builder builder = new Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }

        tvCommit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Builder builder = new Builder(context);
                builder.setMessage(R.string.confirm_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        collectData();
                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        // The adapter shares mData and gets handler, through which it asks for the total to be
        // re-summed.
        categoryAdapter = new SalesReportAdapter(this, handler, mData, isFinish);
        listView.setAdapter(categoryAdapter);
        // Loads the starting week; with no valid week it only shows a toast.
        showWeek();
    }

    /**
     * 行金额变化后 (what == 1) 重新汇总
     */
    private Handler handler = new Handler() {
        // A no-argument Handler uses the looper of the thread that builds this activity, so it can
        // set total_tv directly.
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                List<Map<String, SalesReportListModel>> list = categoryAdapter.getList();
                // Each row's total becomes a BigDecimal built from its string form, so decimal
                // amounts add exactly: rows of 12.5 and 7.3 give 19.8, with no float rounding.
                BigDecimal big = new BigDecimal("0.0");
                for (int i = 0; i < list.size(); i++) {
                    SalesReportListModel model = list.get(i).get("list_item_inputvalue");
                    big = big.add(new BigDecimal("" + model.getTotal()));
                }
                if (total_tv != null) total_tv.setText(big.toString());
            }
        }
    };

    private WeekDateModel getWeek() {
        // Null when there is no list or weekIndex is out of range, e.g. index 3 with three weeks.
        if (weekDateModels == null || weekIndex < 0 || weekIndex >= weekDateModels.size()) {
            return null;
        }
        return weekDateModels.get(weekIndex);
    }

    private void showWeek() {
        WeekDateModel week = getWeek();
        if (week == null) {
            // No request is sent without a week.
            Util.toastMsg("周日期为空，请重新选择周日期");
            return;
        }
        // The label is "start-end", the same text the week picker lists.
        tvDataDate.setText(week.getWeekStart() + "-" + week.getWeekEnd());
        getWeeklySalesData(week);
    }

    private void showSelectWeekDialog() {
        if (weekDateModels == null) {
            return;
        }
        List<String> weekDateList = new ArrayList<>();
        // Labels follow the order of weekDateModels, so the picked position is directly a
        // weekIndex.
        for (WeekDateModel weekModel : weekDateModels) {
            weekDateList.add(weekModel.getWeekStart() + "-" + weekModel.getWeekEnd());
        }
        ShowTypeDialog typeDialog = new ShowTypeDialog(this, "选择时间", false, 18);
        typeDialog.showDialog(weekDateList);
        typeDialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int typePosition, String typeName) {
                weekIndex = typePosition;
                // Reloads the rows for the newly chosen week.
                showWeek();
            }
        });
    }

    private void getWeeklySalesData(WeekDateModel week) {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        // Outside touches cannot dismiss the dialog while the request runs.
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getWeeklySalesData(userId, storeId, subBrandId, week.getWeekStart(), week.getWeekEnd(), false,
                new Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>>() {
                    @Override
                    public void success(CommonModel<SalesReportModel<List<SalesReportListModel>>> commonModel, Response response) {
                        // The dialog closes before the status is checked, whatever the outcome.
                        if (proDia != null) proDia.dismiss();
                        // The status comes from the response body: 200 loads rows, 403 sends the
                        // user to login, 500 shows a generic error, and any other code shows the
                        // server message.
                        int code = commonModel.getStatus();
                        if (200 == code) {
                            // Cleared first so switching weeks replaces rows instead of appending
                            // them; with null content the list ends up empty.
                            mData.clear();
                            SalesReportModel<List<SalesReportListModel>> content = commonModel.getContent();
                            if (content != null) {
                                // The total shown here is the server's; handler recomputes it only
                                // after edits.
                                total_tv.setText(String.valueOf(content.getTotal()));
                                if (content.getSalesVolumes() != null && content.getSalesVolumes().getList() != null) {
                                    for (SalesReportListModel model : content.getSalesVolumes().getList()) {
                                        Map<String, SalesReportListModel> map = new HashMap<>();
                                        map.put("list_item_inputvalue", model);
                                        mData.add(map);
                                    }
                                }
                            }
                            // Refreshes the adapter even when no rows came back.
                            categoryAdapter.updateData(mData);
                        } else if (403 == code) {
                            MyUtils.gotoLoginActivity(context);
                        } else if (500 == code) {
                            Util.toastMsg(R.string.background_error);
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) proDia.dismiss();
                        // Network failures go to the shared error handler, and the rows already
                        // shown stay.
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    private void collectData() {
        // Same week check as showWeek, so nothing is sent without dates.
        WeekDateModel week = getWeek();
        if (week == null) {
            Util.toastMsg("周日期为空，请重新选择周日期");
            return;
        }
        float total;
        try {
            // Submits the total as shown; empty or non-numeric text becomes 0, while "19.8"
            // becomes 19.8f.
            total = Float.parseFloat(total_tv.getText().toString().trim());
        } catch (NumberFormatException e) {
            total = 0;
        }
        // 每个 ProductId 只提交一行
        List<SalesReportListModel2> commitList = new ArrayList<>();
        // Only the first row per product id is kept: rows for A, B, A submit A and B. The contains
        // check is linear, so this pass is quadratic in the row count.
        List<String> productIds = new ArrayList<>();
        for (Map<String, SalesReportListModel> map : categoryAdapter.getList()) {
            SalesReportListModel model = map.get("list_item_inputvalue");
            if (productIds.contains(model.getProductId())) {
                continue;
            }
            productIds.add(model.getProductId());
            commitList.add(new SalesReportListModel2(model.getSalesVolumeId(), model.getProductId(),
                    model.getPrice(), model.getCount(), model.getTotal()));
        }
        // The rows are sent as one JSON array string built by Gson.
        commitWeeklySalesData(total, new Gson().toJson(commitList), week);
    }

    /**
     * 提交成功后把 weekIndex 带回上一页并关闭
     */
    private void commitWeeklySalesData(float total, String salesArrayOfJSON, WeekDateModel week) {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.updateWeekSalesData(total, storeId, userId, salesArrayOfJSON, subBrandId,
                week.getWeekStart(), week.getWeekEnd(), new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        if (proDia != null) proDia.dismiss();
                        // Same status handling as the fetch.
                        int code = commonModel.getStatus();
                        if (200 == code) {
                            Util.toastMsg(R.string.submit_success);
                            Intent intent = new Intent();
                            intent.putExtra("weekIndex", weekIndex);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (403 == code) {
                            MyUtils.gotoLoginActivity(context);
                        } else if (500 == code) {
                            Util.toastMsg(R.string.background_error);
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) proDia.dismiss();
                        // On failure the page stays open with its edits, so the user can submit
                        // again.
                        Util.toastMsg(R.string.submit_failure);
                    }
                });
    }
}
