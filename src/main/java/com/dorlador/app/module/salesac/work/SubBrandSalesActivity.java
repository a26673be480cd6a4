/*
 * Shows the sub-brands of a store with their sales-report status for one data date, fetched page
 * by page, and opens a tapped row in a sales entry screen. initViews reads the store, user, date
 * and mode from the intent, falling back to saved preferences, and wires up the list. onResume and
 * onDateSet both reset the page offset, empty the adapter and call getSubBrandData, while
 * onLoadMoreRequested advances the offset. SkipCount is the shared paging state: it is raised
 * before a later page is requested and lowered again by onPageFailed if that page fails.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.SubBrandDataStatusAdapter;
import com.dorlador.app.module.salesac.model.SubBrandDataStatusModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

/**
 * 品牌下子品牌的销量提报
 */
@InjectLayout(R.layout.activity_sub_brand_sales)
public class SubBrandSalesActivity extends BaseActivity implements OnDateSetListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "SubBrandSalesActivity";
    private Context context;
    TextView tvTitle;

    TextView tvNameStore;
    TextView tvNameUser;
    TextView tvDataDate;

    RecyclerView recyclerView;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * PageSize is both the request size and the end-of-list test, since a page shorter than 20
     * rows ends loading. SkipCount is the row offset of the page being requested and is always a
     * multiple of PageSize.
     */
    private int PageSize = 20;
    private int SkipCount = 0;
    private List<SubBrandDataStatusModel> brandDataStatusModels = new ArrayList<>();
    private SubBrandDataStatusAdapter brandAdapter;
    /**
     * Passed unchanged as the first argument of the sub-brand status query.
     */
    private String skuType = "800310";
    private String storeId = "", userId = "", storeName = "", userName = "";
    /**
     * One pattern formats the date that is shown and sent to the server, and also parses it back
     * in showDate, so a dataDate arriving in another format makes the picker fall back to the
     * current time.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dataDate = ""; // 数据日期
    private boolean isSalesTotal = false; // True:总销量提报 false:品类销量提报
    /**
     * isFinish is only forwarded to the report screen.
     */
    private boolean isFinish = false;

    /**
     * Initialised from the static WorkBenchBrandDetailsActivity.Code and replaced by the intent
     * extra in initViews. It is only forwarded to the child screen, while showDate reads the
     * static field directly.
     */
    String Code = WorkBenchBrandDetailsActivity.Code; // 判断是否支持查看3天前的数据 mills: 任意改日期
    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("销量提报");

        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId"); // 门店ID
        userId = intent.getStringExtra("userId"); // 用户ID
        storeName = intent.getStringExtra("storeName"); // 门店名称
        userName = intent.getStringExtra("userName"); // 用户名称
        dataDate = intent.getStringExtra("dataDate"); // 数据日期
        Code = intent.getStringExtra("code"); // 判断是否支持查看3天前的数据 mills: 任意改日期
        isFinish = intent.getBooleanExtra("isFinish",false);
        isSalesTotal = intent.getBooleanExtra("isSalesTotal",false); // True:总销量提报 false:品类销量提报
        // Total reporting hides the date view, so the date cannot be picked in that mode, but
        // dataDate is still filled in and sent.
        tvDataDate.setVisibility(isSalesTotal ?  View.GONE : View.VISIBLE);
        // Missing extras fall back: the date to today in the sf pattern, and the store name, user
        // name and user ID to values saved in shared preferences. storeId has no fallback.
        if (dataDate == null || dataDate.isEmpty()) {
            dataDate = sf.format(new Date());
        }
        if (storeName == null || storeName.isEmpty()) {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");
        }
        if (userName == null || userName.isEmpty()) {
            userName = SharedPreferenceService.getInstance().get("UserName", "");
        }
        if (userId == null || userId.isEmpty()) {
            userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        }
        Log.e(TAG, "initViews: userName=" + userName);
        Log.e(TAG, "initViews: userId=" + userId);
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

        // The adapter starts with brandDataStatusModels, but onResume and onDateSet swap in fresh
        // lists through setNewData, so rows are read back through adapter.getData().
        brandAdapter = new SubBrandDataStatusAdapter(brandDataStatusModels);
        recyclerView.setAdapter(brandAdapter);
        //给adapter设置这个回调接口
        brandAdapter.setOnLoadMoreListener(this, recyclerView);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubBrandDataStatusModel subBrandDataStatusModel = (SubBrandDataStatusModel) adapter.getData().get(position);
                Intent intent = new Intent();
                // Total mode opens SalesTotalReportActivity and category mode opens
                // SalesReportActivity. Both get the same extras, with the row's sub-brand ID sent
                // as brandId, and request code 1001 ties the result back to onActivityResult.
                if(isSalesTotal) intent.setClass(context,SalesTotalReportActivity.class);
                else intent.setClass(context,SalesReportActivity.class);
                intent.putExtra("brandId",subBrandDataStatusModel.getSubBrandId());
                intent.putExtra("userId",userId);
                intent.putExtra("userName",userName);
                intent.putExtra("storeId",storeId);
                intent.putExtra("storeName",storeName);
                intent.putExtra("dataDate",dataDate);
                intent.putExtra("code",Code);
                intent.putExtra("isFinish",isFinish);
                startActivityForResult(intent,1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used. Its dataDate replaces the current
        // one, and the same intent is passed on as this activity's result, so the caller also gets
        // the new date. onResume runs after this and reloads the list for that date.
        if(requestCode == 1001 && resultCode == RESULT_OK && data != null){
            dataDate = data.getStringExtra("dataDate");
            Log.e(TAG, "onDateSet: dataDate=" + dataDate);
            tvDataDate.setText(dataDate);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the first page with an empty list, so returning from a report
        // screen shows refreshed statuses instead of appending duplicates.
        if (loadingDialog != null) {
            loadingDialog.show("数据加载中...");
        }
        SkipCount = 0;
        brandAdapter.setNewData(new ArrayList<SubBrandDataStatusModel>());
        getSubBrandData();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picker returns epoch milliseconds, and formatting them with sf gives the same text
        // form that is sent to the server. The list is then reloaded from offset 0 for the new
        // date.
        Date date = new Date(millseconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        tvDataDate.setText(dataDate);

        if (loadingDialog != null) {
            loadingDialog.show("数据加载中...");
        }
        SkipCount = 0;
        brandAdapter.setNewData(new ArrayList<SubBrandDataStatusModel>());
        getSubBrandData();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 500 ms delay the offset moves one page ahead before the request, e.g. from 20 to
        // 40 for the third page. onPageFailed undoes this step if that request fails.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SkipCount += PageSize;
                getSubBrandData();
            }
        }, 500);
    }

    /**
     * Restores the offset of a later page that did not load and lets the adapter offer a retry.
     */
    private void onPageFailed() {
        // The first page (offset 0) has no earlier offset to return to, so a failed first load
        // neither changes SkipCount nor shows the load-more retry. Example: a failed third page
        // takes SkipCount from 40 back to 20, so the next load-more request asks for 40 again.
        if (SkipCount >= PageSize) {
            SkipCount -= PageSize;
            brandAdapter.loadMoreFail();
        }
    }

    /**
     * 获取全部子品牌进行状态数据
     */
    private void getSubBrandData() {
        // Requests PageSize rows starting at SkipCount for the current user, store and date. The
        // callback runs after the request completes, when the activity may already be finishing,
        // which is why the dialog is dismissed only while it is not.
        ZillaApi.NormalRestAdapter.create(ProductService.class).getAllSubBrandAndStatusOfSales(skuType, AppConstant.SALETIBAO, userId, storeId, dataDate, true, PageSize, SkipCount,
                false, new Callback<CommonModel<ListCommon<List<SubBrandDataStatusModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<SubBrandDataStatusModel>>> datastatusModel, Response response) {
                        if (loadingDialog != null && !isFinishing()) loadingDialog.dismiss();
                        int status = datastatusModel.getStatus();
                        if (200 == status) {
                            List<SubBrandDataStatusModel> _datastatusModels = datastatusModel.getContent().getList();
                            // An empty page ends paging, and the no-data toast appears only when
                            // it was the first page (SkipCount below PageSize, i.e. 0).
                            if (_datastatusModels == null || _datastatusModels.size() == 0) {
                                if (SkipCount < PageSize) Util.toastMsg("暂无数据");
                                brandAdapter.loadMoreEnd();
                                return;
                            }
                            brandAdapter.addData(_datastatusModels);
                            // A short page means the server has no more rows: 7 rows with PageSize
                            // 20 ends loading, while a full 20 leaves load-more active.
                            if (_datastatusModels.size() < PageSize)
                                brandAdapter.loadMoreEnd();
                            else
                                brandAdapter.loadMoreComplete();
                        } else if (403 == status) {
                            // Status 403 drops the stored auto-login, closes this screen and opens
                            // the login screen.
                            UserConfig.getInstance().clearAutoLogin();
                            finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == status) {
                            Util.toastMsg(datastatusModel.getMsg());
                            onPageFailed();
                        } else if (500 == status) {
                            Util.toastMsg(datastatusModel.getMsg());
                            onPageFailed();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network or conversion failures go to ZillaApi.dealNetError and roll back
                        // the page offset, the same as a 201 or 500 status.
                        if (loadingDialog != null && !isFinishing()) loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                        onPageFailed();
                    }
                });
    }

    private void showDate() {
        Date currentDate = new Date();
        sf.format(currentDate);
        // Picker lower bound: when the static Code equals "mills" in any case, the span is the
        // whole current time, so the minimum is epoch 0 and any past day can be picked. Otherwise
        // the span is 3 days (259,200,000 ms, which still fits in int arithmetic), so only the
        // last three days up to now are offered.
        long minDate = WorkBenchBrandDetailsActivity.Code.toLowerCase().equals("mills") ?
                System.currentTimeMillis() :
                (1000 * 60 * 60 * 24 * 3);
        long date;
        try {
            // The picker opens on the current dataDate, and if that cannot be parsed with sf it
            // starts at the current time.
            date = sf.parse(dataDate).getTime();
        } catch (ParseException e) {
            date = System.currentTimeMillis();
            e.printStackTrace();
        }
        TimePickerDialog dialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年").setMonthText("月").setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - minDate)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(date)
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();

        dialogYearMonthDay.show(getSupportFragmentManager(), "all");
    }
}
