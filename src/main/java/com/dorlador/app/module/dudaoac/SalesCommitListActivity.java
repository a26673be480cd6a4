/*
 * Shows a store's submitted sales records in a paged RecyclerView with pull-to-refresh and
 * load-more. Tapping a row opens SalesCommitActivity with that record, and the toolbar button
 * opens it empty for a new entry. Each refresh and each onResume clear the list, reset paging and
 * fetch the first page, while onLoadMoreRequested moves SkipCount forward by pageSize.
 * listGeneration rises on each reset and is captured by every request, so replies to requests made
 * before the latest reset are dropped.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.Adapter.SalesListAdapter;
import com.dorlador.app.module.dudaoac.model.SalesModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_sales_list_commit)
public class SalesCommitListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "SalesCommitListActivity";

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @InjectView(R.id.recySales)//销量列表
    RecyclerView recyclerSales;


    private SalesListAdapter adapter;

    private int pageSize = 10;//每页显示元素的数量
    /**
     * Kept equal to (currentPage - 1) * pageSize. For example, page 3 skips 20 records.
     */
    private int SkipCount = 0;//跳过的第几条元素数

    private int currentPage = 1;//当前页数
    /**
     * Set from the total count on each successful reply, so it is 0 until the first page has
     * loaded.
     */
    private int maxPage;//最大页数
    private List<SalesModel> salesModels;
    private String StoreId;
    private boolean canEdit = true;
    /**
     * A response is applied only if this value has not changed since its request was sent.
     */
    private int listGeneration = 0;//列表重置次数

    @Override
    protected void initViews() {
        tvTitle.setText("销量提报");
        tvCommit.setText("添加");
        StoreId = getIntent().getStringExtra("storeId");//获取上一个页面的StoreId
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        Log.e(TAG, "initViews: StoreId=" + StoreId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
        recyclerSales.setLayoutManager(new LinearLayoutManager(this));
        recyclerSales.setHasFixedSize(true);
        adapter = new SalesListAdapter(new ArrayList<SalesModel>());
        recyclerSales.setAdapter(adapter);
        recyclerSales.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnLoadMoreListener(this, recyclerSales);//加载更多监听
        adapter.openLoadAnimation();
        // The tapped record and canEdit are passed on, so the edit screen opens with that single
        // row and with the commit text shown or hidden.
        recyclerSales.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesModel model = (SalesModel) adapter.getItem(position);
                Intent intent = new Intent(SalesCommitListActivity.this, SalesCommitActivity.class);
                intent.putExtra("storeId", StoreId);
                intent.putExtra("salesModel", model);
                intent.putExtra("canEdit", canEdit);
                Log.e(TAG, "onSimpleItemClick: storeId=" + StoreId);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initDatas() {
        // Pull-to-refresh runs the same reset as onResume: it discards older replies, empties the
        // list, goes back to page 1 and fetches.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listGeneration++;
                SkipCount = 0;
                adapter.setNewData(new ArrayList<SalesModel>());
                //刷新数据只重置为1
                currentPage = 1;
                //网络请求获取最新数据
                getList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        listGeneration++;
        SkipCount = 0;
        adapter.setNewData(new ArrayList<SalesModel>());
        currentPage = 1;
        getList();
    }

    @OnClick({R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit://销量提报
                // With no salesModel or canEdit extra, the commit screen opens as a new entry that
                // can be edited.
                Intent intent = new Intent(SalesCommitListActivity.this, SalesCommitActivity.class);
                intent.putExtra("storeId", StoreId);
                startActivity(intent);
                break;
        }
    }

    //获取销量列表
    public void getList() {
        // Captured before the request so the callbacks can tell whether a reset happened while it
        // was in flight.
        final int generation = listGeneration;
        ZillaApi.NormalRestAdapter.create(Service.class)
                .querySingleVolumeList(pageSize, SkipCount, StoreId, new Callback<CommonModel<ListCommon<List<SalesModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<SalesModel>>> listCommonCommonModel, Response response) {
                        if (generation != listGeneration) {
                            return;
                        }
                        Log.e(TAG, "success: listCommonCommonModel=" + new Gson().toJson(listCommonCommonModel));
                        if (swipe != null) {
                            swipe.setRefreshing(false);//关闭刷新动画
                        }
                        if (200 == listCommonCommonModel.getStatus()) {
                            // Pages are appended with addData; only a reset replaces the list's
                            // contents.
                            salesModels = listCommonCommonModel.getContent().getRows();
                            int totalCount = listCommonCommonModel.getContent().getTotalCount();
                            if (totalCount == 0) {
                                Toast.makeText(SalesCommitListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                            // Rounds up. For a pageSize of 10, a total of 25 gives 3 pages, 20
                            // gives 2, and 0 gives 0.
                            maxPage = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                            Log.e(TAG, "success: maxPage=" + maxPage);
                            Log.e(TAG, "success: totalCount=" + totalCount);
                            adapter.addData(salesModels);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (generation != listGeneration) {
                            return;
                        }
                        // Stops the spinner and rolls back a failed later page so it can be
                        // retried; no message is shown.
                        swipe.setRefreshing(false);//关闭刷新动画
                        // A failed first page leaves paging as it is; pull-to-refresh fetches it
                        // again.
                        if (currentPage > 1) {
                            currentPage--;
                            SkipCount = SkipCount - pageSize;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e(TAG, "success: currentPage=" + currentPage);
        Log.e(TAG, "success: adapter.getData().size()=" + adapter.getData().size());
        recyclerSales.postDelayed(new Runnable() {
            @Override
            public void run() {
                // More pages exist while currentPage is below maxPage. For example, with maxPage
                // 3, a call on page 3 ends loading.
                if (currentPage < maxPage) {
                    currentPage++;
                    SkipCount = SkipCount + pageSize;
                    getList();
                    // Marks this load as done right after the request starts; the new rows are
                    // added later by the success callback.
                    adapter.loadMoreComplete();
                } else {
                    // Passing true hides the end-of-list footer when fewer than 6 records are
                    // shown; larger lists show it.
                    if (adapter.getData().size() < 6) {
                        adapter.loadMoreEnd(true);//显示加载完成
                    } else {
                        adapter.loadMoreEnd(false);
                    }
                }
            }
        }, 500);
    }
}
