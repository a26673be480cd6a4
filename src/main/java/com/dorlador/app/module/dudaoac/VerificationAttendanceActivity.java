/*
 * Shows a paged list of attendance checks for one chosen day, grouped by store. initViews sets
 * today's date and wires the date row, pull-to-refresh and the adapter's load-more callback.
 * initDatas then fetches the first page, and it relies on the dateStr and adapter that initViews
 * sets, so initViews must run first. Every fetch goes through getList with the current PageSize,
 * SkipCount and dateStr, and its callback groups the returned users under a "name(number)" store
 * key before appending them. The requestGen counter is shared by refresh, date change, load-more
 * and both callbacks, so results from an earlier list are dropped.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.VerificationAttendanceAdapter;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceListModel;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceUserModel;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_verification_attendance)
public class VerificationAttendanceActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {

    private static final String TAG = "VerificationAttendanceActivity";

    private Context context;
    private VerificationAttendanceAdapter adapter;

    /**
     * Formats the picked date as year/month/day separated by slashes; the same string is shown in
     * txtVerificationDate and sent to the server as the date filter.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");

    TextView tvTitle;

    LinearLayout layoutDateSelect;

    TextView txtVerificationDate;

    SwipeRefreshLayout swipe;

    RecyclerView recycleView;

    @LifeCircleInject
    LoadingDialog dialog;

    /**
     * Serves both as the requested page length and as the step for SkipCount; a reply with fewer
     * than 50 rows is treated as the last page.
     */
    private int PageSize = 50;
    /**
     * Offset of the next page: 0 for the first page, then 50, 100 and so on as load-more advances,
     * and stepped back one page when such a page fails.
     */
    private int SkipCount = 0;
    private String dateStr;
    /**
     * Refresh and date change increment this; each pending request or delayed load-more remembers
     * the value it started with and quits if that no longer matches.
     */
    private int requestGen = 0;

    /**
     * Starts empty and is handed to the adapter; each successful page later replaces this field
     * with a fresh list of that page's store groups.
     */
    private List<VerificationAttendanceListModel> attendancesList= new ArrayList<VerificationAttendanceListModel>();

    @Override
    protected void initDatas() {
        // getList dismisses this dialog in both of its callbacks, so it covers this first fetch.
        dialog.show();
        getList();
    }

    @Override
    protected void initViews() {
        context = this;

        tvTitle.setText("考勤核查");

        //默认数据设置
        dateStr = sf.format(new Date());
        txtVerificationDate.setText(dateStr);
        // 时间选择
        layoutDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    showDate();
            }
        });

        adapter = new VerificationAttendanceAdapter(attendancesList);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(
                context, 1,
                getResources().getDrawable(R.drawable.recycle_line)));
        recycleView.setAdapter(adapter);
        adapter.setNewData(attendancesList);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recycleView);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The generation is bumped before the list is cleared, so any reply or delayed
                // load-more still pending for the old list discards itself instead of appending to
                // the new one.
                requestGen++;
                adapter.setNewData(new ArrayList<>());
                SkipCount = 0;
                getList();
            }
        });
    }

    /**
     * 加载更多接口
     */
    @Override
    public void onLoadMoreRequested() {
        // If a refresh or date change happens during the 500 ms wait, the delayed run sees a
        // different generation and does nothing; otherwise SkipCount advances one page, e.g. 0 to
        // 50, before fetching.
        final int gen = requestGen;
        recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gen != requestGen) return;
                SkipCount += PageSize;
                getList();
            }
        }, 500);
    }

    private void showDate() {
        // The picker allows dates from 365 days before now to 365 days after it. The final 1000L
        // factor makes the product a long of 31,536,000,000 ms. Confirming a date calls onDateSet,
        // because this activity is the callback.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * 获取考勤核查列表数据
     */
    private void getList() {
        // The generation is captured before the call, so both callbacks can tell whether the list
        // was reset while the request was out.
        final int gen = requestGen;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getVerificationAttendanceList(true, PageSize, SkipCount, dateStr, new Callback<CommonModel<VerificationAttendanceContentModel>>() {
            @Override
            public void success(CommonModel<VerificationAttendanceContentModel> CommonModel, Response response) {
                if (gen != requestGen) return;
                // On status 200, a null or empty list ends paging; otherwise the page is grouped
                // by store and appended.
                if (200 == CommonModel.getStatus()) {
                    List<VerificationAttendanceUserModel> tempList = CommonModel.getContent().getList();
                    if (tempList == null || tempList.size() == 0) {
                        adapter.loadMoreEnd(true);
                    } else {
                        List<String> storeNameList = new ArrayList<>();

                        // The first pass collects the distinct store keys in first-seen order, an
                        // order the HashMap alone would not keep.
                        for (VerificationAttendanceUserModel vModel : tempList) {
                            if (!storeNameList.contains(vModel.getStoreName() + "(" + vModel.getStoreNo() + ")")) {
                                storeNameList.add(vModel.getStoreName() + "(" + vModel.getStoreNo() + ")");
                            }
                        }

                        // The second pass fills the map key by key. For example, rows A(1), B(2),
                        // A(1) give keys [A(1), B(2)], with A(1) holding two users and B(2) one.
                        Map<String, List<VerificationAttendanceUserModel>> map = new HashMap<>();

                        for (String storeName : storeNameList) {
                            map.put(storeName, null);
                            for (VerificationAttendanceUserModel vModel : tempList) {
                                if (storeName.equals(vModel.getStoreName() + "(" + vModel.getStoreNo() + ")")) {
                                    List<VerificationAttendanceUserModel> list = map.get(storeName);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        list.add(vModel);
                                        map.put(storeName, list);
                                    } else {
                                        list.add(vModel);
                                    }
                                }
                            }
                        }

                        // Builds one group per store in first-seen order. Grouping covers only
                        // this page's rows, so a store whose users span two pages appears as two
                        // groups.
                        attendancesList = new ArrayList<>();
                        for (String storeName : storeNameList) {
                            VerificationAttendanceListModel verificationAttendanceListModel = new VerificationAttendanceListModel();
                            verificationAttendanceListModel.setStoreName(storeName);
                            verificationAttendanceListModel.setList(map.get(storeName));
                            attendancesList.add(verificationAttendanceListModel);
                        }

                        adapter.addData(attendancesList);
                        // A page shorter than PageSize means there are no more rows: 37 of 50 ends
                        // paging, while a full 50 lets the adapter ask again.
                        if (tempList.size() < PageSize)
                            adapter.loadMoreEnd(true);
                        else
                            adapter.loadMoreComplete();
                    }

                } else {
                    // A non-200 status shows the server message and marks a pending page as
                    // failed.
                    Util.toastMsg(CommonModel.getMsg());
                    onPageFailed();
                }
                // Both branches reach here, so the refresh spinner and loading dialog stop whether
                // the status was 200 or not.
                swipe.setRefreshing(false);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if (gen != requestGen) return;
                // After dealNetError reports the network failure, the same page rollback as for an
                // error status applies.
                ZillaApi.dealNetError(error);
                onPageFailed();
                swipe.setRefreshing(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * Undoes the step taken in onLoadMoreRequested, so a retry asks for the same offset (e.g. 100
     * back to 50), and shows the adapter's load-more failure state. A failed first page, where
     * SkipCount is 0, changes nothing.
     */
    private void onPageFailed() {
        if (SkipCount > 0) {
            SkipCount -= PageSize;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millsecond) {
        Date date = new Date(millsecond);
        dateStr = sf.format(date);
        txtVerificationDate.setText(dateStr);
        dialog.show();
        requestGen++;
        adapter.setNewData(new ArrayList<>());
        SkipCount = 0;
        getList();
    }

}
