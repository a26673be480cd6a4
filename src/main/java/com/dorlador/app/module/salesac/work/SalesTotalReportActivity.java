/*
 * Shows and submits one store's sales volumes per product for a user, a brand and a date. At start
 * it fetches the store's daily total ceiling, then loads that day's rows, wraps each row in a map
 * and gives this shared list to the adapter. When a row is edited, the adapter posts message 1 to
 * the handler, which recomputes the total label, and choosing a new date reloads the rows.
 * Submitting reads the total label, drops repeated products, warns when the total is above the
 * ceiling, then posts the rows as JSON and returns the date to the caller.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.salesac.Adapter.SalesTotalReportAdapter;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel2;
import com.dorlador.app.module.salesac.model.SalesReportModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.ScrollListView;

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

@InjectLayout(R.layout.activity_sales_total_report)
public class SalesTotalReportActivity extends BaseActivity implements OnDateSetListener {
    private static final String TAG = "SalesTotalReportActivity";
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    TextView tvNameStore;
    TextView tvNameUser;
    TextView tvDataDate;
    ScrollListView listView;
    TextView total_tv;
    /**
     * Raw rows from the server, refilled by getSalesData; collectData also appends to it.
     */
    private List<SalesReportListModel> categoryListModelList;
    /**
     * Submission payload, rebuilt on each collectData call and then serialized with Gson.
     */
    private List<SalesReportListModel2> categoryListModelList2;
    SalesTotalReportAdapter categoryAdapter;
    /**
     * This list is shared with the adapter, and each element maps the key "list_item_inputvalue"
     * to one row, the same key that the handler and collectData read back.
     */
    private List<Map<String, SalesReportListModel>> mData;
    private List<Map<String, SalesReportListModel>> mData_later;
    private ProgressDialog proDia;
    private Context context;
    private String userId;
    private String storeId;
    private String storeName = "";
    private String userName = "";
    private String subBrandId;//当前品牌ID
    /**
     * One pattern both formats dataDate for display and the request and parses it back in
     * showDate, so a date such as 2024/03/07 round-trips.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dataDate = "";
    /**
     * When true, the screen is read-only: the commit button is hidden, back gets no confirm
     * dialog, and the adapter receives the flag.
     */
    private boolean isFinish = false;
    /**
     * Total being submitted, set from the label in collectData and reduced for each dropped
     * duplicate; the confirm dialog's listener reads it later.
     */
    private float total = 0;
    /**
     * Stays 0 until getTotalSalesAmountMax succeeds, and 0 turns off the ceiling warning in
     * collectData.
     */
    private float totalAmountMax = 0;

    @Override
    protected void initViews() {
        // mData must be created here because initDatas builds the adapter from it, so this method
        // has to run before initDatas.
        context = this;
        categoryListModelList = new ArrayList<>();
        categoryListModelList2 = new ArrayList<>();
        mData = new ArrayList<>();
        tvTitle.setText("销量提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        getTotalSalesAmountMax();
    }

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
        // A missing or empty date falls back to today in the display format.
        if (dataDate == null || dataDate.isEmpty()) {
            dataDate = sf.format(new Date());
        }
        // Missing names are taken from values stored in shared preferences, with an empty string
        // as the default.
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
            public void onClick(View view) {
                showDate();
            }
        });
        // Only an editable report asks the user to confirm before leaving through the toolbar's
        // back arrow.
        if (isFinish) {
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    builder.setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }

            });
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches show the same confirmation before collectData. A connection that
                // is neither mobile nor Wi-Fi matches no branch, so tapping commit does nothing.
                if (NetUtil.isMobile(context)
                        && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    collectData();
                                }
                            }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int arg1) {
                                    collectData();
                                }
                            }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).create().show();
                }
            }
        });
        // The adapter gets the handler so that edits can trigger a recount of the total, and it
        // gets isFinish so that it can lock the rows.
        categoryAdapter = new SalesTotalReportAdapter(this, handler, mData, isFinish);
        listView.setAdapter(categoryAdapter);
        getSalesData();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millSeconds) {
        // The picker returns epoch milliseconds, and reformatting them keeps dataDate in the same
        // yyyy/MM/dd form the request expects. The rows are then fetched again for that day.
        Date date = new Date(millSeconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        tvDataDate.setText(dataDate);
        getSalesData();
    }

    /**
     * Fetches the store's daily total ceiling once at start. Only status 200 stores it; 403 sends
     * the user to login, and 500 or any other status shows a toast.
     */
    private void getTotalSalesAmountMax() {

        ProductService productService = ZillaApi.NormalRestAdapter
                .create(ProductService.class);
        productService.getTotalSalesAmountMax(new Callback<CommonModel<Integer>>() {
            @Override
            public void success(CommonModel<Integer> commonModel, Response response) {
                Log.e(TAG, "getTotalSalesAmountMax: commonModel~~~=" + new Gson().toJson(commonModel));

                int status = commonModel.getStatus();
                if (200 == status) {
                    //成功的操作
                    totalAmountMax = commonModel.getContent().intValue();
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }

        });
    }

    private void getSalesData() {
        // A new dialog is made for each load, and both callbacks dismiss the latest one held in
        // proDia.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter
                .create(ProductService.class);
        // The false argument is passed to the service as is. The response wraps a total and a list
        // of rows.
        productService.getSalesData(userId, storeId, subBrandId, dataDate, false, new Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>>() {
            @Override
            public void success(CommonModel<SalesReportModel<List<SalesReportListModel>>> commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                if (200 == status) {
                    //成功的操作
                    categoryListModelList.clear();
                    mData.clear();
                    categoryAdapter.updateData(mData);
                    total_tv.setText("0");
                    if (commonModel.getContent() != null) {
                        String total = String.valueOf(commonModel.getContent().getTotal());
                        if (!TextUtils.isEmpty(total)) {
                            total_tv.setText(total);
                        } else {
                            // Each early return leaves the cleared, empty state on screen.
                            return;
                        }
                        if (commonModel.getContent().getSalesVolumes() != null) {
                            categoryListModelList.addAll(commonModel.getContent().getSalesVolumes().getList());
                            // Each row is wrapped in its own map under the key that the adapter,
                            // the handler and collectData use.
                            for (int i = 0; i < categoryListModelList.size(); i++) {
                                Map<String, SalesReportListModel> map = new HashMap<>();
                                map.put("list_item_inputvalue", categoryListModelList.get(i));
                                mData.add(map);
                            }
                            categoryAdapter.updateData(mData);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void collectData() {
        try {
            // The total comes from the label rather than from the rows, so it is whatever the
            // server or the last handler recount wrote there; an unparsable or empty label gives
            // 0.
            total = Float.parseFloat(total_tv.getText().toString().trim());
            Log.e(TAG, "collectData total = " + total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            total = 0;
        }
        mData_later = categoryAdapter.getList();
        categoryListModelList2.clear();
        List<String> rowTotals = new ArrayList<>();
        // rowTotals is filled in the same order as categoryListModelList2, so index j refers to
        // the same product in both lists and both lose the same entry when a duplicate is removed.
        if (mData_later != null) {
            for (int i = 0; i < mData_later.size(); i++) {
                SalesReportListModel salesReportListModel = mData_later.get(i).get("list_item_inputvalue");
                SalesReportListModel2 salesReportListModel2 = new SalesReportListModel2(
                        salesReportListModel.getSalesVolumeId(),
                        salesReportListModel.getProductId(),
                        salesReportListModel.getPrice(),
                        salesReportListModel.getCount(),
                        salesReportListModel.getTotal());
                categoryListModelList2.add(salesReportListModel2);
                rowTotals.add("" + salesReportListModel.getTotal());
                categoryListModelList.add(salesReportListModel);
            }
        }
        // 去除重复商品，删除后从头重新检查
        for (int i = 0; i < categoryListModelList2.size(); i++) {
            SalesReportListModel2 salesReportListModel2 = categoryListModelList2.get(i);
            for (int j = i + 1; j < categoryListModelList2.size(); j++) {
                SalesReportListModel2 salesReportListModel22 = categoryListModelList2.get(j);
                if (salesReportListModel2.getProductId().equals(salesReportListModel22.getProductId())) {
                    categoryListModelList2.remove(j);
                    total = new BigDecimal(String.valueOf(total)).subtract(new BigDecimal(rowTotals.remove(j))).floatValue();
                    i = -1;
                }
            }
        }

        // Example: with a ceiling of 5000 and a total of 6200, the user must confirm before
        // submitting; with no ceiling loaded yet (0), the data is submitted directly.
        if (totalAmountMax > 0 && total > totalAmountMax) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("此门店日总销售额已超过 " + totalAmountMax + " 元，请确认是否继续提交？");
            builder.setTitle(R.string.tip);
            builder.setPositiveButton(R.string.app_sure,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener reads total and categoryListModelList2 when the button
                            // is tapped, not when the dialog is built.
                            commitSalesData(total, new Gson().toJson(categoryListModelList2));
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton(R.string.app_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else
            commitSalesData(total, new Gson().toJson(categoryListModelList2));
    }

    /**
     * The total is sent separately from the JSON rows, so it may differ from their sum when the
     * label held a value the rows do not add up to.
     */
    private void commitSalesData(float total, String salesVolumes_str) {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        ProductService productService = ZillaApi.NormalRestAdapter
                .create(ProductService.class);
        Log.e(TAG, "commitSalesData: userId====" + userId);
        Log.e(TAG, "commitSalesData: dataDate==" + dataDate);
        Log.e(TAG, "commitSalesData: total=====" + total);
        Log.e(TAG, "commitSalesData: salesVolumesString=====" + salesVolumes_str);
        productService.updateTotalSalesData(total, storeId, userId, salesVolumes_str, subBrandId, dataDate, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                // On success, the submitted date goes back to the caller through the result intent
                // before this screen closes.
                if (200 == status) {
                    //成功的操作
                    Util.toastMsg(R.string.submit_success);
                    Intent intent = new Intent();
                    intent.putExtra("dataDate", dataDate);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }else{
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Network failures only show a toast here and do not go through
                // ZillaApi.dealNetError as the load calls do, so the screen stays open with its
                // edits for a retry.
                Util.toastMsg(R.string.submit_failure);
            }

        });
    }
    //adapter中传入handler，用于重新计算总数
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The total is summed with BigDecimal from each row's string form, so 0.1 and 0.2 give
            // 0.3 rather than a float approximation. The result replaces the label that
            // collectData later parses.
            if (msg.what == 1) {//总数改变
                mData_later = categoryAdapter.getList();
                BigDecimal totalBig = new BigDecimal("0.0");
                for (int i = 0; i < mData_later.size(); i++) {
                    SalesReportListModel salesReportListModel = mData_later.get(i).get("list_item_inputvalue");
                    totalBig = totalBig.add(new BigDecimal("" + salesReportListModel.getTotal()));
                }
                // The null check skips the update when a message arrives after the injector's
                // reset has cleared the view.
                if (total_tv != null)
                    total_tv.setText(totalBig.toString());
            }
        }
    };

    private void showDate() {
        long date;
        try {
            // The current dataDate sets the picker's start position; if it cannot be parsed, the
            // picker opens at the current time.
            date = sf.parse(dataDate).getTime();
        } catch (ParseException e) {
            date = System.currentTimeMillis();
            e.printStackTrace();
        }
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 3))
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(date)
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14).build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }
}
