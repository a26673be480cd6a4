/*
 * Lets the user pick a store from two paged lists, one per tab, 已达成 and 未达成, both filtered by a
 * search keyword. Each tab owns its own adapter, RecyclerView, SwipeRefreshLayout and skip
 * counter. tabPosition (1 or 2) picks which set a search, refresh, load-more or reload acts on.
 * getList sends the page request with that tab's offset and a boolean that tells the service which
 * group to return. initViews must build the adapters and listeners before initDatas attaches the
 * search watcher and starts the first load. Tapping a row opens ShopSoldInfoActivity, and an OK
 * result clears both lists and reloads the current one.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.ShopSellAdapter;
import com.dorlador.app.module.dudaoac.model.ShopSellListModel;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 选择销售门店
 */
@InjectLayout(R.layout.activity_shop_sold)
public class ShopSoldActivity extends BaseActivity implements View.OnClickListener , BaseQuickAdapter.RequestLoadMoreListener {


    private static final String TAG = ShopSoldActivity.class.getSimpleName();
    /**
     * These package-visible view fields are filled by ShopSoldActivity$$ViewInjector.inject and
     * nulled by its reset. A network callback that arrives after reset can therefore find them
     * null, which is what the swipe-layout checks in getList guard against.
     */
    LinearLayout layoutShopSold;
    TextView tvTitle;
    TabLayout tabLayout;
    /**
     * 搜索编辑框
     */
    EditText searchContent;
    ImageView clearBtn;
    LinearLayout re_search;//搜索框
    RelativeLayout re_search_bottom;//搜索框
    RecyclerView recycleShopSold;//已达成
    RecyclerView recycleShopSoldNotReached;//未达成
    SwipeRefreshLayout swipeReached;
    SwipeRefreshLayout swipeNotReached;
    private Context context;

    //已达成adapter
    private ShopSellAdapter shopSellAdapter;
    //未达成adapter
    private ShopSellAdapter shopSellAdapterNotReached;
    private List<ShopSellModel> shopSellModels;
    private List<ShopSellModel> shopSellModelsNotReached;
    /**
     * 1 代表 已达成   2 代表未达成
     */
    private int tabPosition = 1;
    /**
     * Rows asked for in every request. It is also the step by which load-more advances a skip
     * counter and by which a failed page rolls that counter back.
     */
    private int PageSize = 10;
    /**
     * Offset of the next reached-tab request: 0 after any clear, 10 after the first load-more, 20
     * after the second.
     */
    private int SkipCount1 = 0;//已达成 跳过多少条数据
    private int SkipCount2 = 0;//未达成 跳过多少条数据
    /**
     * 搜索框关键字
     */
    private String key = "";

    /**
     * The last tapped row, sent to the detail screen as the extra "shopSellModel".
     */
    private ShopSellModel shopSellModel;

    @Override
    protected void initViews() {
        // context has to be set first, because initRecycleView passes it to the layout managers
        // and dividers, and the click listeners build their intents with it.
        context = this;
        tvTitle.setText("选择门店");

        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutShopSold.setOnClickListener(this);

        // The lists and adapters must exist before initRecycleView and the listeners run, since
        // all of them use the adapters.
        shopSellModels = new ArrayList<ShopSellModel>();
        shopSellModelsNotReached = new ArrayList<ShopSellModel>();
        shopSellAdapter = new ShopSellAdapter(shopSellModels);
        shopSellAdapterNotReached = new ShopSellAdapter(shopSellModelsNotReached);

        // The tabs are added before the selection listener is registered, so the first tab
        // becoming selected triggers no load; the first page comes from initDatas instead.
        initTabLayout();

        initRecycleView();

        initRefresh();

        initTabLayoutListener();

        initItemClickListener();

    }

