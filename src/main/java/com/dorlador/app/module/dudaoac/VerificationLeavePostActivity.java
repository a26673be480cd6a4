/*
 * Shows a paged list of leave-post check records for one chosen day, reusing the attendance
 * screen's layout. initViews sets today's date and wires the date row, pull-to-refresh and the
 * adapter's load-more callback. initDatas fetches the first page and needs the dateStr and adapter
 * that initViews sets first. getList sends PageSize, SkipCount and dateStr and appends the
 * returned records as they come, with no regrouping. requestGen is shared by refresh, date change,
 * load-more and the callbacks, so replies belonging to a reset list are ignored.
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
import com.dorlador.app.module.dudaoac.Adapter.VerificationLeavePostAdapter;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveListModel;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * 人员离岗核查
 */
@InjectLayout(R.layout.activity_verification_attendance)
public class VerificationLeavePostActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {

    private static final String TAG = "VerificationLeavePostActivity";

    private Context context;
    private VerificationLeavePostAdapter adapter;

    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");

    TextView tvTitle;

    LinearLayout layoutDateSelect;

    TextView txtVerificationDate;

    SwipeRefreshLayout swipe;

    RecyclerView recycleView;

    @LifeCircleInject
    LoadingDialog dialog;

    /**
     * Serves both as the page length and as the SkipCount step; a reply with fewer than 10 records
     * is taken as the last page.
     */
    private int PageSize = 10;
    /**
     * Advances 0, 10, 20 and so on with load-more, returns to 0 on refresh or date change, and
     * steps back when a later page fails.
     */
    private int SkipCount = 0;//分页位置

    private String dateStr;
    /**
     * Each reset increments this; pending requests and delayed load-more runs compare their
     * captured value and stop on a mismatch.
     */
    private int requestGen = 0;

    /**
     * The initial empty list for the adapter; getList later reassigns this field to each page's
     * returned list.
     */
    private List<VerificationLeaveListModel> verificationLeaveListModels = new ArrayList<>();

    @Override
    protected void initDatas() {
        dialog.show();
        getList();
    }

    @Override
    protected void initViews() {
        context = this;

        tvTitle.setText("离岗核查");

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

        adapter = new VerificationLeavePostAdapter(verificationLeaveListModels);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(
                context, 1,
                getResources().getDrawable(R.drawable.recycle_line)));
        recycleView.setAdapter(adapter);
        adapter.setNewData(verificationLeaveListModels);
        adapter.setOnLoadMoreListener(this, recycleView);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Incrementing before clearing makes older pending replies discard themselves
                // instead of appending to the new list.
                requestGen++;
                adapter.setNewData(new ArrayList<>());
                SkipCount = 0;
                getList();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // A generation change during the 500 ms delay voids this load-more; otherwise SkipCount
        // moves one page, e.g. 10 to 20.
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
        // Limits the picker to 365 days either side of now; the L on 1000L keeps the millisecond
        // product a long. The chosen date arrives in onDateSet.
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
     * 获取离岗核查列表数据
     */
    private void getList() {

        // Captured so both callbacks can detect a reset made while the request was pending.
        final int gen = requestGen;
        ZillaApi.NormalRestAdapter.create(StoreService.class).getVerificationLeaveList(true, PageSize, SkipCount, dateStr, new Callback<CommonModel<VerificationLeaveContentModel>>() {
            @Override
            public void success(CommonModel<VerificationLeaveContentModel> CommonModel, Response response) {
                if (gen != requestGen) return;
                if (200 == CommonModel.getStatus()) {
                    verificationLeaveListModels = CommonModel.getContent().getList();
                    // A null or empty page ends paging and shows a no-data toast. This also
                    // happens on a load-more that follows a last page of exactly 10 records.
                    if(verificationLeaveListModels == null || verificationLeaveListModels.size() == 0){
                        adapter.loadMoreEnd(true);
                        Util.toastMsg("暂无人员离岗数据");
                    }else {
                        adapter.addData(verificationLeaveListModels);
                        // For example, 7 of 10 records ends paging, while a full 10 allows another
                        // load-more.
                        if (verificationLeaveListModels.size() < PageSize)
                            adapter.loadMoreEnd(true);
                        else
                            adapter.loadMoreComplete();
                    }
                } else {
                    Util.toastMsg(CommonModel.getMsg());
                    // A failed later page steps SkipCount back (e.g. 20 to 10) so a retry asks for
                    // the same offset; a failed first page leaves it at 0.
                    if (SkipCount > 0) {
                        SkipCount -= PageSize;
                        adapter.loadMoreFail();
                    }
                }
                swipe.setRefreshing(false);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if (gen != requestGen) return;
                ZillaApi.dealNetError(error);
                // After dealNetError reports the network failure, this applies the same rollback
                // as for an error status.
                if (SkipCount > 0) {
                    SkipCount -= PageSize;
                    adapter.loadMoreFail();
                }
                swipe.setRefreshing(false);
                dialog.dismiss();
            }
        });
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
