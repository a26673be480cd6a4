/*
 * Shows a store's procurement records in a paged, pull-to-refresh list and lets the user open, add
 * or delete a record. Each full reload (onResume, swipe refresh, successful delete) empties the
 * adapter, resets skipCount to 0 and calls getProcurementList. Load-more instead advances
 * skipCount by pageSize before making the same call. getProcurementList appends each returned page
 * and tells the adapter whether more pages may follow, while onPageFailed rolls the offset back so
 * a failed page can be requested again. storeId and canEdit come from the launching intent and are
 * passed on to SubBrandProcurementActivity.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.salesac.Adapter.ProcurementListAdapter;
import com.dorlador.app.module.salesac.model.ProcurementListModel;
import com.dorlador.app.module.service.ProductService;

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
 * Implements RequestLoadMoreListener so the adapter registered in initViews can call
 * onLoadMoreRequested when the list reaches its end.
 */
@InjectLayout(R.layout.activity_sales_list_commit)
public class ProcurementSalesListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "ProcurementSalesListActivity";

    TextView tvTitle;
    TextView tvCommit;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerSales;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private ProcurementListAdapter adapter;
    private List<ProcurementListModel> salesModels;
    private Context context;
    /**
     * Serves both as the request page size and as the last-page threshold: a page with fewer than
     * 20 items ends paging.
     */
    private int pageSize = 20;
    /**
     * Offset of the next page to request: 0 for the first page, then 20, 40 and so on after each
     * load-more, and back to 0 on every full reload.
     */
    private int skipCount = 0;
    private String storeId;
    /**
     * Defaults to true when the intent carries no "canEdit" extra.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("进货管理");
        tvCommit.setText("新增");
        // Null if the intent has no "storeId" extra; it is passed unchanged to requests and child
        // screens.
        storeId = getIntent().getStringExtra("storeId");
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
            tvCommit.setVisibility(View.INVISIBLE);
        }
        //设置布局管理器
        recyclerSales.setLayoutManager(new LinearLayoutManager(this));
        recyclerSales.setHasFixedSize(true);
        adapter = new ProcurementListAdapter(new ArrayList<ProcurementListModel>());
        recyclerSales.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.recy_drawable));
        recyclerSales.addItemDecoration(itemDecoration);
        adapter.setOnLoadMoreListener(this, recyclerSales);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the activity's adapter field, because the callback
                // parameter shadows the field's name.
                ProcurementListModel inStoreModel = ProcurementSalesListActivity.this.adapter.getItem(position);
                Intent intent = new Intent(context, SubBrandProcurementActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("postData", inStoreModel.getPostDate());
                // Existing records are always opened with canEdit false, whatever this screen's
                // own flag is; only the add path forwards canEdit.
                intent.putExtra("canEdit", false);
                intent.putExtra("procurementListId", String.valueOf(inStoreModel.getProcurementListId()));
                startActivity(intent);
            }

        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ProcurementListModel procurement = ProcurementSalesListActivity.this.adapter.getItem(position);
                // A null item means there is nothing to delete, so no confirmation dialog is
                // shown.
                if (procurement != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("您确定删除此条进货数据吗？");
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both delete callbacks dismiss this dialog again.
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            deleteProcurementById(String.valueOf(procurement.getProcurementListId()));
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, including the return from
        // SubBrandProcurementActivity. The list is therefore rebuilt from offset 0 and shows
        // records added there instead of keeping stale pages.
        adapter.setNewData(new ArrayList<ProcurementListModel>());
        skipCount = 0;
        getProcurementList();
    }

    /**
     * Only the view with id toolbar_tv_commit is handled; it opens SubBrandProcurementActivity
     * without a procurementListId, forwarding canEdit.
     */
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.toolbar_tv_commit) {
            Intent intent = new Intent(context, SubBrandProcurementActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("canEdit", canEdit);
            startActivity(intent);
        }
    }

    @Override
    protected void initDatas() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onResume: clear the rows, go back to offset 0, then fetch the
                // first page.
                adapter.setNewData(new ArrayList<ProcurementListModel>());
                skipCount = 0;
                getProcurementList();
            }
        });
    }

    /**
     * Fetches one page at the current skipCount and pageSize and appends it to the adapter.
     * Callers must set skipCount before calling: reset it for a reload, or advance it for
     * load-more.
     */
    public void getProcurementList() {
        ProductService courseService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        courseService.getProcurementList(true, pageSize, skipCount, storeId, new Callback<CommonModel<List<ProcurementListModel>>>() {
            @Override
            public void success(CommonModel<List<ProcurementListModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                // 200 is success. 403 sends the user to log in, 201 and 500 show the server's
                // message, and any other status shows a generic failure toast.
                if (200 == status) {
                    salesModels = listCommonModel.getContent();
                    // A null or empty page ends paging. The "no data" toast appears for any empty
                    // page, including a later page requested after a full page of exactly 20.
                    if (salesModels == null || salesModels.size() == 0) {
                        adapter.loadMoreEnd();
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        adapter.addData(salesModels);
                        // Example: a full page of 20 calls loadMoreComplete, so the next load-more
                        // requests skip 20; a page of 7 calls loadMoreEnd and paging stops.
                        if (salesModels.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (403 == status) {
                    // Every non-success branch calls onPageFailed first, so a failed load-more
                    // page restores its offset.
                    onPageFailed();
                    MyUtils.gotoLoginActivity(context);
                } else if (201 == status || 500 == status) {
                    onPageFailed();
                    Util.toastMsg(listCommonModel.getMsg());
                } else {
                    onPageFailed();
                    Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or conversion failure also stops the refresh spinner and undoes a
                // pending load-more offset.
                swipe.setRefreshing(false);
                onPageFailed();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Undoes only a load-more advance. Example: skipCount 40 becomes 20 and the adapter shows
     * load-more failed, so a retry requests 40 again. At 0 (the first page) nothing changes.
     */
    private void onPageFailed() {
        if (skipCount >= pageSize) {
            skipCount -= pageSize;
            adapter.loadMoreFail();
        }
    }

    /**
     * Deletes one record by id. On status 200 it reloads the list from offset 0 so the removed row
     * disappears and the pages are fetched again.
     */
    private void deleteProcurementById(String procurementId) {
        ProductService relayPointService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        relayPointService.deleteProcurement(procurementId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    // Reset and reload in the same order as onResume, so the new data is not
                    // appended to the old rows.
                    adapter.setNewData(new ArrayList<ProcurementListModel>());
                    skipCount = 0;
                    getProcurementList();
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else if (201 == status || 500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else {
                    Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 500 ms, then advances the offset inside the runnable, so skipCount changes only
        // when the next request is actually made.
        recyclerSales.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize;
                getProcurementList();
            }
        }, 500);
    }
}
