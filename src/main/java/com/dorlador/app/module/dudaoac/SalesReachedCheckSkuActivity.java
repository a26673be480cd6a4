/*
 * Shows a monthly sales-reached check: summary figures plus a list of rows built from
 * skuCheckList, filtered by store, data type and month. initViews reads the filter from the
 * launching intent and sets up the views. initDatas then loads the store list and makes the first
 * data request; the two requests run at the same time, so that first data request uses the store
 * id from the intent. Each later change of store, type or month in its dialog rewrites dataType,
 * storeId or dataDate and refetches the data. Leaving the screen returns these three values and
 * the store name to the caller as the result.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedSkuAdapter;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandCommModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.sales.service.SalesService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The layout is inflated from the InjectLayout annotation, and the generated ViewInjector fills
 * the package-visible view fields below, so they must not be made private.
 */
@InjectLayout(R.layout.activity_sales_reached_check_sku)
public class SalesReachedCheckSkuActivity extends BaseActivity implements OnDateSetListener {
    private final static String TAG = SalesReachedCheckSkuActivity.class.getSimpleName();
    Toolbar toolbar;
    TextView txtTitle;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    TextView txtSalesStore, txtSalesType, txtSalesDate;
    TextView txtSalesTitle, txtSalesPercent, txtSalesMonthTarget, txtSalesMonthTotal;
    RecyclerView recyclerView;
    private SalesReachedSkuAdapter adapter;
    private Context context;
    /**
     * Replaced by the server list in getMyStores and searched by name when a store is picked, to
     * find its id.
     */
    private List<StoreModel> storeModels = new ArrayList<>();
    /**
     * Only filled when the server returns more than one store; this is the list the store dialog
     * shows.
     */
    private List<String> storeNames = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    private String dataType = "2";   //value: 2 is 销售额; value: 1 is 销售量.
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
    /**
     * Month filter in yyyy/MM form, the same form sf produces; it is shown in txtSalesDate and
     * sent with "/01" appended.
     */
    private String dataDate = "";
    /**
     * Sent with every data request. It comes from the intent at first and is overwritten by the
     * single-store case or by a store pick.
     */
    private String storeId = "";
    private String userId = "";
    private String storeName = "";
    private String userName = "";
    private String skuName = "";
    private String brandId = "";
    private boolean isStore = false;  //true: the title shows only the sku name, without the user name.
    private List<SalesReachedBrandItemModel> brandItemModels = new ArrayList<>();

    @Override
    protected void initViews() {
        context = this;

        txtTitle.setText("销量达成核查");
        // The toolbar back arrow builds the same result as onBackPressed and then finishes
        // directly, so both ways out hand the current filter back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("storeName", storeName);
                intent.putExtra("storeId", storeId);
                intent.putExtra("dataType", dataType);
                intent.putExtra("dataDate", dataDate);  //Return the current filter to the calling activity.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // dataType is compared with equals right below, so the caller is expected to pass this
        // extra.
        dataType = getIntent().getStringExtra("dataType");
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        skuName = getIntent().getStringExtra("skuName");
        brandId = getIntent().getStringExtra("brandId");
        dataDate = getIntent().getStringExtra("dataDate");
        isStore = getIntent().getBooleanExtra("isStore", false);

        // Maps the code to its label: "1" shows the sales-volume label and "2" the sales-amount
        // label; any other value leaves the view's text unchanged.
        if (dataType.equals("1"))
            txtSalesType.setText("销售量");
        else if (dataType.equals("2"))
            txtSalesType.setText("销售额");

        // Without a month from the caller, the current month is used, formatted as yyyy/MM.
        if (dataDate == null || dataDate.isEmpty())
            dataDate = sf.format(new Date());

        txtSalesStore.setText(storeName);
        txtSalesDate.setText(dataDate);

        // For example, with userName "A" and skuName "B", the title reads "A  B" (two spaces), or
        // just "B" when isStore is set.
        if (isStore)
            txtSalesTitle.setText(skuName);
        else
            txtSalesTitle.setText(userName + "  " + skuName);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initDatas() {
        // Runs asynchronously. Its callback may set storeId and lock the store view later, but it
        // does not trigger a new data request.
        getMyStores();

        // The order here sets the dialog positions, with amount before volume; the type dialog
        // matches on the text, not the position.
        typeNames.add("销售额");
        typeNames.add("销售量");

        // The adapter is created before the first request, because the request callback calls
        // notifyDataSetChanged and setNewData on it.
        adapter = new SalesReachedSkuAdapter(brandItemModels);
        recyclerView.setAdapter(adapter);
        getSalesReachedSkuData();
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: dataType=" + dataType);
        Intent intent = new Intent();
        intent.putExtra("storeName", storeName);
        intent.putExtra("storeId", storeId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("dataDate", dataDate);  //Return the current filter to the calling activity.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Shared click handler for the three filter views, wired by the ViewInjector; it picks the
     * dialog by view id.
     */
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_sales_reached_store:
                showSelectStoreDialog();
                break;
            case R.id.txt_sales_reached_type:
                showSelectTypeDialog();
                break;
            case R.id.txt_sales_reached_date:
                showSelectDateDialog();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        txtSalesDate.setText(dataDate);
        getSalesReachedSkuData();
    }

    private void showSelectDateDialog() {
        // The picker offers year and month only, within 365 days either side of now. The (long)
        // cast on the first factor keeps the product 365*1000*60*60*24 = 31,536,000,000 ms from
        // overflowing int.
        new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (long) 365 * 1000 * 60 * 60 * 24)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 365 * 1000 * 60 * 60 * 24)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build()
                .show(getSupportFragmentManager(), "all");
    }

