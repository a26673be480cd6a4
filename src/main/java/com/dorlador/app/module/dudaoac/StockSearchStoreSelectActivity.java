/*
 * Shows a searchable, paged list of stores and opens a read-only stock screen for the tapped one.
 * initViews wires the widgets, the text watcher, pull-to-refresh and load-more, and initDatas
 * fetches the first page. Each reload path sets skipCount to 0, empties the adapter and calls
 * getMyStores, while load-more first moves skipCount one page ahead. getMyStores sends the trimmed
 * search text with pageSize and skipCount, and a sequence number lets only the newest response
 * update the list. When a load-more request fails, skipCount steps back so the same page can be
 * requested again.
 */
package com.dorlador.app.module.dudaoac;

import android.app.Activity;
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

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StockSearchStoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreStatusModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;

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

@InjectLayout(R.layout.activity_store_select_price_search)
public class StockSearchStoreSelectActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "StockSearchStoreSelectActivity";

    /**
     * Holds this activity so the anonymous listeners and callbacks can build intents.
     */
    private Context context;


    private StockSearchStoreSelectAdapter adapter;

    /**
     * Rows asked for per request, and also the threshold used to decide whether more pages exist.
     */
    private int pageSize = 20;

    /**
     * Offset of the page being requested: 0 for the first page, then 20, 40 and so on.
     */
    private int skipCount = 0;

    private String searchStr;//输入框搜索内容

    /**
     * Each getMyStores call increments this, and a callback whose captured value no longer matches
     * it is stale.
     */
    private int requestSeq = 0;//最近一次请求的序号

    @InjectView(R.id.layout_store_select)
    LinearLayout layoutStoreSelect;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.searchContent)
    EditText searchContent;

    @InjectView(R.id.clearBtn)
    ImageView clearBtn;

    @InjectView(R.id.re_search)
    RelativeLayout re_search;         //点击搜索框布局消失,底部的搜索框布局显示

    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;  //底部搜索框布局

    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @InjectView(R.id.recycler_store_select)
    RecyclerView recyclerView;

    @LifeCircleInject
    LoadingDialog dialog;

    private String userId = "";

    @Override
    protected void initViews() {
        context = this;

        tvTitle.setText("门店选择");

        userId = getIntent().getStringExtra("userId");


        // These three views all route to onClick, which tells them apart by id.
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);

        adapter = new StockSearchStoreSelectAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration
                (this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        //子项详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page loaded since
                // the last reset.
                StoreStatusModel storeStatusModel = (StoreStatusModel) adapter.getData().get(position);
                Log.e(TAG, "setOnItemClickListener: storeStatusModel=" + storeStatusModel.getStoreId());
                Intent intent = new Intent(context, SubBrandStockActivity.class);
                // Opens the stock screen for this store in price-search mode, with editing turned
                // off.
                intent.putExtra("storeId", storeStatusModel.getStoreId());
                intent.putExtra("isPriceSearch", true);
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
                // Empty text only hides the clear button and does not reload. Each non-empty
                // change restarts from the first page, so typing two letters sends two requests,
                // and requestSeq keeps only the second result.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    skipCount = 0;
                    adapter.setNewData(new ArrayList<>());
                    getMyStores();
                }
            }
        });
        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The response callbacks in getMyStores dismiss this dialog.
        dialog.show();
        getMyStores();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_search:
                // Swaps the tapped search bar for the bottom bar that holds the edit box, then
                // focuses the box and asks for the keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();

                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.clearBtn:
                // Setting empty text fires afterTextChanged, which hides this button but does not
                // reload. The reset and reload of the unfiltered list therefore happen here.
                searchContent.setText("");
                skipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
                break;

            case R.id.layout_store_select:
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Tapping the background layout hides the keyboard, using the tapped view's window
                // token.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏软键盘
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After 500 ms the offset moves one page ahead, for example from 0 to 20, before the
        // fetch. A failed fetch moves it back.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize;
                getMyStores();
            }
        }, 500);
    }

    private void getMyStores() {
        // No request is sent once the activity is finishing.
        if (isFinishing()) return;
        searchStr = searchContent.getText().toString().trim();
        // Only the response to the most recent request is applied.
        final int seq = ++requestSeq;
        // The offset this request used. The failure paths roll back from this value, not from the
        // field, because later calls may have changed the field.
        final int requestSkip = skipCount;

        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getStockStores(searchStr, pageSize, skipCount, new Callback<CommonModel<ListCommon<List<StoreStatusModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<StoreStatusModel>>> result, Response response) {
                        Log.e(TAG, "getMyStores===" + new Gson().toJson(result));
                        // A newer request has started, so this stale response is dropped without
                        // touching the dialog, the spinner or the list.
                        if (seq != requestSeq) return;
                        if (dialog != null) dialog.dismiss();
                        if (swipe != null) swipe.setRefreshing(false);
                        int code = result.getStatus();
                        if (200 == code) {
                            ListCommon<List<StoreStatusModel>> content = result.getContent();
                            List<StoreStatusModel> storeStatusModelList = content.getList();

                            // skipCount below pageSize means this is the first page. An empty
                            // first page shows a toast that tells "no stores at all" apart from
                            // "no match for the search text". An empty later page only ends
                            // loading.
                            if (null == storeStatusModelList || storeStatusModelList.size() == 0) {
                                if (skipCount < pageSize) {
                                    if (searchContent.getText().toString().trim().isEmpty()) {
                                        Util.toastMsg("门店为空，请联系管理员");
                                    } else {
                                        Util.toastMsg("暂无数据，请更换查询条件");
                                    }
                                }
                                adapter.loadMoreEnd();
                            } else {
                                adapter.addData(storeStatusModelList);
                                // A short page means the server has no more rows: 7 rows end
                                // loading, while a full 20 keep load-more enabled for the next
                                // scroll.
                                if (storeStatusModelList.size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else if (403 == code) {
                            // Status 403 sends the user to the login screen and closes this one.
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == code) {
                            // 201 and 500 show the server's message. Any status but 200 and 403 fails a load-more.
                            Util.toastMsg(result.getMsg());
                        } else if (500 == code) {
                            Util.toastMsg(result.getMsg());
                        }
                        // Only a load-more request (requestSkip above 0) is rolled back. A failed
                        // request at offset 40 sets skipCount to 20, so the next load-more asks
                        // for offset 40 again.
                        if (200 != code && 403 != code && requestSkip > 0) {
                            skipCount = requestSkip - pageSize;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The loading dialog is dismissed even for a stale request, but the
                        // spinner and the offset change only for the newest request.
                        if (dialog != null) dialog.dismiss();
                        if (seq == requestSeq) {
                            if (swipe != null) swipe.setRefreshing(false);
                            if (requestSkip > 0) {
                                skipCount = requestSkip - pageSize;
                                adapter.loadMoreFail();
                            }
                        }
                        // Every failure, stale or not, is passed to ZillaApi.dealNetError.
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                }
        );
    }

}
