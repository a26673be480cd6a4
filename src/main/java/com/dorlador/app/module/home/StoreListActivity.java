/*
 * Lists the user's stores page by page from StoreService, with an optional text search, and lets
 * one be picked as the current store. initDatas starts the first load. Typing a search, the clear
 * button and pull-to-refresh reset SkipCount and the list and then reload, while the adapter's
 * load-more hook advances SkipCount one page at a time. Every load goes through getMyStores, which
 * numbers the request so late replies from superseded loads are dropped. A picked store, tapped or
 * chosen automatically, is written to shared preferences and then handed to setStore, whose
 * success finishes the activity.
 */
package com.dorlador.app.module.home;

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
import com.dorlador.app.module.home.tab.MainTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * Store picker whose choice is saved to shared preferences and then confirmed with the server
 * through setStore(). When opened from login, it then continues to the brand workbench, or to the
 * legacy shell after the legacy sign-in.
 */
@InjectLayout(R.layout.activity_single_store_select)
public class StoreListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = StoreListActivity.class.getSimpleName();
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
     * Offset of the page being requested: 0 for the first page, then 20, 40 and so on. The failure
     * path subtracts one page to undo an advance.
     */
    private int SkipCount = 0;
    /** Incremented for every store request; only the latest request's callbacks are applied. */
    private int requestGeneration = 0;
    /**
     * Trimmed search text of the most recent request. The auto-select check reads it, so a search
     * that returns one store is not picked automatically.
     */
    private String searchStr;
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * Read from the launching intent. It enables auto-selection of a lone store and forwarding to
     * WorkBenchBrandDetailsActivity (MainTabActivity without a brand model) after setStore() succeeds.
     */
    private boolean fromLogin = false;
    private boolean hasCore = false;

    @Override
    protected void initViews() {
        this.context = this;
        tvTitle.setText("门店选择");
        // Both flags default to false when the launching intent lacks the extras.
        fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        hasCore = getIntent().getBooleanExtra("hasCore", false);
        // This is null when the extra is absent (the legacy sign-in); setStore() then continues to
        // MainTabActivity. Otherwise it is only passed on to WorkBenchBrandDetailsActivity.
        workBenchBrandModel = (WorkBenchBrandModel) getIntent().getSerializableExtra("workBenchBrandModel");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);
        // The adapter starts empty; getMyStores appends each page with addData.
        adapter = new StoreSelectAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls onLoadMoreRequested as the list nears its end. loadMoreEnd and
        // loadMoreComplete in getMyStores tell it whether to keep asking.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page appended so
                // far.
                StoreModel storeModel = (StoreModel) adapter.getData().get(position);
                Log.e(TAG, "onSimpleItemClick: storeModel=" + storeModel.getStoreId());
                // The selection is persisted before setStore is called. These preferences
                // therefore keep the tapped store even if setStore fails and the activity stays
                // open.
                SharedPreferenceService.getInstance().put("StoreId",storeModel.getStoreId());
                SharedPreferenceService.getInstance().put("StoreName",storeModel.getStoreName());
                SharedPreferenceService.getInstance().put("StoreAddress",storeModel.getStoreAddress());
                setStore();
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
                // Emptying the box only hides the clear button and does not reload; the clear
                // button's own handler does the reload.
                if (editable.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    // Every edit that leaves text restarts from the first page. Requests still in
                    // flight are outdated by the counter in getMyStores, so their pages are not
                    // appended.
                    SkipCount = 0;
                    adapter.setNewData(new ArrayList<>());
                    getMyStores();
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a new search: offset 0, an empty list, and a reload with the
                // current search text.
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
                // Swaps the collapsed search bar for the input row, then focuses the field and
                // asks the input method to show the keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.clearBtn:
                // setText fires afterTextChanged with an empty box, which only hides this button.
                // The reload follows here and lists all stores with an empty search.
                searchContent.setText("");
                SkipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getMyStores();
                break;
            case R.id.layout_store_select:
                // A tap on the outer layout hides the keyboard, using the tapped view's window
                // token.
                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is captured now. If any load starts during the 500 ms delay, the runnable
        // sees a newer value and does nothing, so a freshly reset list is not given a second-page
        // offset.
        final int generation = requestGeneration;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation != requestGeneration) return;
                // Example: after the first page, SkipCount goes from 0 to 20, and the next request
                // skips 20 rows.
                SkipCount = SkipCount + PageSize;
                getMyStores();
            }
        }, 500);
    }

    private void getMyStores() {
        // No request is made once the activity is finishing.
        if (isFinishing()) return;
        searchStr = searchContent.getText().toString().trim();
        // Each call takes a new number. The success callback applies its reply only if no later
        // call has been made since.
        final int requestNo = ++requestGeneration;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getStores(
                searchStr,
                PageSize,
                SkipCount,
                new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<StoreModel>>> commonModel, Response response) {
                        Log.e(TAG, "getMyStores===" + new Gson().toJson(commonModel));
                        // A stale reply returns before touching the dialog or spinner, leaving
                        // them to the newer request.
                        if (requestNo != requestGeneration) return;
                        if (dialog != null) dialog.dismiss();
                        if (swipe != null)
                            swipe.setRefreshing(false);
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            List<StoreModel> models = commonModel.getContent().getList();
                            if (models != null && models.size() != 0) {
                                // A one-row page is shorter than PageSize, so load-more is ended
                                // after it.
                                if (models.size() == 1) {
                                    // A single store on the first page after login is selected automatically
                                    if (SkipCount < PageSize
                                            && fromLogin
                                            && (searchStr == null || searchStr.isEmpty())
                                    ) {
                                        // Example: after a fresh login with an empty search, the
                                        // server returns one store on page one. That store is
                                        // saved and setStore is called, and the row is still added
                                        // to the list below.
                                        SharedPreferenceService.getInstance().put("StoreId",models.get(0).getStoreId());
                                        SharedPreferenceService.getInstance().put("StoreName",models.get(0).getStoreName());
                                        SharedPreferenceService.getInstance().put("StoreAddress",models.get(0).getStoreAddress());
                                        setStore();
                                    }
                                    adapter.addData(models);
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.addData(models);
                                    // Example with PageSize 20: a reply of 20 rows means more may
                                    // follow, so load-more stays active; a reply of 13 rows means
                                    // this was the last page.
                                    if (models.size() < PageSize) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // Only an empty first page shows a toast, and the message depends
                                // on whether the search box holds text. An empty later page just
                                // ends load-more.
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
                            // Status 403 clears the saved auto-login, opens the login screen and
                            // closes this picker.
                            UserConfig.getInstance().clearAutoLogin();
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
                        // Unlike success, this dismisses the dialog even for a stale request, and
                        // the network error is reported for every failure.
                        if (dialog != null) dialog.dismiss();
                        if (requestNo == requestGeneration) {
                            if (swipe != null)
                                swipe.setRefreshing(false);
                            // Undoes the page advance so the next load-more asks for the same page
                            // again: a failure at offset 20 goes back to 0, and the next +20
                            // re-requests 20. A failed first load stays at 0.
                            if (SkipCount >= PageSize) SkipCount = SkipCount - PageSize;
                            adapter.loadMoreFail();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Confirms the stored selection with the server. On 200 the activity finishes, opening brand
     * details with hasCore=true first when fromLogin is set, or the legacy shell MainTabActivity
     * when no brand model came with the intent (the legacy sign-in). Any other status shows the
     * message and stays open.
     */
    public void setStore(){
        // Called after the StoreId, StoreName and StoreAddress preferences are written, both from
        // a tapped row and from automatic selection.
        ZillaApi.NormalRestAdapter.create(StoreService.class).setStore(
                new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        Log.e(TAG, "setStore: commonModel=" + new Gson().toJson(commonModel));
                        Log.e(TAG, "setStore: fromLogin="+fromLogin );
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            if (fromLogin){
                                Intent intent = new Intent();
                                // With no brand model, the extra is put as null. hasCore is sent
                                // as true whatever value this activity received.
                                intent.setClass(context, workBenchBrandModel == null ? MainTabActivity.class : WorkBenchBrandDetailsActivity.class);
                                intent.putExtra("workBenchBrandModel",workBenchBrandModel);
                                intent.putExtra("hasCore",true);
                                startActivity(intent);
                            }
                            // Finishes on success whether or not a next screen was started;
                            // outside login it simply returns to the caller.
                            finish();
                        } else {
                            // Any non-200 status leaves the activity open with the list as it was,
                            // so the user can pick again.
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure only reports the error. The activity stays open, and
                        // the preferences keep the picked store.
                        ZillaApi.dealNetError(error);
                    }
                });
    }
}