    private void showSelectStoreDialog() {
        // The dialog lists storeNames, which stays empty unless the server returned more than one
        // store.
        final ShowTypeDialog dialog = new ShowTypeDialog(this, "选择门店", false, 18);
        dialog.showDialog(storeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String text) {
                txtSalesStore.setText(text);
                storeName = text;
                // Finds the id for the picked name. If several stores share the name, the last one
                // wins; if none match, storeId keeps its previous value.
                for (StoreModel m : storeModels) {
                    if (m.getStoreName().equals(text))
                        storeId = m.getStoreId();  //The server request needs the store id, not the displayed name.
                }
                getSalesReachedSkuData();
            }
        });
    }

    private void showSelectTypeDialog() {
        final ShowTypeDialog dialog = new ShowTypeDialog(this, "选择类别", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String text) {
                txtSalesType.setText(text);
                // Turns the picked label back into the code the server expects; position is not
                // used.
                if (text.equals("销售量"))
                    dataType = "1";
                else if (text.equals("销售额"))
                    dataType = "2";
                getSalesReachedSkuData();
            }
        });
    }

    private void getMyStores() {
        // The store list is requested in one page starting at offset 0.
        ZillaApi.NormalRestAdapter.create(StoreService.class)
                .getStores("", 10000, 0, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<StoreModel>>> model, Response response) {
                        if (200 == model.getStatus()) {
                            storeModels = model.getContent().getList();
                            if (storeModels != null && storeModels.size() != 0) {
                                // With exactly one store, that store becomes the fixed filter and
                                // its view is disabled, so the store dialog can never open with an
                                // empty list.
                                if (storeModels.size() == 1) {
                                    txtSalesStore.setText(storeModels.get(0).getStoreName());
                                    storeId = storeModels.get(0).getStoreId();
                                    txtSalesStore.setEnabled(false);
                                } else {
                                    txtSalesStore.setEnabled(true);
                                    for (StoreModel m : storeModels) {
                                        storeNames.add(m.getStoreName());
                                    }
                                }
                            } else {
                                // Also shown when the content list is null, since storeModels is
                                // then null.
                                Util.toastMsg("门店列表数据为空");
                            }

                        } else {
                            Util.toastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    private void getSalesReachedSkuData() {
        // Shown before each request and dismissed in both success and failure, so every path
        // closes it.
        loadingDialog.show("正在加载数据");
        // The month is sent as dataDate plus "/01", i.e. the first day of the chosen month in
        // yyyy/MM/dd form.
        ZillaApi.NormalRestAdapter.create(SalesService.class)
                .getSalesReachedSkuData(userId, storeId, dataType, dataDate + "/01", brandId, new Callback<CommonModel<SalesReachedBrandCommModel>>() {
                    @Override
                    public void success(CommonModel<SalesReachedBrandCommModel> model, Response response) {
                        loadingDialog.dismiss();

                        // The rows are emptied before the status is checked, so any status other
                        // than 200 leaves the list empty.
                        brandItemModels.clear();
                        adapter.notifyDataSetChanged();
                        int status = model.getStatus();
                        if (200 == status) {
                            txtSalesPercent.setText(model.getContent().getMonSalesRate());
                            txtSalesMonthTotal.setText(model.getContent().getMonthTotal());
                            txtSalesMonthTarget.setText(model.getContent().getMonthTarget());
                            // The field now refers to the server's list, and the adapter receives
                            // that same list through setNewData.
                            brandItemModels = model.getContent().getSkuCheckList();
                            adapter.setNewData(brandItemModels);
                        } else if (403 == status) {
                            // Status 403 sends the user to the login screen and closes this one
                            // without returning a result.
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == status) {
                            // Statuses 201 and 500 only show the server message; any other non-200
                            // status shows nothing.
                            Util.toastMsg(model.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network or conversion errors go to ZillaApi.dealNetError; the previously
                        // shown rows and figures are left as they were.
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }
}
