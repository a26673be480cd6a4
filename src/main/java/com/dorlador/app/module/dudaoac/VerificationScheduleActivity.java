/*
 * Shows one store's staff schedule for a single Monday-to-Sunday week and lets the user step back
 * or forward by whole weeks. initViews works out the current week and a forward cutoff date and
 * sets up the list, then initDatas makes the first request. getList always fetches for the shared
 * storeId, dateStart and dateEnd fields. onClick shifts currentPosition, and dealDates rebuilds
 * the date range from this week plus that offset, reloads the list, and enables or greys out the
 * next-week arrow by comparing the week's end with the cutoff.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.VerificationScheduleAdapter;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleListModel;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * 员工排班核查
 */
@InjectLayout(R.layout.activity_verification_schedule)
public class VerificationScheduleActivity extends BaseActivity {
    private static final String TAG = "VerificationScheduleActivity";
    @LifeCircleInject
    LoadingDialog dialog;

    RecyclerView recycleView;
    SwipeRefreshLayout swipe;
    TextView tvTitle;
    TextView txtScheduleLastWeek;//上周
    TextView txtScheduleWeek;//排班时间
    TextView txtScheduleNextWeek;//下一周

    /**
     * The same pattern formats both the on-screen range and the dates sent to the server.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private String storeId = "";
    /**
     * These are written by initViews and dealDates and read by getList when it is called, so they
     * must be set before each request.
     */
    private String dateStart = "", dateEnd = "";
    private VerificationScheduleAdapter adapter;
    private List<VerificationScheduleListModel> verificationLeaveListModels = new ArrayList<>();
    private Context context;
    /**
     * Set once in initViews and used as the limit for moving forward.
     */
    private Date nextMonthOfLastDay;
    /**
     * Counts whole weeks from the current week: negative values are past weeks and positive values
     * are future weeks.
     */
    private int currentPosition = 0;//相对本周的周偏移

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("排班核查");
        // If the extra is absent, getStringExtra returns null and that null is sent as the store
        // id.
        storeId = getIntent().getStringExtra("storeId");
        Calendar calendar = Calendar.getInstance();
        Date nowDate = new Date();
        calendar.setTime(nowDate);
        calendar.add(Calendar.MONTH, 2);
        // Day 0 rolls back to the last day of the previous month. From any day in month M, adding
        // 2 months gives M+2, and day 0 of M+2 is the last day of M+1, keeping the current time of
        // day.
        calendar.set(Calendar.DAY_OF_MONTH, 0); // 设为当前月的第0天
        nextMonthOfLastDay = calendar.getTime();
        dateStart = dateFormat.format(getBeginDayOfWeek());
        dateEnd = dateFormat.format(getEndDayOfWeek());
        txtScheduleWeek.setText(dateStart + "-" + dateEnd);
        Log.e(TAG, "initViews: dateStart=" + dateStart);
        Log.e(TAG, "initViews: dateEnd=" + dateEnd);
        adapter = new VerificationScheduleAdapter(verificationLeaveListModels);

        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recycleView.setAdapter(adapter);
        // The list is empty here; rows arrive only after getList succeeds.
        adapter.setNewData(verificationLeaveListModels);

