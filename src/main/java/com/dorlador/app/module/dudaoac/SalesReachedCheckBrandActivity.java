/*
 * Shows one month's sales achievement for a store, split into a category list and an
 * important-item list, with a summary header of monthly target, actual, rate and weekly actuals.
 * initViews reads the data type, month, store, user and role flags from the launching intent.
 * initDatas loads the store list, sets up the adapter and requests the first report. Picking a
 * store, type or month in a dialog reloads the report through getSalesReachedData, which rebuilds
 * both the section list and the header. Tapping a category row opens SalesReachedCheckSkuActivity
 * for a result; the store, month and type it returns replace the current ones and trigger a
 * reload. Leaving by the toolbar or the back key hands the current type and month back to the
 * caller.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedBrandAdapter;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandCommModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandSection;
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
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 销量达成核查-品牌销量核查页面
 */
@InjectLayout(R.layout.activity_sales_reached_check_brand)
public class SalesReachedCheckBrandActivity extends BaseActivity implements OnDateSetListener {

    /**
     * Log tag for the error-level logs written on clicks, results and date changes.
     */
    private static final String TAG = "SalesReachedCheckBrandActivity";
    private Context context;
    Toolbar toolbar;
    TextView txtTitle;
    /**
     * 选择门店数据
     */
    private List<StoreModel> storeModels = new ArrayList<>();
    /**
     * Names offered in the store dialog, in storeModels order; filled only when more than one
     * store comes back.
     */
    private List<String> storeNames = new ArrayList<>();
    /**
     * Labels offered in the type dialog; showSelectTypeDialog maps the chosen text back to a
     * dataType code.
     */
    private List<String> typeNames = new ArrayList<>();
    TextView txtSalesStore;
    TextView txtSalesType;
    TextView txtSalesDate;
    TextView txtSalesTitle;
    //数据类别：1-销售量，2-销售额
    private String dataType = "2";
    //年月格式
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
    //选择的日期
    private String dataDate = "";
    /**
     * 品牌核查列表adapter
     */
    private SalesReachedBrandAdapter adapter;
    /**
     * section数据源
     */
    private List<SalesReachedBrandSection> reachedBrandSections = new ArrayList<>();
    /**
     * Displays reachedBrandSections through the adapter set in initDatas.
     */
    RecyclerView recyclerView;
    /**
     * 门店Id
     */
    private String storeId = "";
    /**
     * 员工Id
     */
    private String userId = "";
    /**
     * 门店名
     */
    private String storeName = "";
    /**
     * 员工名
     */
    private String userName = "";

    /**
     * Shown at the start of every report request and dismissed in both the success and failure
     * callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * isSupervisor decides whether the store and user names come from the intent or from shared
     * preferences; isStore hides the user-name title and is forwarded to the SKU page.
     */
    private boolean isSupervisor = false;
    private boolean isStore = false;

