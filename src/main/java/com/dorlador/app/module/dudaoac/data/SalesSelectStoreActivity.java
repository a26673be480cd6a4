/*
 * Lists a supervisor's stores for one chosen day, shows each store's sales-report status, and
 * opens a store's sales detail when a row is tapped. Resume, search typing, clear, pull-to-refresh
 * and day stepping each reset paging and call getStoresData. That call fetches one page of stores,
 * tags each row with a ctrl id and hands the page to getStoreStatus, which merges the finished
 * flags and comments, appends the rows and advances the offset. loadGeneration ties every reply to
 * the reload that started it, so stale replies are dropped. dataDate feeds both requests, and the
 * day buttons are disabled when it equals three days ago or today.
 */
package com.dorlador.app.module.dudaoac.data;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SaleSearchStoresAdapter;
import com.dorlador.app.module.dudaoac.SalesSelectUserActivity;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

@InjectLayout(R.layout.activity_sales_select_store)
public class SalesSelectStoreActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    LinearLayout linearLayout;

    TextView tvTitle;
    ImageView clearBtn;//头部搜索模块
    EditText searchContent;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;

    TextView txtLastDay;//顶部日期模块
    TextView txtCurrentDay;
    TextView txtNextDay;

    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;

    /**
     * Set to this activity and used by the anonymous listeners and callbacks to build intents and
     * toasts.
     */
    private Context context;
    /**
     * Supplied through the LifeCircleInject annotation, not created here. Callbacks check it for
     * null before dismissing it.
     */
    @LifeCircleInject
    LoadingDialog dialog;

    private static final String TAG = "SalesSelectStoreActivity";

    private SaleSearchStoresAdapter searchStoresAdapter;

    /**
     * Sent with every store request. It is also the threshold in getStoreStatus: a page shorter
     * than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Offset of the next page. Every reload sets it to 0, and only a successful getStoreStatus
     * reply advances it by pageSize, so it stays a multiple of 20.
     */
    private int skipCount = 0;
    /**
     * Incremented whenever a store request starts at offset 0. Both callbacks capture the value
     * and return early if it has moved. For example, onResume starts generation 3, the user types
     * and generation 4 begins, and any late generation-3 reply is ignored.
     */
    private int loadGeneration = 0;

    /**
     * Prefix joined with a store id to form each row's ctrl id for the status request.
     */
    private String currentEntryId = AppConstant.SALETIBAO;
    /**
     * Semicolon-joined ctrl ids of the current page only. getStoresData rebuilds it per page, and
     * reloads also clear it.
     */
    private String currentEntry = "";

    /**
     * Used both to show dataDate and to build the strings that setTextViewEnable compares, so
     * every date must pass through this one pattern.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Lower bound for the previous-day button. It is computed once in initViews.
     */
    private String dateBeforeThree = "";
    /**
     * The day currently shown. It is sent to both requests and handed to the detail screens.
     */
    private String dataDate = "";

    /**
     * Read from the launching intent and only forwarded to the detail screens.
     */
    private boolean isSalesTotal = false;

    @Override
    protected void initViews() {
        context = this;

        tvTitle.setText("销量查询");
        isSalesTotal = getIntent().getBooleanExtra("isSalesTotal",false);

        dataDate = sf.format(new Date());
        txtCurrentDay.setText(dataDate);

        // Setting DATE to day minus 3 relies on the lenient Calendar rolling over. On the 2nd of a
        // month the day becomes -1, which lands in the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) - 3);
        dateBeforeThree = sf.format(calendar.getTime());
        setTextViewEnable();
    }

    @Override
    protected void initDatas() {
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);

        txtLastDay.setOnClickListener(this);
        txtNextDay.setOnClickListener(this);

        //设置默认数据adapter
        searchStoresAdapter = new SaleSearchStoresAdapter(new ArrayList<SalesSearchStoreModel>());
        recyclerView.setAdapter(searchStoresAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Makes the adapter call onLoadMoreRequested when the list reaches its end while load-more
        // is enabled.
        searchStoresAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.recy_drawable)));

        //item点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesSearchStoreModel salesSearchStoreModel = (SalesSearchStoreModel)adapter.getItem(position);
                String storeId = salesSearchStoreModel.getStoreId();

                // A store with more than one promoter goes to a user picker. Otherwise the single
                // promoter id is passed straight to the sales detail. Both use request code 1001,
                // so onActivityResult can pick up a day changed there.
                if(salesSearchStoreModel.getPromoterAcount() > 1){
                    Intent intent = new Intent(context, SalesSelectUserActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("storeName",salesSearchStoreModel.getStoreName());
                    intent.putExtra("dataDate",dataDate);
                    intent.putExtra("isSalesTotal", isSalesTotal);
                    startActivityForResult(intent,1001);
                }else{
                    Intent intent = new Intent(context, SubBrandSalesActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("storeName",salesSearchStoreModel.getStoreName());
                    intent.putExtra("dataDate",dataDate);
                    intent.putExtra("userId",salesSearchStoreModel.getPromoterId());
                    intent.putExtra("isSalesTotal", isSalesTotal);
                    startActivityForResult(intent,1001);
                }
            }
        });

        //edittext监听器
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field only hides the clear button and does not reload. When
                // clearBtn empties it, onClick performs the reload itself.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    // Every non-empty edit restarts from the first page with the new key, which
                    // also starts a new generation.
                    clearBtn.setVisibility(View.VISIBLE);
                    skipCount = 0;
                    currentEntry = "";
                    searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
                    getStoresData();
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset sequence as the other reloads, except that the swipe spinner is shown
                // instead of the dialog.
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
                getStoresData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any 1001 reply carrying data replaces the shown day. Android runs onResume after this
        // callback, and onResume reloads the list for the new day.
        if(1001 == requestCode && RESULT_OK == resultCode && data != null){
            dataDate = data.getStringExtra("dataDate");
            txtCurrentDay.setText(dataDate);
            setTextViewEnable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground restarts from the first page and shows the dialog,
        // including the return from a detail screen.
        skipCount = 0;
        currentEntry = "";
        searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
        dialog.show();
        getStoresData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clearBtn:
                // Setting empty text fires afterTextChanged, which only hides this button. The
                // reload that follows runs with an empty search key.
                searchContent.setText("");
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
                getStoresData();
                break;
            case R.id.re_search:
                // Swaps the collapsed search bar for the input row and focuses it. The flag value
                // 1 is InputMethodManager.SHOW_IMPLICIT.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                //显示软键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchContent, 1);
                break;
            case R.id.txt_sales_last_day:
                // Either branch can step only while its button is enabled, and setTextViewEnable
                // disables each button at its bound.
                getSpecifiedDayOfType(dataDate,true);
                break;
            case R.id.txt_sales_next_day:
                getSpecifiedDayOfType(dataDate,false);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 500 ms delay the next page is fetched. The offset advances by one page only once
        // a page has been added, e.g. 0 → 20 → 40.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getStoresData();
            }
        }, 500);
    }

    /**
     * 获取上一天的日期和下一天的日期
     */
    private void getSpecifiedDayOfType(String currentStrDate,boolean isBefore){
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sf.parse(currentStrDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int dayNumber = calendar.get(Calendar.DATE);
        if(isBefore){
            calendar.set(Calendar.DATE,dayNumber - 1);
        }else{
            calendar.set(Calendar.DATE,dayNumber + 1);
        }
        String dateStr = sf.format(calendar.getTime());
        dataDate = dateStr;
        txtCurrentDay.setText(dataDate);

        setTextViewEnable();

        skipCount = 0;
        currentEntry = "";
        searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
        dialog.show();
        getStoresData();
    }

    /**
     * 设置按钮可点击状态
     */
    private void setTextViewEnable(){
        if(dataDate.equals(dateBeforeThree)){
            txtLastDay.setEnabled(false);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_week_last_gray,0,0,0);
            txtLastDay.setTextColor(getResources().getColor(R.color.gray));
        }else{
            txtLastDay.setEnabled(true);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_week_last,0,0,0);
            txtLastDay.setTextColor(getResources().getColor(R.color.blue));
        }

        if(dataDate.equals(sf.format(new Date()))){
            txtNextDay.setEnabled(false);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_week_next_gray,0);
            txtNextDay.setTextColor(getResources().getColor(R.color.gray));
        }else{
            txtNextDay.setEnabled(true);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_week_next,0);
            txtNextDay.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * 获取门店数据
     */
    private void getStoresData() {
        // The trim means surrounding spaces never reach the server.
        String searchKey = "";
        if (searchContent != null) {
            searchKey = searchContent.getText().toString().trim();
        }
        // Only first-page requests open a new generation. Load-more requests share the generation
        // of the reload before them, so a reload started while a page is pending makes that page's
        // reply stale.
        if (skipCount == 0) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // Sends pageSize, skipCount, the search key and dataDate. The dialog and spinner stay up
        // until the status reply arrives, unless this reply ends the load.
        ZillaApi.NormalRestAdapter.create(StoreService.class).getAllStoreOfSupervisor(true, pageSize,skipCount, searchKey,dataDate,new Callback<CommonModel<ListCommon<List<SalesSearchStoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<SalesSearchStoreModel>>> commonModels, Response response) {
                // A reload began after this request, so its rows must not be mixed into the new
                // list.
                if (generation != loadGeneration) {
                    return;
                }
                int flag = commonModels.getStatus();

                if (200 == flag) {
                    List<SalesSearchStoreModel> salesSearchStoreModels = commonModels.getContent().getList();

                    if(salesSearchStoreModels != null && !salesSearchStoreModels.isEmpty()){
                        currentEntry = "";//每次进来就置空然后再添加进来不然会越加越多
                        for (SalesSearchStoreModel model : salesSearchStoreModels) {
                            if (model != null) {
                                // With store ids 7 and 9 and prefix P, ids become P_7 and P_9, and
                                // currentEntry becomes ";P_7;P_9".
                                String ctrlId = currentEntryId + "_" + model.getStoreId();
                                model.setCtrlId(ctrlId);
                                currentEntry = currentEntry + ";" + ctrlId;
                            }
                        }

                        Log.e(TAG, "success: currentEntry=" + currentEntry);

                        if(!TextUtils.isEmpty(currentEntry)){//接口调用此时需要处理多CtrlId的Http请求
                            // substring(1) drops the leading separator, giving "P_7;P_9". The same
                            // list object is passed on so the matched status can be written into
                            // these rows.
                            getStoreStatus(salesSearchStoreModels, currentEntry.substring(1));
                        }
                    }else{
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        // skipCount is always a multiple of pageSize, so this holds only on the
                        // first page. The toast appears when the search or day has no stores at
                        // all, not when later pages run out.
                        if (skipCount < pageSize) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        // No more pages: the load-more footer is ended for this list.
                        searchStoresAdapter.loadMoreEnd(true);
                    }

                } else if (403 == flag) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    swipe.setRefreshing(false);
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(SalesSelectStoreActivity.this.context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == flag) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    swipe.setRefreshing(false);
                    searchStoresAdapter.loadMoreFail();
                    Util.toastMsg(commonModels.getMsg());
                } else if (500 == flag) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    swipe.setRefreshing(false);
                    searchStoresAdapter.loadMoreFail();
                    Util.toastMsg(commonModels.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Stale failures are ignored. Current ones stop both loaders and let the adapter
                // offer a retry at the same offset.
                if (generation != loadGeneration) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                swipe.setRefreshing(false);
                searchStoresAdapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 查询门店状态
     */
    private void getStoreStatus(final List<SalesSearchStoreModel> salesSearchStoreModels, String ctrlIds) {
        // No request is started between getStoresData and this call, so the captured value matches
        // the generation of the store request that produced this page.
        final int generation = loadGeneration;
        ZillaApi.NormalRestAdapter
                .create(ProductService.class)
                .getSubBrandStatus(ctrlIds, dataDate,new Callback<CommonModel<List<StatusTaskModel>>>() {
                    @Override
                    public void success(CommonModel<List<StatusTaskModel>> commonModel, Response response) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The store and status requests are now both finished, so the spinner and
                        // dialog close whatever the status is.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));

                        int flag = commonModel.getStatus();
                        if (200 == flag) {
                            List<StatusTaskModel> statusTaskModels = commonModel.getContent();
                            if (statusTaskModels != null) {
                                // A page of 13 rows is the last one, so load-more is disabled and
                                // ended. A full page of 20 leaves it open, and the next scroll
                                // requests offset 20.
                                if (salesSearchStoreModels.size() < pageSize) {
                                    searchStoresAdapter.setEnableLoadMore(false);
                                    searchStoresAdapter.loadMoreEnd();
                                } else {
                                    searchStoresAdapter.loadMoreComplete();
                                }

                                //遍历两个list站点的状态
                                for (SalesSearchStoreModel searchStoreModel : salesSearchStoreModels) {
                                    for (StatusTaskModel statusTaskModel : statusTaskModels) {
                                        // Rows are matched by equal ctrl id.
                                        // When several status rows match one store, the last one
                                        // wins.
                                        if (searchStoreModel.getCtrlId().equals(statusTaskModel.getCtrlId())) {
                                            searchStoreModel.setFinished(statusTaskModel.getFinished());
                                            searchStoreModel.setComment(statusTaskModel.getComment());
                                        }
                                    }
                                }
                            } else {
                                // With no status list, the rows are still appended unmarked and
                                // load-more stays open.
                                searchStoresAdapter.loadMoreComplete();
                            }
                            // The offset grows by pageSize even for a short last page. By then
                            // load-more is disabled, so no further request is made with that
                            // offset.
                            searchStoresAdapter.addData(salesSearchStoreModels);
                            skipCount += pageSize;
                        } else if (403 == flag) {
                            // Same session handling as in getStoresData. In this branch the page's
                            // rows are not appended.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == flag) {
                            // The page is not appended and skipCount is unchanged, so a load-more
                            // retry fetches the same offset again.
                            searchStoresAdapter.loadMoreFail();
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == flag) {
                            searchStoresAdapter.loadMoreFail();
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        searchStoresAdapter.loadMoreFail();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }
}