        // A pull-to-refresh reloads the week already shown without changing the dates.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The dialog is dismissed in both the success and failure callbacks of getList.
        dialog.show();
        getList();
    }

    private void getList() {
        ZillaApi.NormalRestAdapter.create(StoreService.class).getVerificationScheduleList(storeId, dateStart, dateEnd, new Callback<CommonModel<VerificationScheduleContentModel>>() {
            @Override
            public void success(CommonModel<VerificationScheduleContentModel> commonModel, Response response) {
                // Only status 200 replaces the rows; any other status shows the server message and
                // leaves the rows as they were.
                if (200 == commonModel.getStatus()) {
                    // The field now points at the server's list, so the list created at
                    // construction is no longer the adapter's data.
                    verificationLeaveListModels = commonModel.getContent().getList();
                    if (verificationLeaveListModels == null || verificationLeaveListModels.size() == 0) {
                        adapter.setNewData(new ArrayList<VerificationScheduleListModel>());
                        // A week is loaded in one response, so load-more is ended straight away in
                        // both branches.
                        adapter.loadMoreEnd(true);
                        Util.toastMsg("暂无排班数据");
                    } else {
                        adapter.setNewData(verificationLeaveListModels);
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
                // Runs after either status branch, so the spinner and dialog always stop once a
                // response arrives.
                swipe.setRefreshing(false);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network error the previous rows stay in the list.
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error.toString());
                swipe.setRefreshing(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * The offset is changed before dealDates runs, because dealDates reads currentPosition to find
     * the target week.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_schedule_last_week://上一周
                currentPosition--;
                dealDates(false);
                break;
            case R.id.txt_schedule_next_week://下一周
                currentPosition++;
                dealDates(true);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前所在周的第一天，即周一
     */
    private Date getBeginDayOfWeek() {
        Date inputDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(inputDate);
        // Sunday is mapped to 8 so that it belongs to the week that began on the previous Monday.
        // Wednesday (4) gives 2-4 = -2 days, landing on Monday; Sunday (8) gives -6 days.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);// 1 = SunDay,2=Monday, 3=Tuesday...7=Saturday
        if (dayWeek == 1) {
            dayWeek = 8;
        }
        // Only the day changes; the result keeps the current time of day.
        cal.add(Calendar.DATE, 2 - dayWeek);
        return cal.getTime();
    }

    /**
     * 获取当前所在周的最后一天，即周日
     */
    private Date getEndDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getBeginDayOfWeek());
        // Adding to DAY_OF_WEEK moves the date by days, so Monday plus 6 gives Sunday.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        return cal.getTime();
    }

    /**
     * 上一周与下一周处理文案、判断月份
     *
     * @param isNext true:下一周  false:上一周
     */
    private void dealDates(boolean isNext) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getBeginDayOfWeek());
        // The target Sunday is this Monday plus 6 + 7*offset days. An offset of -1 gives 6 - 7 =
        // -1, the Sunday just before this Monday.
        cal.add(Calendar.DAY_OF_WEEK, 6 + 7 * currentPosition);
        Date weekEnd = cal.getTime();
        // The start is six days of milliseconds (6*24*60*60*1000 = 518,400,000, which fits in an
        // int) before the end, which gives the Monday of that week.
        Date weekStart = new Date(weekEnd.getTime() - 6 * 24 * 60 * 60 * 1000);
        Log.e(TAG, "dealDates: weekStart===" + dateFormat.format(weekStart));
        Log.e(TAG, "dealDates: weekEnd===" + dateFormat.format(weekEnd));
        dateStart = dateFormat.format(weekStart);
        dateEnd = dateFormat.format(weekEnd);
        txtScheduleWeek.setText(dateStart + "-" + dateEnd);
        // The reload is issued before the arrow state is worked out, and it uses the dateStart and
        // dateEnd just set.
        dialog.show();
        getList();

        Log.e(TAG, "dealDates: nextMonthOfLastDay=" + dateFormat.format(nextMonthOfLastDay));
        // A true value disables the next-week arrow. The previous-week arrow is never disabled
        // here.
        boolean nextCanClick;
        if (isNext) {//下一周
            // After moving forward, the arrow is disabled only if the week ends strictly after the
            // cutoff. After moving back, it is disabled if the week ends on or after the cutoff.
            nextCanClick = weekEnd.after(nextMonthOfLastDay);
        } else {//上一周
            nextCanClick = !weekEnd.before(nextMonthOfLastDay);
        }
        Log.e(TAG, "dealDates: nextCanClick=" + nextCanClick);
        // The enabled state, the arrow drawable and the text colour are switched together, so the
        // label's look always matches whether it can be tapped.
        if (nextCanClick) {
            txtScheduleNextWeek.setEnabled(false);
            txtScheduleNextWeek.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_week_next_gray, 0);
            txtScheduleNextWeek.setTextColor(getResources().getColor(R.color.gray));
        } else {
            txtScheduleNextWeek.setEnabled(true);
            txtScheduleNextWeek.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_week_next, 0);
            txtScheduleNextWeek.setTextColor(getResources().getColor(R.color.blue));
        }
    }
}