    /**
     * Depends on the views and adapters set up in initViews. The first request is for tab 1 with
     * an empty key, because tabPosition starts at 1 and key starts empty.
     */
    @Override
    protected void initDatas() {
        //初始化 搜索框
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // key is trimmed, but the clear button follows the raw length, so text made only
                // of spaces still shows the button while searching with an empty key.
                key = editable.toString().trim();
                if (editable.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                //清除数据
                if (tabPosition == 1) {
                    // Every edit empties the current tab and restarts it from offset 0 before
                    // reloading. The other tab keeps its old rows until it is selected, and
                    // selecting it reloads it anyway.
                    shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                    SkipCount1 = 0;
                } else {
                    shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                    SkipCount2 = 0;
                }
                //重新加载
                getList(tabPosition, key);
            }
        });

        //初始化默认列表
        getList(tabPosition, key);

    }

    //item点击事件
    private void initItemClickListener() {
        //已达成 item 点击事件
        recycleShopSold.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onSimpleItemClick: tabPosition=" + tabPosition);
                // The row is read from this list's own adapter, so the result does not depend on
                // tabPosition, which is only logged here. Request code 1001 is the code
                // onActivityResult checks before it reloads.
                ShopSellModel model = shopSellAdapter.getData().get(position);
                shopSellModel = model;//传参 进入查看详情页面
                Intent gotoShopSoldInfo = new Intent(context, ShopSoldInfoActivity.class);
                gotoShopSoldInfo.putExtra("shopSellModel", shopSellModel);
                startActivityForResult(gotoShopSoldInfo, 1001);
            }
        });
        // 未达成 item 点击事件
        recycleShopSoldNotReached.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onSimpleItemClick: tabPosition=" + tabPosition);
                ShopSellModel model = shopSellAdapterNotReached.getData().get(position);
                shopSellModel = model;//传参 进入查看详情页面
                Intent gotoShopSoldInfo = new Intent(context, ShopSoldInfoActivity.class);
                gotoShopSoldInfo.putExtra("shopSellModel", shopSellModel);
                startActivityForResult(gotoShopSoldInfo, 1001);
            }
        });
    }

    //设置监听事件
    private void initTabLayoutListener() {
        //tabLayout 点击事件回调
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected: tab.getText()=" + tab.getText());
                // Only the exact text 已达成 selects tab 1, and any other tab text falls through to
                // tab 2. Each tab change clears that tab and reloads page one with the current
                // key, so switching away and back throws away pages already loaded.
                if (tab.getText().equals("已达成")) {
                    recycleShopSold.setAdapter(shopSellAdapter);
                    tabPosition = 1;
                    shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());//清除数据
                    SkipCount1 = 0;//重新加载重置 跳过条数
                    swipeReached.setVisibility(View.VISIBLE);
                    swipeNotReached.setVisibility(View.GONE);
                } else {
                    recycleShopSoldNotReached.setAdapter(shopSellAdapterNotReached);
                    tabPosition = 2;
                    shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());//清除数据
                    SkipCount2 = 0;
                    swipeReached.setVisibility(View.GONE);
                    swipeNotReached.setVisibility(View.VISIBLE);
                }

                Log.e(TAG, "onTabSelected: tabPosition=" + tabPosition);
                Log.e(TAG, "onTabSelected: key=" + key);
                //重新加载
                getList(tabPosition, key);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does nothing; only a change of tab reloads.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 标签栏
     */
    private void initTabLayout() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setTabTextColors(Color.parseColor("#272727"), Color.parseColor("#5AB0EE"));// 文本的颜色：未选中以及选中的颜色
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5AB0EE"));//选中时下面横线颜色

        // The order puts 已达成 at index 0 and 未达成 at index 1, and these texts are also what
        // onTabSelected compares against.
        tabLayout.addTab(tabLayout.newTab().setText("已达成"));
        tabLayout.addTab(tabLayout.newTab().setText("未达成"));
    }

    /**
     * 初始化 recycle view  布局
     */
    private void initRecycleView() {

        recycleShopSold.setHasFixedSize(true);
        recycleShopSold.setLayoutManager(new LinearLayoutManager(context));
        recycleShopSold.addItemDecoration(new DividerItemDecoration(
                context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recycleShopSold.setAdapter(shopSellAdapter);
        // Both adapters report to this activity's onLoadMoreRequested, which uses tabPosition to
        // decide which list to extend.
        shopSellAdapter.setOnLoadMoreListener(this, recycleShopSold);

        recycleShopSoldNotReached.setHasFixedSize(true);
        recycleShopSoldNotReached.setLayoutManager(new LinearLayoutManager(context));
        recycleShopSoldNotReached.addItemDecoration(new DividerItemDecoration(
                context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recycleShopSoldNotReached.setAdapter(shopSellAdapterNotReached);
        shopSellAdapterNotReached.setOnLoadMoreListener(this, recycleShopSoldNotReached);

    }

    /**
     * 初始化 刷新控件
     */
    private void initRefresh() {
        swipeReached.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候清空显示列表
                shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                // Each refresh clears only its own list and counter but loads for tabPosition. The
                // two agree because a tab change leaves only the selected tab's swipe layout
                // visible.
                SkipCount1 = 0;
                //刷新
                getList(tabPosition, key);
            }
        });

        swipeNotReached.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                SkipCount2 = 0;
                //刷新
                getList(tabPosition, key);
            }
        });
    }

    /**
     * 重新 加载 列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // Only a RESULT_OK return from the detail screen (request 1001) reloads. Both lists and
        // both counters are reset, but only the current tab is fetched now; the other one fetches
        // again when its tab is selected.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                SkipCount1 = 0;
                SkipCount2 = 0;
                getList(tabPosition, key);
            }
        }
    }

    /**
     * Fetches PageSize rows for tab postion (1 for reached, anything else for not reached),
     * starting at that tab's skip counter and filtered by key. The callbacks append the rows to
     * the adapter and set its load-more state. The parameter key shadows the field and is captured
     * per request, so replies to outdated searches can be recognised.
     */
    private void getList(int postion, final String key) {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        if (postion == 1) {
            storeService.getShopSellList(true, PageSize, SkipCount1, key, true, new Callback<CommonModel<ShopSellListModel>>() {
                @Override
                public void success(CommonModel<ShopSellListModel> listModelCommonModel, Response response) {
                    // Drops a reply whose key no longer matches the search text. For example,
                    // typing a then ab sends two requests, and the rows for a are ignored even if
                    // they arrive last.
                    if (!key.equals(ShopSoldActivity.this.key)) return;
                    Log.e(TAG, "SkipCount1 =" + SkipCount1);
                    Log.e(TAG, "listModelCommonModel =" + new Gson().toJson(listModelCommonModel));
                    if (200 == listModelCommonModel.getStatus()) {
                        // shopSellModels now holds only this page's rows, while the adapter's
                        // shown data grows through addData.
                        shopSellModels = listModelCommonModel.getContent().getRows();
                        if (shopSellModels != null && shopSellModels.size() != 0) {
                            shopSellAdapter.addData(shopSellModels);
                            Log.e(TAG, "success: =" + (shopSellModels.size() < PageSize));
                            // A short page ends paging. With PageSize 10, a reply of 7 rows calls
                            // loadMoreEnd(true), and a reply of 10 rows calls loadMoreComplete so
                            // another load-more can follow. A null or empty reply also ends
                            // paging.
                            if (shopSellModels.size() < PageSize) {
                                shopSellAdapter.loadMoreEnd(true);
                            } else {
                                shopSellAdapter.loadMoreComplete();
                            }
                        } else {
                            shopSellAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // A non-200 status shows the server message and leaves the list and the
                        // counter unchanged.
                        Util.toastMsg(listModelCommonModel.getMsg());
                    }
                    if (swipeReached != null) swipeReached.setRefreshing(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    if (swipeReached != null) swipeReached.setRefreshing(false);
                    // Rolls back a failed load-more so the next attempt asks for the same offset:
                    // a skip of 20 returns to 10, and loadMoreFail marks the load as failed. A
                    // failed first page (skip 0), or a failed request for an outdated key, leaves
                    // the counter as it is.
                    if (SkipCount1 > 0 && key.equals(ShopSoldActivity.this.key)) {
                        SkipCount1 -= PageSize;
                        shopSellAdapter.loadMoreFail();
                    }
                }
            });
        } else {
            // Same flow for the not-reached tab. The fifth argument, false, is what tells this
            // request apart from tab 1's true.
            storeService.getShopSellList(true, PageSize, SkipCount2, key, false, new Callback<CommonModel<ShopSellListModel>>() {
                @Override
                public void success(CommonModel<ShopSellListModel> listModelCommonModel, Response response) {
                    if (!key.equals(ShopSoldActivity.this.key)) return;
                    Log.e(TAG, "SkipCount2 =" + SkipCount2);
                    Log.e(TAG, "listModelCommonModel =" + new Gson().toJson(listModelCommonModel));
                    if (200 == listModelCommonModel.getStatus()) {
                        shopSellModelsNotReached = listModelCommonModel.getContent().getRows();

                        if (shopSellModelsNotReached != null && shopSellModelsNotReached.size() != 0) {
                            shopSellAdapterNotReached.addData(shopSellModelsNotReached);
                            Log.e(TAG, "success: =" + (shopSellModelsNotReached.size() < PageSize));
                            if (shopSellModelsNotReached.size() < PageSize) {
                                shopSellAdapterNotReached.loadMoreEnd(true);
                            } else {
                                shopSellAdapterNotReached.loadMoreComplete();
                            }
                        } else {
                            shopSellAdapterNotReached.loadMoreEnd(true);
                        }
                    } else {
                        Util.toastMsg(listModelCommonModel.getMsg());
                    }
                    if (swipeNotReached != null) swipeNotReached.setRefreshing(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    if (swipeNotReached != null) swipeNotReached.setRefreshing(false);
                    if (SkipCount2 > 0 && key.equals(ShopSoldActivity.this.key)) {
                        SkipCount2 -= PageSize;
                        shopSellAdapterNotReached.loadMoreFail();
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_search://搜索框
                // Swaps the collapsed search bar for the input row, focuses the field and asks for
                // the soft keyboard on it.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                //调起键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchContent, 1);
                break;
            case R.id.clearBtn://清除搜索框内容  并加载全部
                // Setting empty text fires the watcher, which resets the counter and starts an
                // asynchronous reload. The clear below then empties the list again before that
                // reply lands, so the reply fills an empty list.
                searchContent.setText("");
                //清除数据
                if (tabPosition == 1) {
                    shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                } else {
                    shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                }
                break;
            case R.id.layout_shop_sold://布局点击事件 主要用来隐藏键盘
                // Tapping the root layout hides the keyboard, using the tapped view's window
                // token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (tabPosition == 1) {
            recycleShopSold.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SkipCount1 = SkipCount1 + PageSize;
                    getList(1, key);//加载数据
                }
            }, 500);
        } else {
            recycleShopSoldNotReached.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SkipCount2 = SkipCount2 + PageSize;
                    getList(2, key);//加载数据
                }
            }, 500);
        }

    }

}
