/*
 * Shows two paged, pull-to-refresh lists of applications under two tabs: ones awaiting the user's
 * approval and ones already handled. Both lists are loaded by getList, which reads tabPosition to
 * pick the list, its offset and its adapter. Tab switches, pull-to-refresh and a RESULT_OK return
 * from a detail screen all reset paging and reload from offset zero. Scrolling to the end calls
 * onLoadMoreRequested, which advances the page and appends. Tapping a row opens an overtime, leave
 * or expense detail screen, chosen from the row's fields.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.sales.adapter.ExpenseReportAdapter;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 請假、加班申請 清單
 */
@InjectLayout(R.layout.activity_expense_report)
public class ExpenseReportActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "ExpenseReportActivity";
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.swipe_unapproved)
    SwipeRefreshLayout swipeUnapproved;
    @InjectView(R.id.recycler_view_unapproved)
    RecyclerView recyclerViewUnapproved;
    @InjectView(R.id.swipe_approved)
    SwipeRefreshLayout swipeApproved;
    @InjectView(R.id.recycler_view_approved)
    RecyclerView recyclerViewApproved;
    /**
     * 1 selects the first tab's list and 2 the second; getList and onLoadMoreRequested branch on
     * it, so it must be set before they are called.
     */
    private int tabPosition = 1;
    private Context context;
    private ExpenseReportAdapter adapterUnapproved, adapterApproved;
    /**
     * Handed to the adapters at first, but each successful fetch reassigns the matching field to
     * the rows just received.
     */
    private List<ApplicationModel> unApplications, applications;
    private ApplicationModel applicationModel;
    /**
     * Paging state, kept apart per tab (suffix 1 for the first tab, 2 for the second): SkipCount
     * is the row offset sent to the server and equals (page - 1) * PageSize, p is the current page
     * starting at 1, and maxPage is the page count from the server's total, 0 until a first load
     * succeeds.
     */
    private int PageSize = 10;
    private int SkipCount1 = 0, SkipCount2 = 0;
    private int p1 = 1, p2 = 1;
    private int maxPage1, maxPage2;
    /**
     * Position of the last tapped row in its list.
     */
    private int pos = -1;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("审批");

        unApplications = new ArrayList<>();
        applications = new ArrayList<>();
        adapterUnapproved = new ExpenseReportAdapter(unApplications);
        adapterApproved = new ExpenseReportAdapter(applications);

        //加入list與adapter 並設定tab
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#272727"), Color.parseColor("#5AB0EE"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5AB0EE"));
        // Tab order and labels matter: the selection listener tells the tabs apart by comparing
        // against the first label.
        tabLayout.addTab(tabLayout.newTab().setText("待我审批的"));
        tabLayout.addTab(tabLayout.newTab().setText("我已审批的"));

        recyclerViewUnapproved.setHasFixedSize(true);
        recyclerViewUnapproved.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewUnapproved.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recyclerViewUnapproved.setAdapter(adapterUnapproved);
        // Both adapters report end-of-list to this activity, so onLoadMoreRequested relies on
        // tabPosition to know which list asked.
        adapterUnapproved.setOnLoadMoreListener(this, recyclerViewUnapproved);

        recyclerViewApproved.setHasFixedSize(true);
        recyclerViewApproved.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewApproved.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recyclerViewApproved.setAdapter(adapterApproved);
        adapterApproved.setOnLoadMoreListener(this, recyclerViewApproved);

        swipeUnapproved.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down clears the first list and restarts its paging at offset 0, page 1,
                // before reloading.
                adapterUnapproved.setNewData(new ArrayList<ApplicationModel>());
                SkipCount1 = 0;
                p1 = 1;
                getList(false);
            }
        });

        swipeApproved.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the first list, using the second tab's offset and page counters.
                adapterApproved.setNewData(new ArrayList<ApplicationModel>());
                SkipCount2 = 0;
                p2 = 1;
                getList(false);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab whose text matches the first label shows the first list; any other tab
                // shows the second. Each switch empties the chosen adapter, resets that tab's
                // paging and hides the other swipe layout.
                if (tab.getText().equals("待我审批的")) {
                    recyclerViewUnapproved.setAdapter(adapterUnapproved);
                    adapterUnapproved.setNewData(new ArrayList<ApplicationModel>());
                    tabPosition = 1;
                    SkipCount1 = 0;
                    p1 = 1;
                    swipeUnapproved.setVisibility(View.VISIBLE);
                    swipeApproved.setVisibility(View.GONE);
                } else {
                    recyclerViewApproved.setAdapter(adapterApproved);
                    adapterApproved.setNewData(new ArrayList<ApplicationModel>());
                    tabPosition = 2;
                    SkipCount2 = 0;
                    p2 = 1;
                    swipeUnapproved.setVisibility(View.GONE);
                    swipeApproved.setVisibility(View.VISIBLE);
                }
                // Runs after tabPosition is updated, so the fetch targets the newly chosen list.
                getList(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerViewUnapproved.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's current data, which can differ from the
                // field list once a fetch has replaced it.
                applicationModel = adapterUnapproved.getData().get(position);
                pos = position;
                Intent intent;
                int REQUEST_CODE;
                // Rows with a leave type open the overtime screen (code 1002) when the application
                // type equals the overtime label, else the leave screen (code 1001); rows with no
                // leave type open the expense screen (code 1003).
                if (!TextUtils.isEmpty(applicationModel.getLeaveType())) {
                    Log.e(TAG, "onSimpleItemClick: applicationModel.getApplicationType()="+applicationModel.getApplicationType() );
                    if (applicationModel.getApplicationType().equals("加班")) {
                        intent = new Intent(context, OverTimeDetailAndApproveActivity.class);
                        REQUEST_CODE = 1002;
                    } else {
                        intent = new Intent(context, VacationDetailAndApproveActivity.class);
                        REQUEST_CODE = 1001;
                    }
                } else {
                    intent = new Intent(context, ExpenseDetailAndApproveActivity.class);
                    REQUEST_CODE = 1003;
                }
                // The chosen row travels to the detail screen under the key "applicationModel".
                intent.putExtra("applicationModel", applicationModel);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        recyclerViewApproved.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same routing and request codes as the first list, applied to the second
                // adapter's data.
                applicationModel = adapterApproved.getData().get(position);
                pos = position;
                Intent intent;
                int REQUEST_CODE;
                if (!TextUtils.isEmpty(applicationModel.getLeaveType())) {
                    if (applicationModel.getApplicationType().equals("加班")) {
                        intent = new Intent(context, OverTimeDetailAndApproveActivity.class);
                        REQUEST_CODE = 1002;
                    } else {
                        intent = new Intent(context, VacationDetailAndApproveActivity.class);
                        REQUEST_CODE = 1001;
                    }
                } else {
                    intent = new Intent(context, ExpenseDetailAndApproveActivity.class);
                    REQUEST_CODE = 1003;
                }
                intent.putExtra("applicationModel", applicationModel);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

    }

    @Override
    protected void initDatas() {
        // First load uses tabPosition's starting value 1, so the first tab's list is fetched.
        getList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // Any RESULT_OK, whatever the request code, empties both lists and resets both tabs'
        // paging; only the list for the current tab is refetched here.
        if (resultCode == RESULT_OK) {
            adapterUnapproved.setNewData(new ArrayList<ApplicationModel>());
            adapterApproved.setNewData(new ArrayList<ApplicationModel>());
            SkipCount1 = 0;
            SkipCount2 = 0;
            p1 = 1;
            p2 = 1;
            getList(false);
        }
    }

    /**
     * Requests one page for the list tabPosition selects, using PageSize and that tab's offset.
     * With addData false the page replaces the adapter's rows; with true it is appended. The swipe
     * spinner is stopped on success and failure alike.
     */
    public void getList(final boolean addData) {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        Log.e(TAG, "getList: tabPosition=" + tabPosition);
        Log.e(TAG, "getList: PageSize=" + PageSize);
        Log.e(TAG, "getList: SkipCount1=" + SkipCount1);
        if (tabPosition == 1) {
            // The boolean argument is false for the first tab's list and true for the second; it
            // is the only difference between the two requests.
            service.getApplicationList(PageSize, SkipCount1, false, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
                @Override
                public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> listCommonModelCommonModel, Response response) {
                    Log.e(TAG, "listCommonModelCommonModel@@@ =" + new Gson().toJson(listCommonModelCommonModel));
                    if (200 == listCommonModelCommonModel.getStatus()) {
                        unApplications = listCommonModelCommonModel.getContent().getRows();
                        // Ceiling division of the server total by PageSize: a total of 25 gives 25
                        // % 10 = 5, so 25 / 10 + 1 = 3 pages; a total of 20 gives 2; a total of 0
                        // gives 0.
                        maxPage1 = listCommonModelCommonModel.getContent().getTotal() % PageSize == 0 ? listCommonModelCommonModel.getContent().getTotal() / PageSize : listCommonModelCommonModel.getContent().getTotal() / PageSize + 1;
                        Log.e(TAG, "maxPage1=" + maxPage1);
                        // Appending is used for load-more, replacing for first loads and resets.
                        if (addData) {
                            adapterUnapproved.addData(unApplications);
                        } else {
                            adapterUnapproved.setNewData(unApplications);
                        }

                        // A page shorter than PageSize, for example 5 rows, is taken as the last
                        // one and ends load-more; a full page lets the adapter ask for more.
                        if (unApplications.size() < PageSize) {
                            adapterUnapproved.loadMoreEnd(true);
                        } else {
                            adapterUnapproved.loadMoreComplete();
                        }
                    } else {
                        // Non-200 statuses show the server's message and leave the list unchanged.
                        Util.toastMsg(listCommonModelCommonModel.getMsg());
                    }
                    // Guarded because the view field can be null once the injector's reset has
                    // run, and this callback may arrive after that.
                    if (swipeUnapproved != null) {
                        swipeUnapproved.setRefreshing(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network failure the list and paging counters stay as they were; only
                    // the spinner is stopped.
                    ZillaApi.dealNetError(error);
                    if (swipeUnapproved != null) {
                        swipeUnapproved.setRefreshing(false);
                    }
                }
            });
        } else {
            service.getApplicationList(PageSize, SkipCount2, true, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
                @Override
                public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> listCommonModelCommonModel, Response response) {
                    Log.e(TAG, "listCommonModelCommonModel### =" + new Gson().toJson(listCommonModelCommonModel));
                    if (200 == listCommonModelCommonModel.getStatus()) {
                        applications = listCommonModelCommonModel.getContent().getRows();
                        // Same ceiling division as for the first list, stored for the second tab.
                        maxPage2 = listCommonModelCommonModel.getContent().getTotal() % PageSize == 0 ? listCommonModelCommonModel.getContent().getTotal() / PageSize : listCommonModelCommonModel.getContent().getTotal() / PageSize + 1;
                        Log.e(TAG, "maxPage2=" + maxPage2);
                        if (addData) {
                            adapterApproved.addData(applications);
                        } else {
                            adapterApproved.setNewData(applications);
                        }

                        // Same last-page rule as the first list.
                        if (applications.size() < PageSize) {
                            adapterApproved.loadMoreEnd(true);
                        } else {
                            adapterApproved.loadMoreComplete();
                        }
                    } else {
                        Util.toastMsg(listCommonModelCommonModel.getMsg());
                    }
                    if (swipeApproved != null) {
                        swipeApproved.setRefreshing(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    if (swipeApproved != null) {
                        swipeApproved.setRefreshing(false);
                    }
                }
            });
        }

    }

    @Override
    public void onLoadMoreRequested() {
        if (tabPosition == 1) {
            // The page check runs after a 500 ms delay on the list's view.
            recyclerViewUnapproved.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // With 25 rows in total (maxPage1 = 3), pages advance 1 to 2 with offset 10,
                    // then 2 to 3 with offset 20; at p1 = 3 no request is made. Before any
                    // successful load maxPage1 is 0, so this ends at once.
                    if (p1 < maxPage1) {
                        p1++;
                        SkipCount1 += PageSize;
                        getList(true);
                    } else {
                        // When no page is left, the flag passed to loadMoreEnd asks the adapter to
                        // hide its end-of-list footer only when the list holds fewer than one page
                        // of rows.
                        if (adapterUnapproved.getData().size() < PageSize) {
                            adapterUnapproved.loadMoreEnd(true);
                        } else {
                            adapterUnapproved.loadMoreEnd(false);
                        }
                    }

                }
            }, 500);
        } else {
            recyclerViewApproved.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Same paging walk as the first list, using the second tab's counters.
                    if (p2 < maxPage2) {
                        p2++;
                        SkipCount2 += PageSize;
                        getList(true);
                    } else {
                        if (adapterApproved.getData().size() < PageSize) {
                            adapterApproved.loadMoreEnd(true);
                        } else {
                            adapterApproved.loadMoreEnd(false);
                        }
                    }

                }
            }, 500);
        }

    }
}
