/*
 * Lists stores one page at a time, with an optional search term, and opens the schedule screen for
 * a tapped store. getMyStores is the only loader: it reads the search text and requests PageSize
 * rows from offset SkipCount, then appends them to the adapter. Search changes, the clear button
 * and pull-to-refresh reset SkipCount to 0 and empty the adapter before loading, while load-more
 * moves SkipCount forward by one page. requestSeq tags each request so that only the newest
 * response is applied, a failed page moves SkipCount back, and a 403 status sends the user to log
 * in again.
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
import com.dorlador.app.module.dudaoac.Adapter.StoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;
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
 * 排班核查门店界面
 */
@InjectLayout(R.layout.activity_single_store_select)
public class VerificationScheduleStoresActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "VerificationScheduleStoresActivity";
    private StoreSelectAdapter adapter;
    /**
     * Sent as the page size and also used to decide whether a page was the last one.
     */
    private int PageSize = 20;
    /**
     * Holds the row offset, always a multiple of PageSize: it starts at 0, grows by PageSize, and
     * shrinks by PageSize only when it is at least PageSize, so it never goes negative.
     */
    private int SkipCount = 0;
    /**
     * Raised by each getMyStores call; callbacks and delayed load-more tasks compare it with their
     * own snapshot so they can drop work that has been replaced.
     */
    private int requestSeq = 0;
    private Context context;
    private String searchStr;

    @LifeCircleInject
    LoadingDialog dialog;


    LinearLayout layoutStoreSelect;
    TextView tvTitle;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("排班核查");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);
        adapter = new StoreSelectAdapter(new ArrayList<StoreModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, and its store id is passed
                // under the "storeId" extra that VerificationScheduleActivity reads.
                StoreModel storeModel = (StoreModel) adapter.getData().get(position);
                Log.e(TAG, "onSimpleItemClick: storeModel=" + storeModel.getStoreId());
                Intent intent = new Intent();
                intent.setClass(context, VerificationScheduleActivity.class);
                intent.putExtra("storeId",storeModel.getStoreId());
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
                // Every non-empty edit reloads from the first page, once per keystroke. Clearing
                // the text by typing only hides the clear button and does not reload.
                if (s.length() != 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                    SkipCount = 0;
                    adapter.setNewData(new ArrayList<StoreModel>());
                    // Requests already in flight are made stale by the requestSeq increment inside
                    // this call, so their responses are ignored.
                    getMyStores();
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from offset 0 with an empty list, so rows are not appended
                // twice.
                SkipCount = 0;
                adapter.setNewData(new ArrayList<StoreModel>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        dialog.show();
        getMyStores();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Replaces the search bar with the one that has the input field and opens the keyboard
            // on it.
            case R.id.re_search:
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.clearBtn:
                // Setting empty text triggers afterTextChanged, which only hides the button, so
                // the reload has to be made explicitly here.
                searchContent.setText("");
                SkipCount = 0;
                adapter.setNewData(new ArrayList<StoreModel>());
                getMyStores();
                break;
            case R.id.layout_store_select:
                // Tapping the screen's container hides the keyboard.
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Takes a snapshot of requestSeq. If any getMyStores call starts during the 500 ms delay,
        // such as a reload caused by typing, this page step is dropped and does not skip ahead in
        // the new results.
        final int seq = requestSeq;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq != requestSeq) {
                    return;
                }
                // The offset is advanced before the request; 0 becomes 20, which fetches the
                // second page.
                SkipCount += PageSize;
                getMyStores();
            }
        }, 500);

    }

    private void getMyStores() {
        // No request is made and requestSeq is not raised while the activity is finishing.
        if (isFinishing()) return;
        searchStr = searchContent.getText().toString().trim();
        // Raised before the request and captured, so a later call makes this callback stale.
        final int seq = ++requestSeq;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getStores(searchStr, PageSize, SkipCount, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                // A stale response returns without touching the dialog or spinner; the newer
                // request's callback handles them.
                if (seq != requestSeq) {
                    return;
                }
                Log.e(TAG, "getMyStores===" + new Gson().toJson(listCommonModel));
                // Null checks keep the callback from failing if the views or dialog are gone.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<StoreModel> modelList = listCommonModel.getContent().getList();
                    // A short page ends loading: 13 rows out of 20 means there are no more.
                    // Exactly 20 rows allows another request, which may come back empty.
                    if (modelList != null && modelList.size() != 0) {
                        adapter.addData(modelList);
                        if (modelList.size()<PageSize){//当前数据集小于每页显示的数据，判定为无更多数据
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // Because the offset is a multiple of PageSize, this is true only on the
                        // first page. An empty later page just ends load-more, and the toast text
                        // depends on whether a search term was entered.
                        if(SkipCount<PageSize) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Util.toastMsg("门店为空，请联系管理员");
                            } else {
                                Util.toastMsg("暂无数据，请更换查询条件");
                            }
                        }
                        adapter.loadMoreEnd();
                    }
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
                // A rejected page moves the offset back one page: a load-more at 40 that fails
                // returns it to 20, so the retry advances to 40 again. loadMoreFail puts the
                // adapter's footer into its failed state.
                if (200 != status && 403 != status) {
                    if (SkipCount >= PageSize) {
                        SkipCount -= PageSize;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (seq != requestSeq) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                Log.e(TAG, "failure: error=" + error);
                // Network failures use the same rollback; on the first page the offset stays at 0.
                if (SkipCount >= PageSize) {
                    SkipCount -= PageSize;
                }
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
