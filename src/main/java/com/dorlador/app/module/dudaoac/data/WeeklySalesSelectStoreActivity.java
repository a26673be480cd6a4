/*
 * Shows a paged, searchable list of stores for one selected week and opens a per-store sales
 * screen when a store is tapped. On start it fetches the list of weeks, picks the last one and
 * loads the first page of stores for that week. Each page is then sent back to the server for
 * per-store status, merged by ctrlId, and only then appended to the adapter. A change of week, new
 * search text, the clear button or pull-to-refresh each reset skipCount and the list before
 * reloading. storesRequestId is bumped for every fresh first page, so replies to older requests
 * are dropped. weekIndex and weekDateModels are shared by all these paths and handed to the next
 * screen, which can send back a new weekIndex.
 */
package com.dorlador.app.module.dudaoac.data;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SaleSearchStoresAdapter;
import com.dorlador.app.module.dudaoac.WeeklySalesSelectUserActivity;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.WeekDateModel;
import com.dorlador.app.module.salesac.work.SubBrandWeeklySalesActivity;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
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
 * 选择门店
 */
@InjectLayout(R.layout.activity_weekly_sales_select_store)
public class WeeklySalesSelectStoreActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    private static final String TAG = "WeeklySalesSelectStoreActivity";
    LinearLayout linearLayout;
    TextView tvTitle;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    ImageView imgWeekLast;//切换上一周
    ImageView imgWeekNext;//切换下一周
    TextView txtWeeklyDate;//选择的周时间

    @LifeCircleInject
    LoadingDialog loadingDialog;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;

    /**
     * Page size sent to the server, also used as the last-page test: a page with fewer than 20
     * stores ends load-more.
     */
    private int pageSize = 20;
    /**
     * Offset of the next page; 0 means a fresh first page, which also bumps storesRequestId in
     * getStoresData. For example, after two load-more steps it is 40.
     */
    private int skipCount = 0;
    /**
     * Generation counter: callbacks and delayed load-more runs remember its value and quit if it
     * has changed, so a reply to an older search or week cannot add rows to the new list.
     */
    private int storesRequestId = 0;
    /**
     * Prefix of every store's ctrlId, which is built as this value, an underscore and the store
     * id.
     */
    private String currentEntryId = AppConstant.WEEK_SALE_REPORT;
    /**
     * Semicolon-joined ctrlIds of the latest page, sent to the status request once the leading
     * separator is cut off; it is emptied whenever the list restarts.
     */
    private String currentEntry = "";

    /**
     * Weeks from the server, indexed by weekIndex. Until getWeekDateData succeeds it is empty, so
     * get throws in the store and status loaders and they stop with a toast.
     */
    private ArrayList<WeekDateModel> weekDateModels = new ArrayList<>();
    private WeekDateModel dateModel;
    /**
     * Position of the chosen week in weekDateModels; 7 is the last slot of the eight weeks
     * getWeekDateData accepts.
     */
    private int weekIndex = 7;//调整到最末位

    private SaleSearchStoresAdapter searchStoresAdapter;
    private Context context;

    /**
     * Next-week is hidden because the screen starts on the newest week; the week request's success
     * then loads the first store page.
     */
    @Override protected void initViews() {
        context = this;
        tvTitle.setText("销量查询");
        imgWeekNext.setVisibility(View.GONE);
        //获取所有周的数据
        getWeekDateData();
    }

    /**
     * Wires the click listeners, the adapter with load-more, item taps, search typing and
     * pull-to-refresh. Both tap targets start with request code 1001 and carry the week list and
     * index, so onActivityResult can take back the week chosen there.
     */
    @Override protected void initDatas() {
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        imgWeekLast.setOnClickListener(this);
        imgWeekNext.setOnClickListener(this);

        searchStoresAdapter = new SaleSearchStoresAdapter(new ArrayList<>());
        recyclerView.setAdapter(searchStoresAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchStoresAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, this.getResources().getDrawable(R.drawable.recy_drawable)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesSearchStoreModel model = (SalesSearchStoreModel) adapter.getItem(position);
                String storeId=model.getStoreId();
                int count=model.getPromoterAcount();
                // With more than one promoter the user picks one first; otherwise the store's
                // single promoter id goes straight to the sales screen.
                if(count>1){
                    Intent intent =new Intent(context, WeeklySalesSelectUserActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("storeName", model.getStoreName());
                    intent.putParcelableArrayListExtra("weekDateModels", weekDateModels);
                    intent.putExtra("weekIndex", weekIndex);
                    startActivityForResult(intent, 1001);

                }
                else{
                    Intent intent =new Intent(context, SubBrandWeeklySalesActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("storeName", model.getStoreName());
                    intent.putExtra("userId", model.getPromoterId());
                    intent.putParcelableArrayListExtra("weekDateModels", weekDateModels);
                    intent.putExtra("weekIndex", weekIndex);
                    intent.putExtra("canSelectWeek", true);//可以选择周数据
                    startActivityForResult(intent, 1001);
                }

            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            // An emptied field only hides the clear button, because the clear button reloads by
            // itself. Any change that leaves text in the field restarts the search from offset 0
            // with an empty list, so each typed character sends a new request.
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);

                    skipCount = 0;
                    currentEntry = "";
                    searchStoresAdapter.setNewData(new ArrayList<>());

                    getStoresData();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset matches the search path: offset 0, no pending ctrlIds and an empty
                // adapter before page one is requested again.
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<>());

                getStoresData();
            }
        });
    }
    /**
     * Takes the week chosen on the next screen and reloads stores for it. A result without the
     * extra gives index 0, the oldest week.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                weekIndex = data.getIntExtra("weekIndex", 0);
                dealWeekDate(weekIndex);
            }
        }
    }
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_search: {
                // Swaps the search placeholder for the input row, focuses the field and asks for
                // the soft keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                //获得输入法管理器
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);//显示软键盘
                break;
            }
            case R.id.clearBtn: {
                // setText("") fires afterTextChanged with empty text, which only hides the button,
                // so the reload of the unfiltered list is done here.
                searchContent.setText("");
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<>());
                getStoresData();
                break;
            }
            case R.id.img_weekly_sales_last_week: {
                // The pre-decrement changes the field before dealWeekDate reads it, and
                // dealWeekDate hides the arrow at each end. For example, from 7 a tap gives 6 and
                // shows both arrows.
                dealWeekDate(--weekIndex);
                break;
            }
            case R.id.img_weekly_sales_next_week: {
                dealWeekDate(++weekIndex);
                break;
            }
        }
    }
    /**
     * Waits 500 ms, then asks for the next page unless a fresh first page started in the meantime,
     * which shows up as a changed storesRequestId. For example, skipCount goes from 20 to 40;
     * since it is not 0, the generation is kept and the reply is accepted.
     */
    @Override public void onLoadMoreRequested() {
        final int requestId = storesRequestId;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (requestId != storesRequestId) {
                    return;
                }
                skipCount=skipCount+ pageSize;
                getStoresData();
                searchStoresAdapter.loadMoreComplete();
            }
        }, 500);
    }

    /**
     * Sets the arrow visibility for the index, shows the week range and reloads page one for that
     * week. The parameter shadows the field, and callers pass the field's value. With eight weeks,
     * 7 hides next, 0 hides last, and 1 to 6 show both. An index outside 0 to size-1 changes only
     * the arrows, leaving the label and list as they were.
     */
    private void dealWeekDate(int weekIndex) {
        if (weekDateModels == null || weekDateModels.isEmpty()) {
            imgWeekNext.setVisibility(View.GONE);
            imgWeekLast.setVisibility(View.GONE);
            Toast.makeText(context, "周数据为空，请联系管理员", Toast.LENGTH_SHORT).show();
            return;
        }
        if(weekIndex==weekDateModels.size()-1){//当选择的为最大数据时，不能再选择下一周
            imgWeekNext.setVisibility(View.GONE);
            imgWeekLast.setVisibility(View.VISIBLE);
        } else if (weekIndex == 0) {
            imgWeekLast.setVisibility(View.GONE);
            imgWeekNext.setVisibility(View.VISIBLE);
        } else {
            imgWeekNext.setVisibility(View.VISIBLE);
            imgWeekLast.setVisibility(View.VISIBLE);
        }
        if (weekIndex >= 0 && weekIndex < weekDateModels.size()) {
            dateModel = weekDateModels.get(weekIndex);
            if (dateModel != null) {
                txtWeeklyDate.setText(dateModel.getWeekStart() + "-" + dateModel.getWeekEnd());
                if (loadingDialog != null) {
                    loadingDialog.show("数据加载中...");
                }
                // The reset runs before the load so getStoresData starts a new generation and rows
                // from the previous week are cleared.
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<>());
                getStoresData();
            }
        }
    }
    /**
     * Only a status-200 reply with exactly eight weeks selects the last week and triggers the
     * first store load. Any other size still replaces weekDateModels but leaves weekIndex
     * unchanged and loads nothing.
     */
    private void getWeekDateData() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getWeeklyDateData(new Callback<CommonModel<List<WeekDateModel>>>() {

            @Override
            public void success(CommonModel<List<WeekDateModel>> result, Response arg1) {
                int status = result.getStatus();
                if (200 == status) {
                    weekDateModels = (ArrayList<WeekDateModel>) result.getContent();
                    if (weekDateModels != null && weekDateModels.size() == 8) {//获取到了8周的数据
                        weekIndex = weekDateModels.size() - 1;//最大值
                        dealWeekDate(weekIndex);
                    }
                } else {
                    Util.toastMsg(result.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * 获取所有门店
     */
    private void getStoresData() {
        // The search text and week are read at call time, so callers set skipCount and clear the
        // adapter before calling.
        String keyStr = searchContent.getText().toString().trim();
        WeekDateModel dateTime = null;
        // No weeks or an out-of-range index makes get throw; the exception is caught and treated
        // as a missing week below.
        try {
            dateTime = weekDateModels.get(weekIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateTime == null) {
            Toast.makeText(context, "周日期为空，请重新选择周日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a fresh first page gets a new generation; later pages keep the current one so their
        // replies still match.
        if (skipCount == 0) {
            storesRequestId++;
        }
        final int requestId = storesRequestId;
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getAllStoreOfSupervisorWeek(true, pageSize, skipCount, keyStr, dateTime.getWeekStart(), dateTime.getWeekEnd(), new Callback<CommonModel<ListCommon<List<SalesSearchStoreModel>>>>() {

            @Override
            public void success(CommonModel<ListCommon<List<SalesSearchStoreModel>>> model, Response response) {
                // A reply from an older generation is ignored entirely, leaving the spinner to
                // whichever request is current.
                if (requestId != storesRequestId) {
                    return;
                }
                int status = model.getStatus();
                if (200 == status) {
                    List<SalesSearchStoreModel> modelList = model.getContent().getList();
                    if (modelList != null && !modelList.isEmpty()) {
                        currentEntry = "";
                        // Each non-null store gets the ctrlId currentEntryId_storeId, appended
                        // after a ';'. Two stores A and B give
                        // ";currentEntryId_A;currentEntryId_B", and substring(1) drops the first
                        // separator. The spinner and refresh indicator are cleared in the status
                        // callback, not here.
                        for (SalesSearchStoreModel product : modelList) {
                            if (product != null) {
                                String ctrlId = currentEntryId + "_" + product.getStoreId();
                                product.setCtrlId(ctrlId);

                                currentEntry = currentEntry + ";" + ctrlId;
                            }
                        }
                        if (!TextUtils.isEmpty(currentEntry)) {
                            getStoreStatus(modelList, currentEntry.substring(1));
                        }
                    } else {
                        // With no rows, the toast shows only when skipCount is below pageSize,
                        // that is on the first page, so reaching the end of later pages is silent.
                        // loadMoreEnd(true) then ends paging.
                        if (skipCount < pageSize) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        searchStoresAdapter.loadMoreEnd(true);
                    }
                } else if (403 == status) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Status 403: the session is rejected, so auto-login is cleared, the login
                    // screen opens and this screen closes.
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();

                } else if (201 == status) {
                    if (swipe != null) {
                        swipe.setRefreshing(false);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    if (swipe != null) {
                        swipe.setRefreshing(false);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取门店的状态
     */
    private void getStoreStatus(final List<SalesSearchStoreModel> models, String entryIds) {
        // Asks the server for the finished flag and comment of each ctrlId in the current week,
        // merges them into models and appends the page. It captures the generation current at call
        // time, so a reset between the store reply and the status reply drops this page.
        WeekDateModel weekDateModel = null;
        try {
            weekDateModel = weekDateModels.get(weekIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (weekDateModel == null) {
            Toast.makeText(context, "周日期为空，请重新选择周日期", Toast.LENGTH_SHORT).show();
            return;
        }
        final int requestId = storesRequestId;
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getWeekSubBrandStatus(entryIds, weekDateModel.getWeekStart(), weekDateModel.getWeekEnd(), new Callback<CommonModel<List<StatusTaskModel>>>() {

            @Override
            public void success(CommonModel<List<StatusTaskModel>> result, Response arg1) {
                // Stale replies are dropped before the indicators are touched, so a newer request
                // keeps its spinner.
                if (requestId != storesRequestId) {
                    return;
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                int status = result.getStatus();
                if (200 == status) {
                    List<StatusTaskModel> statusModels = result.getContent();

                    if (statusModels != null) {
                        // A page shorter than pageSize is treated as the last one and load-more is
                        // switched off. For example, 13 stores end paging, while exactly 20 allow
                        // one more request.
                        if (models.size() < pageSize) {
                            searchStoresAdapter.setEnableLoadMore(false);
                            searchStoresAdapter.loadMoreEnd();
                        } else {
                            searchStoresAdapter.loadMoreComplete();
                        }
                        for (SalesSearchStoreModel storeModel : models) {
                            for (StatusTaskModel statusModel : statusModels) {
                                // A status row applies when its ctrlId equals the store's
                                // ctrlId. Stores with no matching row keep their own finished and
                                // comment values.
                                if (storeModel.getCtrlId().equals(statusModel.getCtrlId())) {
                                    storeModel.setFinished(statusModel.getFinished());
                                    storeModel.setComment(statusModel.getComment());
                                }
                            }
                        }
                    }
                    // The page is appended even when statusModels is null; the stores then keep
                    // their values from the store list.
                    searchStoresAdapter.addData(models);
                } else if (403 == status) {
                    // Same 403 handling as the store request: clear auto-login, open the login
                    // screen and close this one.
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();

                } else if (201 == status) {
                    Util.toastMsg(result.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(result.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                swipe.setRefreshing(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }
}
