/*
 * Shows a store's near-expiry collection records as a paged list and opens either an editable or a
 * read-only screen for a tapped record. Pages come from ProductService, using pageSize as the page
 * length and skipCount as the offset. onResume and pull-to-refresh both clear the adapter and
 * restart at offset 0, while the adapter's load-more callback advances the offset by one page.
 * getWillExpireList's callbacks append results, tell the adapter whether more pages exist, and on
 * error move the offset back one page. isFinish, read from the launching intent, hides the add
 * button and opens today's records without edit rights.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.dorlador.app.module.sales.adapter.WillExpireListAdapter;
import com.dorlador.app.module.sales.model.WillExpireContentModel;
import com.dorlador.app.module.sales.model.WillExpireListModel;
import com.dorlador.app.module.service.ProductService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 临期品列表页面
 */
@InjectLayout(R.layout.activity_will_expire_list)
public class WillExpireListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = WillExpireListActivity.class.getSimpleName();

    private WillExpireListAdapter adapter;
    private Context context;
    private String storeId;
    //页面显示条数
    private int pageSize = 20;
    //开始条数
    private int skipCount = 0;
    TextView tvTitle;
    TextView tvCommit;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;
    /**
     * Holds only the most recent page from the server; the adapter keeps the accumulated rows.
     */
    private List<WillExpireListModel> expireListModels;
    /**
     * The true default is replaced in initViews by the intent extra, which falls back to false
     * when the launcher sends none.
     */
    private boolean isFinish = true;
    /**
     * Shared by the item click handler and isSameDay; the pattern keeps only year, month and day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("临期品采集");
        tvCommit.setText("新增");

        storeId = getIntent().getStringExtra("storeId");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        Log.e(TAG, "initViews: storeId=" +storeId );

        // A finished collection takes no new entries, so the add button is hidden; INVISIBLE keeps
        // its space in the toolbar.
        if (isFinish){
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            tvCommit.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter =  new WillExpireListAdapter(new ArrayList<WillExpireListModel>());
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.openLoadAnimation();

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WillExpireListModel item = (WillExpireListModel) adapter.getItem(position);
                Date date = null;
                try {
                    // parse reads a yyyy-MM-dd date from the start of createTime; on a
                    // ParseException, date stays null.
                    date = sdf.parse(item.getCreateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A record created today opens the sub-brand screen, editable unless the
                // collection is finished. A record from any earlier day opens the SKU detail
                // screen, which gets no canEdit extra.
                if (isSameDay(new Date(),date)){
                    //跳当天可编辑页面
                    Intent intent = new Intent(context,WillExpireSubBrandActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("canEdit",!isFinish);
                    intent.putExtra("adventId",item.getAdventId());
                    Log.e(TAG, "onSimpleItemClick: adventId=" +item.getAdventId() );
                    startActivity(intent);

                } else {
                    //跳第往日不可编辑页面
                    Intent intent = new Intent(context,WillExpireSkuDetailsActivity.class);
                    intent.putExtra("adventId",item.getAdventId());
                    intent.putExtra("storeId",storeId);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Bound to the toolbar action button. It starts a new record for the store, always editable,
     * and sends no adventId.
     */
    void onClick(View view){
        if (view.getId() == R.id.toolbar_tv_commit) {
            Intent intent = new Intent(context,WillExpireSubBrandActivity.class);
            intent.putExtra("storeId",storeId);
            intent.putExtra("canEdit",true);
            startActivity(intent);
        }
    }

    @Override
    protected void initDatas() {
        // Pull-to-refresh drops the rows on screen and reloads from offset 0; either callback of
        // getWillExpireList stops the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setNewData(new ArrayList<WillExpireListModel>());
                skipCount = 0;
                getWillExpireList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setNewData(new ArrayList<WillExpireListModel>());
        skipCount = 0;
        getWillExpireList();
    }

    @Override
    public void onLoadMoreRequested() {
        // skipCount advances only when the delayed task runs, 500 ms later. With pageSize 20, the
        // first load-more asks for offset 20 and the next for 40.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount+=pageSize;
                getWillExpireList();
            }
        },500);
    }

    /**
     * 获取临期品采集列表
     */
    public void getWillExpireList(){

        ZillaApi.NormalRestAdapter.create(ProductService.class).getWillExpireList(true, pageSize, skipCount,storeId,
                new Callback<CommonModel<WillExpireContentModel>>() {
                    @Override
                    public void success(CommonModel<WillExpireContentModel> listCommonModel, Response response) {
                        Log.e(TAG, "success: listCommonModel="+new Gson().toJson(listCommonModel) );
                        if(swipe!=null) {
                            swipe.setRefreshing(false);
                        }
                        // Only status 200 changes the list. Any other status stops the refresh
                        // spinner and marks the load-more as failed.
                        int t = listCommonModel.getStatus();
                        if (200 == t) {
                            expireListModels = listCommonModel.getContent().getList();
                            // An empty or absent page shows a toast and ends load-more, which also
                            // happens when a load-more runs past the last row.
                            if (expireListModels != null && expireListModels.size() != 0) {
                                // Example: a page of 12 rows with pageSize 20 is appended and ends
                                // load-more, while a full page of 20 keeps load-more open.
                                adapter.addData(expireListModels);
                                //数据不足pageSize,则禁用上拉加载更多功能
                                if(expireListModels.size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    // 加载更多成功的执行的方法
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                Util.toastMsg("暂无数据");
                                adapter.loadMoreEnd();
                            }


                        } else {
                            // Takes back the page added by onLoadMoreRequested, so a retried
                            // load-more asks for the same offset. A failed request at offset 20
                            // returns skipCount to 0, and the retry adds 20 again. At offset 0
                            // nothing is subtracted.
                            if (skipCount > 0) {
                                skipCount -= pageSize;
                            }
                            adapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if(swipe!=null) {
                            swipe.setRefreshing(false);
                        }
                        // Same offset rollback as the non-200 branch, here for network or
                        // conversion errors.
                        if (skipCount > 0) {
                            skipCount -= pageSize;
                        }
                        adapter.loadMoreFail();
                        ZillaApi.dealNetError(retrofitError);
                        retrofitError.printStackTrace();

                    }
                });
    }

    /**
     * 判断选择时间和当前时间是否一天
     * @param date 当前时间
     * @param otherDate 选择时间
     */
    private boolean isSameDay(Date date, Date otherDate){

        // Formats both dates with the day-only pattern and compares the strings. Two times on the
        // same calendar day in the device's default time zone therefore count as equal.
        String str1 = sdf.format(date);
        String str2 = sdf.format(otherDate);
        if (str1.equals(str2)){
            return true;
        }
        return false;
    }
}
