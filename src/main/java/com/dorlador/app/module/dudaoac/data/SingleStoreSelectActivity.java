/*
 * Shows a searchable, paged list of stores and opens a store's sales-commit list when a row is
 * tapped. initViews wires up the search box, the clear button, pull-to-refresh and the adapter's
 * load-more callback. These handlers and initDatas all lead to getMyStores, which asks for
 * PageSize stores starting at SkipCount for the trimmed search text. SkipCount, the adapter's data
 * and requestSeq are shared state. A reset sets SkipCount to 0 and empties the adapter before
 * fetching, load-more moves SkipCount forward one page, and requestSeq lets only the newest
 * request's callback act.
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

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StoreSelectAdapter;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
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

@InjectLayout(R.layout.activity_single_store_select)
public class SingleStoreSelectActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{


    @InjectView(R.id.layout_store_select)
    LinearLayout layoutStoreSelect;
    private static final String TAG = "SingleStoreSelectActivity";
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.searchContent)
    EditText searchContent;
    @InjectView(R.id.clearBtn)
    ImageView clearBtn;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycler_store_select)
    RecyclerView recyclerView;

    private StoreSelectAdapter adapter;
    /**
     * Stores requested per page. A page shorter than this is taken as the last one.
     */
    private int PageSize = 20;// 每页加载的条数
    /**
     * Offset sent to the server. It is only ever set to 0 or moved by PageSize, so it stays a
     * multiple of PageSize.
     */
    private int SkipCount = 0;//跳过的条数
    /**
     * Incremented by every getMyStores call. Callbacks and delayed load-more runnables compare
     * their captured copy with it and do nothing if a newer request has started since.
     */
    private int requestSeq = 0;

    @LifeCircleInject
    LoadingDialog dialog;
    private Context context;
    /**
     * Trimmed search text of the latest request. It is written only in getMyStores.
     */
    private String searchStr;

    @Override
    protected void initViews() {
        context = SingleStoreSelectActivity.this;
        tvTitle.setText("门店选择");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);

        adapter = new StoreSelectAdapter(new ArrayList<StoreModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the data list of the adapter passed to the callback, which is
                // the adapter set on this RecyclerView.
                StoreModel item = (StoreModel) adapter.getData().get(position);
                Intent intent = new Intent(context, SalesCommitListActivity.class);
                intent.putExtra("storeId",item.getStoreId());
                intent.putExtra("canEdit", false);
                startActivity(intent);
            }
        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text only hides the button and does not refetch. The clear button's
                // handler does its own reset and fetch.
                if (editable.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    // Each non-empty edit restarts at the first page. Typing "ab" sends two
                    // requests, and because of requestSeq only the second result is shown.
                    SkipCount = 0;
                    adapter.setNewData(new ArrayList<>());
                    getMyStores();
                }
            }
        });


        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a new search: first page, empty list, then fetch.
                SkipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The loading dialog is shown only for this first load. Refreshes rely on the swipe
        // indicator instead.
        dialog.show();
        getMyStores();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn:
                // setText("") fires afterTextChanged with empty text, which only hides this
                // button. The reset and fetch that follow then load the unfiltered list.
                searchContent.setText("");
                SkipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
                break;
            case R.id.re_search:
                // Swaps the search entry bar for the input row, then focuses the input and asks
                // for the soft keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;

            // A tap on the outer layout hides the keyboard. Any view in the window gives a usable
            // window token.
            case R.id.layout_store_select:
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);

                break;
            default:
                break;
        }


    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the sequence number before the 500 ms delay. A search or refresh started during
        // the wait changes requestSeq, so this runnable will not push SkipCount past a list that
        // was just reset.
        final int seq = requestSeq;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq != requestSeq) {
                    return;
                }
                // The offset moves forward before the fetch, for example from 0 to 20 to request
                // items 20 to 39.
                SkipCount += PageSize;
                getMyStores();
            }
        }, 500);
    }

    /**
     * Steps SkipCount back one page so that a retry asks for the same page again. A failure at 20
     * returns to 0, and at 0 the guard keeps it from going negative.
     */
    private void loadMoreFailed() {
        if (SkipCount >= PageSize) {
            SkipCount -= PageSize;
        }
        adapter.loadMoreFail();
    }

    private void getMyStores(){
        // Skips the request once the activity is finishing.
        if (isFinishing()){
            return;
        }
        // The text is read fresh on every call, so load-more pages use whatever is in the box now.
        searchStr = searchContent.getText().toString().trim();
        // Pre-increment gives this request the newest number, so any callback still pending from
        // an older request sees a mismatch.
        final int seq = ++requestSeq;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getStores(searchStr, PageSize, SkipCount, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                // A stale response is dropped entirely. The newer request will dismiss the dialog
                // and stop the refresh itself.
                if (seq != requestSeq) {
                    return;
                }
                Log.e(TAG, "getMyStores===" + new Gson().toJson(listCommonModel));
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<StoreModel> storeList = listCommonModel.getContent().getList();
                    // An empty page shows a toast only on the first page (SkipCount 0). The
                    // message depends on whether a search term is present. On later pages an empty
                    // result just ends loading.
                    if (storeList == null || storeList.size() == 0) {
                        if (SkipCount < PageSize) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Util.toastMsg("门店为空，请联系管理员");
                            } else {
                                Util.toastMsg("暂无数据，请更换查询条件");
                            }

                        }
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(storeList);
                        // A short page ends paging. With 13 items and PageSize 20 loading ends.
                        // With exactly 20, loadMoreComplete allows another request, which may come
                        // back empty.
                        if (storeList.size() < PageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                } else if (403 == status) {
                    // On 403 this clears auto-login, opens the login screen and closes this
                    // activity.
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    SingleStoreSelectActivity.this.finish();
                } else if (201 == status) {
                    // Statuses 201 and 500 show the server's message. Any other status shows nothing.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
                // Any status other than 200 or 403, including statuses that show no toast, rolls
                // back the offset and marks the load-more as failed.
                if (200 != status && 403 != status) {
                    loadMoreFailed();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // The same staleness check as in success. A network failure also rolls back the
                // page offset before the error is handed to ZillaApi.
                if (seq != requestSeq) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                loadMoreFailed();
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });
    }

}
