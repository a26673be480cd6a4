/*
 * Shows two paged lists of applications in one RecyclerView and switches between them with a
 * two-tab TabLayout: tab 1 (position 1) lists rows fetched with the flag false, and tab 2 lists
 * rows fetched with true. getList always requests one page of both lists, each at its own offset;
 * each reply is written into that list's backing field and appended to the adapter only when its
 * tab is the visible one. Pull-to-refresh and the load-more callback move the offsets and page
 * counters before calling getList, while switching tabs only reloads the adapter from the cached
 * backing list. Tapping a row opens a vacation or expense screen for it.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseFragment;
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

@InjectLayout(R.layout.fragment_expense_report)
public class ExpenseReportFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Assigned by ExpenseReportFragment$$ViewInjector, which is why these fields are
     * package-private rather than private; they are null before injection and after reset.
     */
    TabLayout tabLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe;
    /**
     * Cached rows per tab: unApplications for tab 1 (flag false) and applications for tab 2 (flag
     * true). Tab switches copy from these lists instead of fetching.
     */
    private List<ApplicationModel> unApplications = new ArrayList<>();
    private List<ApplicationModel> applications = new ArrayList<>();
    /**
     * Page counts derived from the server totals; both stay 0 until a first successful reply, so
     * load-more ends at once until then.
     */
    private int maxPage1;
    private int maxPage2;
    /**
     * Visible tab, 1 or 2; starts at 1 to match the first tab, which TabLayout selects when it is
     * added.
     */
    private int position = 1;
    private int PageSize = 10;
    /**
     * For each tab the offset and the 1-based page counter move together, so SkipCount = (p - 1) *
     * PageSize holds: load-more adds 1 and PageSize, a failed page subtracts them, and refresh
     * resets them to 0 and 1.
     */
    private int SkipCount1=0;
    private int SkipCount2=0;
    private int p1=1;
    private int p2=1;
    private ExpenseReportAdapter adpater;

    @Override
    protected void initViews() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#272727"), Color.parseColor("#5AB0EE"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5AB0EE"));
        tabLayout.addTab(tabLayout.newTab().setText("待我审批的"));
        tabLayout.addTab(tabLayout.newTab().setText("我已审批的"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, getResources().getDrawable(R.drawable.recycle_line)));
        adpater = new ExpenseReportAdapter(new ArrayList<ApplicationModel>());
        recyclerView.setAdapter(adpater);
        adpater.setOnLoadMoreListener(this,recyclerView);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter first lets the visible tab's first page be appended to an
                // empty list; with both offsets back at 0, each success clears its backing list
                // from index 0, so both caches are replaced too.
                adpater.setNewData(new ArrayList<ApplicationModel>());
                SkipCount1=0;
                SkipCount2=0;
                p1 = 1;
                p2 = 1;
                getList();
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is matched by its text, so this literal must stay identical to the one
                // given to addTab. The adapter then gets a copy of every row fetched for that tab.
                if (tab.getText().equals("待我审批的")) {
                    adpater.setNewData(new ArrayList<>(unApplications));
                    // position is set after setNewData; a page that arrives later is appended only
                    // if its tab is still this one.
                    position = 1;
                } else {
                    adpater.setNewData(new ArrayList<>(applications));
                    position = 2;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position1) {
                // position1 indexes the adapter's current data, so the row comes from whichever
                // tab is visible.
                ApplicationModel model = (ApplicationModel) adapter.getData().get(position1);
                Intent intent;
                // A row with a non-empty leave type opens the vacation detail; any other row,
                // including one whose leave type is null, opens the expense screen, and the row
                // travels under the extra key applicationModel.
                if (!TextUtils.isEmpty(model.getLeaveType())) {
                    intent = new Intent(getActivity(), VacationDetailActivity.class);
                }else{
                    intent = new Intent(getActivity(), ExpenseActivity.class);

                }
                intent.putExtra("applicationModel",model);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Both offsets start at 0, so the first call loads page 1 of both lists.
        getList();

    }

    /**
     * Always requests both lists, each at its own offset. Each field keeps its tab's rows before that
     * offset plus the page fetched there. Only the page for the visible tab is appended to the
     * adapter.
     */
    public void getList() {
        // A new service proxy is created on every call.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // The true flag feeds applications, the second tab's cache.
        service.getApplicationList(PageSize, SkipCount2,true, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> model, Response response) {
                if (200 == model.getStatus()) {
                    List<ApplicationModel> rows = model.getContent().getRows();
                    // Everything stored from SkipCount2 onward is dropped before the page is
                    // added, since each getList re-requests this tab even when the other tab is
                    // loading more. Example: with offset 10 and 20 rows cached, rows 10 to 19 are
                    // cleared and the 10 new ones take their place, with no duplicates. Math.min
                    // keeps the start index inside the list when fewer rows are cached than the
                    // offset.
                    applications.subList(Math.min(SkipCount2, applications.size()), applications.size()).clear();
                    applications.addAll(rows);
                    //判断总条数能否被PageSize整除
                    maxPage2 = (model.getContent().getTotal() % PageSize == 0) ? model.getContent().getTotal() / PageSize : (model.getContent().getTotal() / PageSize + 1);
                    // Rows for a hidden tab stay only in the cache and appear on the next tab
                    // switch.
                    if (position == 2) {
                        adpater.addData(rows);
                    }
                } else {
                    Util.toastMsg(model.getMsg());
                }
                // Each of the two replies stops the refresh indicator, so it stops at whichever
                // reply arrives first.
                swipe.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError e) {
                ZillaApi.dealNetError(e);
                // A page that never came is asked for again on the next load-more.
                if (SkipCount2 > 0 && applications.size() <= SkipCount2) {
                    // Example: load-more moved SkipCount2 from 0 to 10 and p2 from 1 to 2; if that
                    // page fails with 10 rows cached, both go back to 0 and 1. At offset 0 nothing
                    // is rolled back.
                    SkipCount2 -= PageSize;
                    p2--;
                }
                swipe.setRefreshing(false);
            }
        });
        // The false flag feeds unApplications, the first tab's cache, handled the same way as the
        // reply above.
        service.getApplicationList(PageSize, SkipCount1,false, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> model, Response response) {
                if (200 == model.getStatus()) {
                    List<ApplicationModel> rows = model.getContent().getRows();
                    unApplications.subList(Math.min(SkipCount1, unApplications.size()), unApplications.size()).clear();
                    unApplications.addAll(rows);
                    //判断总条数能否被PageSize整除
                    maxPage1 = (model.getContent().getTotal() % PageSize == 0) ? model.getContent().getTotal() / PageSize : (model.getContent().getTotal() / PageSize + 1);
                    if (position == 1) {
                        adpater.addData(rows);
                    }
                } else {
                    Util.toastMsg(model.getMsg());
                }
                swipe.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError e) {
                ZillaApi.dealNetError(e);
                // Same rollback as for the second tab, applied to SkipCount1 and p1.
                if (SkipCount1 > 0 && unApplications.size() <= SkipCount1) {
                    SkipCount1 -= PageSize;
                    p1--;
                }
                swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {

        // The page decision runs 500 ms later on the RecyclerView's thread and reads position and
        // the counters as they are at that moment.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(position==1){
                    // More pages exist only while the counter is below the page count; with
                    // maxPage1 still 0 the list is ended.
                    if (p1 < maxPage1) {
                        p1++;
                        SkipCount1+=PageSize;
                        // This also re-fetches the other tab's current page; the trimming in the
                        // callbacks keeps that cache free of duplicates.
                        getList();
                        // Load-more is marked complete right away; the new rows reach the adapter
                        // later through addData when the reply comes.
                        adpater.loadMoreComplete();
                    } else {
                        //如果超过6条数据，显示加载完成布局
                        if (adpater.getData().size() < 6) {
                            adpater.loadMoreEnd(true);
                        } else {
                            adpater.loadMoreEnd(false);
                        }
                    }
                }else{
                    // Same paging for the second tab, using p2, maxPage2 and SkipCount2.
                    if (p2 < maxPage2) {
                        p2++;
                        SkipCount2+=PageSize;
                        getList();
                        adpater.loadMoreComplete();
                    } else {
                        //如果超过6条数据，显示加载完成布局
                        if (adpater.getData().size() < 6) {
                            adpater.loadMoreEnd(true);
                        } else {
                            adpater.loadMoreEnd(false);
                        }
                    }
                }
            }
        }, 500);
    }
}
