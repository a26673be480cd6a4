/*
 * Lists the stores a user may query prices for, page by page, filtered by the text in the search
 * box, and opens a store's sub-brand prices when a row is tapped. Typing, the clear button,
 * pull-to-refresh and the first load each reset the offset to 0, empty the adapter and call
 * getMyStores. Scrolling to the end asks for the next page after a 500 ms delay. Every request
 * takes a new number from requestSeq, and a callback whose number is no longer the latest is
 * ignored. The server status decides between appending rows, ending paging, sending the user to
 * log in again or showing the server's message.
 */
package com.dorlador.app.module.dudaoac;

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
import com.dorlador.app.module.dudaoac.Adapter.PriceSearchStoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreStatusModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;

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
 * 价格查询的门店选择页面
 */
@InjectLayout(R.layout.activity_store_select_price_search)
public class PriceSearchStoreSelectActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "PriceSearchStoreSelectActivity";
    private Context context;
    private PriceSearchStoreSelectAdapter adapter;
    /**
     * Replaced in initViews by the "userId" intent extra, which is null when the caller did not
     * put one. It is sent unchanged with every list request.
     */
    private String userId = "";
    private String searchStr;
    private int pageSize = 20;
    /**
     * Offset of the page being requested. It is 0 for a fresh search and grows by pageSize on each
     * load-more, so after pages at 0 and 20 the next request asks for offset 40.
     */
    private int skipCount = 0;
    /**
     * Increases with every list request; only the latest request's response is applied.
     */
    private int requestSeq = 0;
    LinearLayout layoutStoreSelect;
    TextView tvTitle;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog dialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("门店选择");

        userId = getIntent().getStringExtra("userId");

        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);
        // The adapter starts empty, and rows reach it only through addData in getMyStores.
        adapter = new PriceSearchStoreSelectAdapter(new ArrayList<StoreStatusModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //加载更多的接口回调
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, this.getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the concatenation of
                // all pages loaded since the last reset.
                StoreStatusModel storeStatusModel = (StoreStatusModel) adapter.getData().get(position);
                Log.e(TAG, "setOnItemClickListener: storeStatusModel="+storeStatusModel.getStoreId());

                // The store id goes with fixed flags, isPriceSearch true and canEdit false, so the
                // next screen is opened for viewing prices only.
                Intent intent = new Intent(context,SubBrandPriceActivity.class);
                intent.putExtra("storeId",storeStatusModel.getStoreId());
                intent.putExtra("isPriceSearch",true);
                intent.putExtra("canEdit",false);
                startActivity(intent);


            }
        });
        //输入框内容变化监听
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the text back to empty only hides the clear button and does not reload.
                // A non-empty change restarts from the first page with the new filter on every
                // keystroke.
                if(editable.length() == 0){
                    clearBtn.setVisibility(View.GONE);
                }else{
                    clearBtn.setVisibility(View.VISIBLE);
                    skipCount = 0;
                    adapter.setNewData(new ArrayList<StoreStatusModel>());
                    getMyStores();
                }
            }
        });

        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops all loaded pages and fetches offset 0 again with the
                // current search text.
                skipCount = 0;
                adapter.setNewData(new ArrayList<StoreStatusModel>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The loading dialog is shown only for this first load. Whichever callback handles the
        // latest request dismisses it.
        dialog.show();
        getMyStores();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn://清除搜索
                // Setting empty text fires afterTextChanged, which only hides the button, so this
                // case performs the reset and reload itself.
                searchContent.setText("");
                skipCount = 0;
                adapter.setNewData(new ArrayList<StoreStatusModel>());
                getMyStores();
                break;
            case R.id.re_search://搜索
                // Swaps the tap-to-search bar for the input bar, then focuses the field and asks
                // for the soft keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.layout_store_select://隐藏键盘
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }


    /**
     * 延迟加载下一页门店
     */
    @Override
    public void onLoadMoreRequested() {

        // Remembers which request was the latest when the scroll reached the end.
        final int seq = requestSeq;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If any request started during the 500 ms wait (a new keystroke, clear or
                // refresh), this page step is dropped so it cannot advance the offset of the new
                // search.
                if (seq != requestSeq) {
                    return;
                }
                skipCount += pageSize;
                getMyStores();
            }
        }, 500);
    }

    /**
     * 根据关键字分页获取门店列表
     */
    private void getMyStores() {
        // Prevents a request from being sent after the activity has started to close.
        if(isFinishing()){
            return;
        }

        searchStr = searchContent.getText().toString().trim();
        // The new number makes every earlier callback stale. The offset is captured so that a
        // failure can roll back exactly this step.
        final int seq = ++requestSeq;
        final int offset = skipCount;
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getPriceStoreLists(searchStr, userId,true, pageSize, skipCount, new Callback<CommonModel<ListCommon<List<StoreStatusModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreStatusModel>>> model, Response response) {
                // Responses to superseded requests are ignored, so rows from an older filter or
                // offset are never appended.
                if (seq != requestSeq) {
                    return;
                }
                Log.e(TAG, "getMyStores===" + new Gson().toJson(model));

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int code = model.getStatus();
                if (200 == code) {
                    List<StoreStatusModel> models = model.getContent().getList();
                    if (models == null || models.size() == 0) {
                        // An empty result while skipCount is below pageSize means the first page
                        // was empty. The toast then tells a store list with no entries apart from
                        // a search with no matches.
                        if (skipCount < pageSize) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Util.toastMsg("门店为空，请联系管理员");
                            } else {
                                Util.toastMsg("暂无数据，请更换查询条件");
                            }
                        }

                        adapter.loadMoreEnd();
                        return;
                    }
                    adapter.addData(models);
                    // A short page is the last one. For example, 20 rows with pageSize 20 keeps
                    // load-more enabled, while 7 rows ends it.
                    if (models.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (403 == code) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == code) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == code) {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError e) {
                if (seq != requestSeq) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Only a load-more step is rolled back. For example, a failed request at offset 40
                // resets skipCount to 20, so the next load-more asks for 40 again. A failure at
                // offset 0 leaves skipCount alone.
                if (offset > 0) {
                    skipCount = offset - pageSize;
                    adapter.loadMoreFail();
                }
                ZillaApi.dealNetError(e);
                e.printStackTrace();
            }
        });

    }

}