    /**
     * Fills the field defaults from the launching intent and pushes them into the views; no
     * requests are made here.
     */
    @Override
    protected void initViews() {
        context = this;
        txtTitle.setText("销量达成核查");
        // The toolbar back arrow returns the same dataType and dataDate as onBackPressed, so the
        // caller gets the current selection either way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dataType", dataType);
                intent.putExtra("dataDate", dataDate);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // These overwrite the field defaults, so a missing extra leaves null here, which the
        // checks below handle.
        dataType = getIntent().getStringExtra("dataType");
        dataDate = getIntent().getStringExtra("dataDate");

        // A missing type falls back to "2" with its label. A value other than "1" or "2" is kept
        // as is and leaves the type view's text unchanged.
        if (dataType != null) {
            if (dataType.equals("1")) {
                txtSalesType.setText("销售量");
            } else if (dataType.equals("2")) {
                txtSalesType.setText("销售额");
            }
        } else {
            dataType = "2";
            txtSalesType.setText("销售额");
        }
        // A missing or empty month defaults to the current month, formatted by sf as yyyy/MM.
        if (dataDate == null || dataDate.isEmpty()) {
            dataDate = sf.format(new Date());
        }

        // Missing extras leave these null, and getSalesReachedData sends them unchanged.
        storeId = getIntent().getStringExtra("storeId");
        userId = getIntent().getStringExtra("userId");

        isSupervisor = getIntent().getBooleanExtra("isSupervisor", false);
        isStore = getIntent().getBooleanExtra("isStore", false);


        // With isSupervisor false the names come from shared preferences, and empty strings are
        // used when nothing is stored there.
        if (isSupervisor) {
            storeName = getIntent().getStringExtra("storeName");
            userName = getIntent().getStringExtra("userName");
        } else {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");
            userName = SharedPreferenceService.getInstance().get("UserName", "");
        }

        // Store mode hides the user-name line; otherwise the title shows userName.
        if (isStore) {
            txtSalesTitle.setText("");
            txtSalesTitle.setVisibility(View.GONE);
        } else {
            txtSalesTitle.setText(userName);
            txtSalesTitle.setVisibility(View.VISIBLE);
        }


        txtSalesStore.setText(storeName);
        txtSalesDate.setText(dataDate);

        // Row size does not depend on content, so RecyclerView can skip remeasuring itself when
        // items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * The store list and the report are requested one after the other without waiting. The store
     * list only affects the store dialog and whether the store view is clickable.
     */
    @Override
    protected void initDatas() {
        //获取门店列表
        getMyStores();

        //类别选择列表
        typeNames.add("销售额");
        // The order of these adds is the order the type dialog lists them.
        typeNames.add("销售量");

        // The adapter shares the reachedBrandSections list, which getSalesReachedData clears and
        // refills in place.
        adapter = new SalesReachedBrandAdapter(R.layout.item_sales_reached_brand, R.layout.item_sales_reached_brand_header, reachedBrandSections);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: position=" + position);

                // The click position is used directly as an index into reachedBrandSections.
                SalesReachedBrandSection section = reachedBrandSections.get(position);
                //点击非品牌数据项和重要单品不做处理
                if (!section.isHeader && !section.t.isImportant()) {
                    // The SKU page receives the current filters plus the row's name and its
                    // category id as brandId. Request code 1001 lets onActivityResult recognise
                    // its answer.
                    Intent intent = new Intent(context, SalesReachedCheckSkuActivity.class);
                    intent.putExtra("dataType", dataType);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", userName);
                    intent.putExtra("dataDate", dataDate);
                    intent.putExtra("skuName", section.t.getName());
                    intent.putExtra("brandId", section.t.getCategoryId());
                    intent.putExtra("isStore", isStore);
                    startActivityForResult(intent, 1001);
                }

            }
        });

        //获取销量达成数据
        getSalesReachedData();
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * the current type and month.
     */
    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: dataType=" + dataType);
        Intent intent = new Intent();
        intent.putExtra("dataType", dataType);
        intent.putExtra("dataDate", dataDate);
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // Only RESULT_OK answers from the SKU page that carry data change state; any other result
        // leaves the filters as they were.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Each filter is replaced by the returned extra, so any extra the SKU page leaves
                // out becomes null here.
                storeName = data.getStringExtra("storeName");
                storeId = data.getStringExtra("storeId");
                dataDate = data.getStringExtra("dataDate");
                dataType = data.getStringExtra("dataType");
                txtSalesStore.setText(storeName);
                txtSalesDate.setText(dataDate);
                if (dataType.equals("1")) {
                    txtSalesType.setText("销售量");
                } else if (dataType.equals("2")) {
                    txtSalesType.setText("销售额");
                }
                Log.e(TAG, "onActivityResult: storeName=" + storeName);
                Log.e(TAG, "onActivityResult: storeId=" + storeId);
                Log.e(TAG, "onActivityResult: dataDate=" + dataDate);
                Log.e(TAG, "onActivityResult: dataType=" + dataType);
                // Reloads with the filters just returned by the SKU page.
                getSalesReachedData();
            }
        }
    }

    /**
     * Dispatches the three views bound with click handling by id; each opens a picker whose choice
     * reloads the report.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_sales_reached_date: {
                //选择时间
                showSelectDateDialog();
            }
            break;
            case R.id.txt_sales_reached_store: {
                //选择门店
                showSelectStoreDialog();
            }
            break;
            case R.id.txt_sales_reached_type: {
                //选择类别
                showSelectTypeDialog();
            }
            break;
        }
    }

    /**
     * Only year and month survive, because sf formats to yyyy/MM; the request later adds "/01" to
     * form a full date.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        dataDate = sf.format(date);

        Log.e(TAG, "onDateSet: dataDate=" + dataDate);

        txtSalesDate.setText(dataDate);
        //请求接口
        getSalesReachedData();

    }

    /**
     * 展示选择门店dialog
     */
    private void showSelectStoreDialog() {
        // The dialog lists storeNames, which stays empty until getMyStores finds more than one
        // store.
        ShowTypeDialog typeDialog = new ShowTypeDialog(this, "选择门店", false, 18);
        typeDialog.showDialog(storeNames);
        typeDialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String s) {
                txtSalesStore.setText(s);
                storeName = s;
                // The store id is found by matching names; with duplicate names the last match
                // wins, and with no match storeId keeps its old value.
                for (StoreModel model : storeModels) {
                    if (model.getStoreName().equals(s)) {
                        storeId = model.getStoreId();
                    }
                }
                getSalesReachedData();
            }
        });
    }

    /**
     * 展示选择type的dialog
     */
    private void showSelectTypeDialog() {
        ShowTypeDialog typeDialog = new ShowTypeDialog(this, "选择类别", false, 18);
        typeDialog.showDialog(typeNames);
        typeDialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String s) {
                txtSalesType.setText(s);
                // Maps the label to the code: "销售量" gives "1" and "销售额" gives "2"; any other text
                // leaves dataType unchanged but still reloads.
                if (s.equals("销售量")) {
                    dataType = "1";
                } else if (s.equals("销售额")) {
                    dataType = "2";
                }
                getSalesReachedData();
            }
        });
    }

    /**
     * 获取门店列表数据
     */
    private void getMyStores() {
        // Passes an empty string, 10000 and 0 to getStores and treats only status 200 as success.
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getStores("", 10000, 0, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                if (200 == listCommonModel.getStatus()) {
                    storeModels = listCommonModel.getContent().getList();
                    // An empty or null list only shows a toast, so storeNames stays empty.
                    if (storeModels == null || storeModels.size() == 0) {
                        Util.toastMsg("门店列表数据为空");
                    } else {
                        // With exactly one store, it is selected and the store view is disabled,
                        // so storeNames is not filled.
                        if (storeModels.size() == 1) {
                            txtSalesStore.setText(storeModels.get(0).getStoreName());
                            storeId = storeModels.get(0).getStoreId();
                            txtSalesStore.setEnabled(false);
                        } else {
                            //门店数量大于一则允许点击
                            txtSalesStore.setEnabled(true);
                            // Names are appended without clearing first, so repeated successful
                            // loads would add them again.
                            for (StoreModel model : storeModels) {
                                storeNames.add(model.getStoreName());
                            }
                        }

                    }
                } else {
                    // Any status other than 200 shows the server's message.
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures are passed to ZillaApi.dealNetError, and the stack trace is
                // printed.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取品牌SKU销量达成数据
     */
    private void getSalesReachedData() {
        // The dialog covers the request until either callback dismisses it.
        loadingDialog.show("正在加载数据");
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // The selected month plus "/01" sends the first day of that month, for example yyyy/MM
        // becomes yyyy/MM/01.
        service.getSalesReachedData(userId, storeId, dataType, dataDate + "/01", new Callback<CommonModel<SalesReachedBrandCommModel>>() {
            @Override
            public void success(CommonModel<SalesReachedBrandCommModel> listCommonModel, Response response) {
                loadingDialog.dismiss();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // Rebuilds the list in order: a category header, every category item, an
                    // important-item header, then every SKU item.
                    reachedBrandSections.clear();
                    SalesReachedBrandCommModel model = listCommonModel.getContent();
                    List<SalesReachedBrandItemModel> brandList = model.getCategoryCheckList();

                    SalesReachedBrandSection titleBrand = new SalesReachedBrandSection(true, "品类销售达成情况");
                    reachedBrandSections.add(titleBrand);

                    for (SalesReachedBrandItemModel itemModel : brandList) {
                        reachedBrandSections.add(new SalesReachedBrandSection(itemModel));
                    }
                    List<SalesReachedBrandItemModel> skuList = model.getSkuCheckList();
                    SalesReachedBrandSection titleSku = new SalesReachedBrandSection(true, "重要单品销售达成情况");
                    reachedBrandSections.add(titleSku);
                    for (SalesReachedBrandItemModel item : skuList) {
                        //设置为重要单品
                        item.setImportant(true);
                        reachedBrandSections.add(new SalesReachedBrandSection(item));
                    }
                    // The adapter is given the same list it already holds, and the refresh shows
                    // the rebuilt rows.
                    adapter.setNewData(reachedBrandSections);
                    adapter.notifyDataSetChanged();
                    // The header is built with dataType as it stands when the response arrives.
                    addHeaderData(model, dataType);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());

                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                // The failure path also dismisses the dialog, so it never stays open after a
                // failed request.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * addHeaderData(添加销量达成的头部)
     */
    private void addHeaderData(SalesReachedBrandCommModel model, String dataType) {

        // Type "1" builds the quantity header with one weekly list. Any other value builds the
        // amount header with tax-included and tax-excluded sections. In each weekly list the total
        // line is appended to the model's own list, so it appears as the last row.
        View view;
        if (dataType.equals("1")) {
            //获取销售量达成表的头部
            view = LayoutInflater.from(context).inflate(R.layout.layout_sales_reached_count, null);
            //月度目标
            TextView txtMonthTarget = (TextView) view.findViewById(R.id.txt_month_target_value);
            //周实际容器
            LinearLayout layoutWeekActual = (LinearLayout) view.findViewById(R.id.layout_this_week);
            //月度实际
            TextView txtMonthActual = (TextView) view.findViewById(R.id.txt_month_actual_value);
            //月度达成率
            TextView txtMonthRate = (TextView) view.findViewById(R.id.txt_month_rate_value);
            //周实际数据
            List<String> weekActual = model.getWeekActualList();
            //周合计
            weekActual.add("周合计：" + model.getWeekTotal());
            //设置周实际
            for (String item : weekActual) {
                // Each weekly entry gets its own inflated view, cast to TextView, so the root of
                // layout_sales_reached_text_view must be a TextView.
                View child = LayoutInflater.from(context).inflate(R.layout.layout_sales_reached_text_view, null);
                TextView textView = (TextView) child;
                textView.setText(item);
                layoutWeekActual.addView(textView);
            }
            //设置月度目标
            txtMonthTarget.setText(model.getMonthTarget());
            //设置月度实际
            txtMonthActual.setText(model.getMonthTotal());
            //设置月度达成率
            txtMonthRate.setText(model.getMonSalesRate());
        } else {
            //获取销售额达成表的header
            view = LayoutInflater.from(context).inflate(R.layout.layout_sales_reached_all, null);
            //含税容器
            //月度目标
            TextView txtMonthTargetWithTax = (TextView) view.findViewById(R.id.txt_month_target_with_tax_value);
            //周实际容器
            LinearLayout layoutWeekActualWithTax = (LinearLayout) view.findViewById(R.id.layout_this_week_with_tax);
            //月度实际
            TextView txtMonthActualWithTax = (TextView) view.findViewById(R.id.txt_month_actual_with_tax_value);
            //月度达成率
            TextView txtMonthRateWithTax = (TextView) view.findViewById(R.id.txt_month_rate_with_tax_value);
            //周实际数据
            List<String> weekActualWithTax = model.getWeekActualList();
            //周合计
            weekActualWithTax.add("周合计（含税）：" + model.getWeekTotal());
            //设置周实际
            for (String item : weekActualWithTax) {
                // Same per-entry rows as the quantity header, here filled from the tax-included
                // weekly list.
                View child = LayoutInflater.from(context).inflate(R.layout.layout_sales_reached_text_view, null);
                TextView textView = (TextView) child;
                textView.setText(item);
                layoutWeekActualWithTax.addView(textView);
            }
            //设置月度目标
            txtMonthTargetWithTax.setText(model.getMonthTarget());
            //设置月度实际
            txtMonthActualWithTax.setText(model.getMonthTotal());
            //设置月度达成率
            txtMonthRateWithTax.setText(model.getMonSalesRate());
            //不含税容器
            //月度目标
            TextView txtMonthTargetNoTax = (TextView) view.findViewById(R.id.txt_month_target_no_tax_value);
            //周实际容器
            LinearLayout layoutWeekActualNoTax = (LinearLayout) view.findViewById(R.id.layout_this_week_no_tax);
            //月度实际
            TextView txtMonthActualNoTax = (TextView) view.findViewById(R.id.txt_month_actual_no_tax_value);
            //月度达成率
            TextView txtMonthRateNoTax = (TextView) view.findViewById(R.id.txt_month_rate_no_tax_value);
            //周实际数据(不含税)
            List<String> weekActualListNoTax = model.getWeekActualListNoTax();
            //周合计
            weekActualListNoTax.add("周合计（不含税）：" + model.getWeekTotalNoTax());
            //设置周实际
            for (String item : weekActualListNoTax) {
                // Tax-excluded rows come from getWeekActualListNoTax, and its total from
                // getWeekTotalNoTax.
                View child = LayoutInflater.from(context).inflate(R.layout.layout_sales_reached_text_view, null);
                TextView textView = (TextView) child;
                textView.setText(item);
                layoutWeekActualNoTax.addView(textView);
            }
            //设置月度目标
            txtMonthTargetNoTax.setText(model.getMonthTargetNoTax());
            //设置月度实际
            txtMonthActualNoTax.setText(model.getMonthTotalNoTax());
            //设置月度达成率
            txtMonthRateNoTax.setText(model.getMonSalesRateNoTax());
        }

        // Removing the old header first keeps exactly one summary header after each reload.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(view);
    }

    /**
     * 弹出时间选择dialog
     */
    private void showSelectDateDialog() {
        TimePickerDialog.Builder timerpickerviewBuilder2;
        // The picker shows year and month only, covers the same fixed span before and after the
        // current time, and starts at now. Because this activity is the callback, a confirmed
        // choice arrives in onDateSet.
        timerpickerviewBuilder2 = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 31536000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 31536000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14);

        // Shown as a dialog fragment under the tag "all".
        timerpickerviewBuilder2.build().show(getSupportFragmentManager(), "all");
    }
}
