/*
 * Lets the user pick one store from a paged, searchable list and returns it to the caller as an
 * activity result. initDatas starts the first load. Typing a search, the clear button and
 * pull-to-refresh reset SkipCount and the list before reloading, while the adapter's load-more
 * hook advances SkipCount by one page. getMyStores numbers every request, so replies and failures
 * from superseded loads are ignored. A tapped row ends the activity with RESULT_OK and the store's
 * id and name as extras; nothing is persisted here.
 */
package com.dorlador.app.module.home;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;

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
public class StoreListSelectActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = StoreListSelectActivity.class.getSimpleName();
    /**
     * Holds this activity so the anonymous callbacks can build Intents with it.
     */
    private Context context;

    @LifeCircleInject
    LoadingDialog dialog;
    private StoreSelectAdapter adapter;
    LinearLayout layoutStoreSelect;
    TextView tvTitle;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;

    /**
     * Page length sent with each request; a reply shorter than this marks the last page.
     */
    private int PageSize = 20;

    /**
     * Offset of the page being requested: 0, then 20, 40 and so on. A failed load subtracts one
     * page to undo the advance.
     */
    private int SkipCount = 0;

    /** Identifies the latest store request, so replies to earlier requests are ignored. */
    private int requestSeq = 0;

    /**
     * Trimmed search text sent with the latest request.
     */
    private String searchStr;

    @Override
    protected void initViews() {
        this.context = this;
        tvTitle.setText("门店选择");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);
        adapter = new StoreSelectAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls onLoadMoreRequested as the list nears its end, until getMyStores calls
        // loadMoreEnd.
        adapter.setOnLoadMoreListener(this,recyclerView);
        //分隔线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                StoreModel storeModel= (StoreModel) adapter.getData().get(position);
                Log.e(TAG, "onSimpleItemClick: storeModel="+storeModel.getStoreId() );
                // The caller reads these two extras in its activity result; the store address is
                // not passed back.
                intent.putExtra("storeId", storeModel.getStoreId());
                intent.putExtra("storeName", storeModel.getStoreName());
                StoreListSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                StoreListSelectActivity.this.finish();
            }
        });

        searchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box only hides the clear button; the clear button's handler does
                // the reload.
                if (editable.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    // Every edit that leaves text restarts from offset 0 on an empty list. Replies
                    // to older requests are then dropped by the counter check.
                    SkipCount = 0;
                    adapter.setNewData(new ArrayList<>());
                    getMyStores();
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a new search, reloading with the current search text.
                SkipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The loading dialog is dismissed in the success or failure callback of getMyStores.
        dialog.show();
        getMyStores();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_search:
                // Swaps the collapsed search bar for the input row, focuses it and asks the input
                // method to show the keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.clearBtn:
                // setText fires afterTextChanged with an empty box, which only hides this button.
                // The reload here then lists all stores unfiltered.
                searchContent.setText("");
                SkipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
                break;
            case R.id.layout_store_select:
                // A tap on the outer layout hides the keyboard using the tapped view's window
                // token.
                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Captured now. If a search or refresh starts a load during the 500 ms delay, the values
        // differ and the runnable does nothing, so the reset list keeps offset 0.
        final int requestId = requestSeq;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (requestId != requestSeq) return;
                // Example: after the first page, SkipCount goes from 0 to 20 and the next request
                // skips 20 rows.
                SkipCount = SkipCount+PageSize;
                getMyStores();
            }
        }, 500);
    }

    private void getMyStores() {
        // No request is made once the activity is finishing.
        if (isFinishing()) return;
        searchStr = searchContent.getText().toString().trim();
        // Each call takes a new number; both callbacks compare it with the latest to tell stale
        // replies apart.
        final int requestId = ++requestSeq;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getStores(
                searchStr,
                PageSize,
                SkipCount,
                new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<StoreModel>>> commonModel, Response response) {
                        // A stale reply leaves the dialog and spinner to the newer request.
                        if (requestId != requestSeq) return;
                        if (dialog != null) dialog.dismiss();
                        if (swipe != null)
                            swipe.setRefreshing(false);
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            List<StoreModel> models = commonModel.getContent().getList();
                            if (models != null && models.size() != 0) {
                                adapter.addData(models);
                                // Example with PageSize 20: 20 rows keep load-more active; 13 rows
                                // mean the last page was reached.
                                if (models.size() < PageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Only an empty first page shows a toast, chosen by whether the
                                // search box holds text. An empty later page just ends load-more.
                                if (SkipCount < PageSize) {
                                    if (searchContent.getText().toString().trim().isEmpty()) {
                                        Util.toastMsg("门店为空，请联系管理员");
                                    } else {
                                        Util.toastMsg("暂无数据，请更换查询条件");
                                    }
                                }
                                adapter.loadMoreEnd();
                            }
                        } else if (403 == status) {
                            // Status 403 opens the login screen and finishes without setting a
                            // result, so the caller receives RESULT_CANCELED.
                            Util.toastMsg(R.string.relogin);
                            Intent loginIntent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(loginIntent);
                            finish();
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A stale failure is dropped entirely, including the error report.
                        if (requestId != requestSeq) return;
                        if(dialog != null) dialog.dismiss();
                        if (swipe != null)
                            swipe.setRefreshing(false);
                        // Undoes the page advance so the next load-more re-requests the same page:
                        // 20 goes back to 0, and the next +20 asks for 20 again. A failed first
                        // load stays at 0.
                        if (SkipCount >= PageSize)
                            SkipCount = SkipCount - PageSize;
                        adapter.loadMoreFail();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }
}
