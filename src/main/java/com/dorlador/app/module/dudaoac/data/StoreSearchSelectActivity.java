/*
 * Shows a paged, searchable list of stores; tapping a store opens ProcurementSalesListActivity for
 * it with editing off. Typing text, tapping the clear icon and pulling to refresh each reset
 * SkipCount to 0, empty the adapter and call getMyStores again. Load-more moves SkipCount forward
 * by PageSize. Every getMyStores call takes a new requestSeq number, and callbacks or delayed
 * load-mores holding an older number do nothing, so only the newest request changes the list,
 * SkipCount or the loading indicators.
 */
package com.dorlador.app.module.dudaoac.data;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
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

@InjectLayout(R.layout.activity_single_store_select)
public class StoreSearchSelectActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = StoreSearchSelectActivity.class.getSimpleName();
    LinearLayout layoutStoreSelect;  //主屏幕
    TextView tvTitle;
    // 搜索
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    SwipeRefreshLayout swipe;
    @LifeCircleInject
    LoadingDialog dialog;  //加载进度条
    RecyclerView recyclerView;  //门店列表
    private StoreSelectAdapter adapter;
    /**
     * Serves as both the page size sent to the server and the step by which load-more moves
     * SkipCount.
     */
    private int PageSize = 20; // 每页请求数据20个
    /**
     * Offset of the next page; after two successful load-mores it is 40.
     */
    private int SkipCount = 0; // 从这开始给数据
    private Context context;
    private String searchStr;  // 搜索框内容
    /**
     * Raised by each getMyStores call and compared against the value each callback captured, so
     * results from older requests are dropped.
     */
    private int requestSeq = 0;  // 最新请求序号

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("门店选择");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        // Tapping the screen background hides the soft keyboard (see onClick).
        layoutStoreSelect.setOnClickListener(this);
        adapter = new StoreSelectAdapter(new ArrayList<StoreModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page loaded so
                // far.
                StoreModel storeModel = (StoreModel) adapter.getData().get(position);
                Log.e(TAG, "onSimpleItemClick: storeModel=" + storeModel.getStoreId());
                Intent intent = new Intent();
                intent.setClass(context, ProcurementSalesListActivity.class);
                intent.putExtra("storeId", storeModel.getStoreId());
                intent.putExtra("canEdit", false);
                startActivity(intent);
            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting all the text only hides the clear icon and does not reload. Every
                // change that leaves text behind starts a new first-page search, so each keystroke
                // sends a request.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    SkipCount = 0;  // 重置数据
                    adapter.setNewData(new ArrayList<>());
                    getMyStores();
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SkipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The blocking dialog is shown only for this first load; later loads rely on the swipe and
        // load-more indicators.
        dialog.show();
        getMyStores();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn:
                // 清楚搜索框
                searchContent.setText("");
                SkipCount = 0;
                // 重置数据
                adapter.setNewData(new ArrayList<>());
                getMyStores();
                break;
            case R.id.layout_store_select:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.re_search:
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imms = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // This is the last case, so it ends without a break.
                imms.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The current sequence number is captured now. If a search or refresh starts during the
        // 500 ms delay, the page step is skipped. For example, the captured value is 3, typing
        // raises requestSeq to 4, and run returns.
        final int seq = requestSeq;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq != requestSeq)
                    return;
                // For example, 0 becomes 20, so the next request asks for stores 21–40.
                SkipCount = SkipCount + PageSize;  // 重置从哪里开始拿数据
                getMyStores();
            }
        }, 500);
    }

    private void getMyStores() {
        if (this.isFinishing())
            return;
        searchStr = searchContent.getText().toString().trim();
        // Pre-incrementing gives this request the newest number, so any older requests still in
        // flight become stale.
        final int seq = ++requestSeq;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getStores(searchStr, PageSize, (SkipCount), new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                // A stale response returns before touching the dialog or swipe state; the newest
                // request's own callback clears them.
                if (seq != requestSeq)
                    return;
                Log.e(TAG, "getMyStores===" + new Gson().toJson(listCommonModel));
                if (dialog != null)
                    dialog.dismiss();
                if (swipe != null)
                    swipe.setRefreshing(false);
                switch (listCommonModel.getStatus()) {
                    case 200:
                        // This assumes getContent() is non-null on a 200.
                        List<StoreModel> storeModels = listCommonModel.getContent().getList();
                        if (storeModels == null || storeModels.size() == 0) {
                            // Only an empty first page (SkipCount 0) shows a toast, and the
                            // message depends on whether the search box is empty. An empty later
                            // page just ends load-more without a toast.
                            if (SkipCount < PageSize)
                                if (searchContent.getText().toString().trim().isEmpty()) {
                                    Util.toastMsg("门店为空，请联系管理员");
                                } else {
                                    Util.toastMsg("暂无数据，请更换查询条件");
                                }
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(storeModels);
                            // A short page means no more data. For example, 13 stores against a
                            // PageSize of 20 ends load-more; exactly 20 allows another request.
                            if (storeModels.size() < PageSize) {
                                adapter.loadMoreEnd();// 这里代表已经没有更多数据
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        break;
                    case 403:
                        UserConfig.getInstance().clearAutoLogin();
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 201:
                        Util.toastMsg(listCommonModel.getMsg());
                        break;
                    case 500:
                        Util.toastMsg(listCommonModel.getMsg());
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (seq != requestSeq)
                    return;
                if (dialog != null)
                    dialog.dismiss();
                if (swipe != null)
                    swipe.setRefreshing(false);
                // This undoes the step added by onLoadMoreRequested, so a retry asks for the same
                // page again. For example, 40 goes back to 20, while a failed first page at 0
                // stays at 0.
                if (SkipCount >= PageSize)
                    SkipCount = SkipCount - PageSize;
                // This marks the load-more footer as failed; the list already loaded stays in
                // place.
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
