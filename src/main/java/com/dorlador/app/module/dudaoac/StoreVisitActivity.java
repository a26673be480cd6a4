/*
 * Shows a calendar of planned store visits together with the visit list and month statistics, and
 * lets the user filter, cancel, add and open tasks. Calendar callbacks (date selected, month
 * changed) and onResume turn the chosen day into a yyyy/MM/dd string that drives three server
 * calls: the day's task list, the month's counters and the month's days with tasks. The task-list
 * reply is kept unfiltered in taskDetailsModels, and the audit-status filter and the cancel action
 * both work from it. Two AsyncTasks run on a private executor to add the today and red-dot
 * decorators to the calendar. Tapping a row's status opens a different page depending on the
 * task's status and type.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanTaskAdapter;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskFinishActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.PlanTaskDetailsModel;
import com.dorlador.app.module.dudaoac.model.PlanTaskMonthInfoModel;
import com.dorlador.app.module.dudaoac.model.PlanTaskNetModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.CalendarMode;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDateSelectedListener;
import com.dorlador.app.widget.materialcalendarview.OnMonthChangedListener;
import com.dorlador.app.widget.materialcalendarview.decorators.EventDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.OneDayDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.TodayEventDecorator;
import com.dorlador.app.widget.view.ProgressChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_store_visit)
@SuppressWarnings("unchecked")
public class StoreVisitActivity extends BaseActivity implements ShowTypeDialog.OnDialogClickListener, OnDateSelectedListener, OnMonthChangedListener {
    private static final String TAG = "StoreVisitActivity";
    /**
     * A cached pool runs the today and red-dot decorator tasks in parallel, instead of queueing
     * them behind other AsyncTasks on the shared serial executor.
     */
    private final ExecutorService markExecutor = Executors.newCachedThreadPool();
    private VisitPlanTaskAdapter adapter;
    private static final int PAGESIZE = 20;
    private Context context;
    /**
     * The view fields are filled by StoreVisitActivity$$ViewInjector.inject and set back to null
     * by its reset.
     */
    TextView txtTitle;
    TextView txtRight;
    TextView txtStoreVisitCoverage;
    TextView txtStoreVisitRate;
    ProgressChart chartVisitRate;
    TextView txtVisitTotal;
    TextView txtVisited;
    TextView txtNotVisited;
    TextView txtTotalTime;
    /**
     * 日历主件
     */
    MaterialCalendarView widget;

    /**
     * 是否以 isDaWang 模式进入，传递给后续页面
     */
    private boolean isDaWang = false;

    /*
     * 当月有任务的日期列表
     * */
    private List<String> hasPlanDays = new ArrayList<>();
    /**
     * A single instance that is added to the calendar once in initViews; onDateSelected moves its
     * date and redraws, rather than adding a new decorator for every tap.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();

    TextView txtCheckTypeSelect;
    RecyclerView recyclerView;
    // 日历显示模式
    private CalendarMode calendarMode = CalendarMode.MONTHS;
    /**
     * Every date sent to the server from this screen is produced by this formatter, and
     * ApiSimulatorRedDot parses the returned plan days with the same yyyy/MM/dd pattern.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    /**
     * Stays empty until initDatas sets it to today; onResume and onDateSelected use it to reload
     * the list.
     */
    private String selectDateStr = "";

    // 任务类型数据
    private List<CommTypeModel> commTypeModels;
    // 任务类型name列表
    private List<String> typeNames = new ArrayList<>();
    // 当前页面是否执行过onStop
    private boolean currentPageHasStop = false;

    @Override
    protected void initViews() {
        context = this;
        txtTitle.setText("计划任务");
        // 添加任务监听
        txtRight.setText("添加任务");
        // typeNames fills only after getPlanTaskType succeeds, so a tap that comes before that
        // reply, or after a failed request, only shows a toast.
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出对话框
                if (typeNames.isEmpty()) {
                    Toast.makeText(context, "类型数据为空", Toast.LENGTH_SHORT).show();
                } else {
                    showTypeSelectDialog();
                }
            }
        });

        widget.setTopbarVisible(true);
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
        widget.setShowOtherDates(7);
        // Today starts out selected, which matches the selectDateStr that initDatas sets.
        widget.setSelectedDate(Calendar.getInstance().getTime());

        Calendar instance1 = Calendar.getInstance();
        // The navigable range runs from January 1 of the previous year to December 31 of the next
        // year, three calendar years in all; set(year, month, day) keeps the current time of day
        // on both bounds.
        instance1.set(instance1.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
        Calendar instance2 = Calendar.getInstance();
        instance2.set(instance2.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);

        widget.state().edit()
                .setMinimumDate(instance1.getTime())
                .setMaximumDate(instance2.getTime())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // Marks today after a one-second delay on markExecutor; see ApiSimulatorToday.
        new ApiSimulatorToday().executeOnExecutor(markExecutor);

        widget.setTileWidthDp(50);
        widget.setTileHeightDp(44);
        widget.setSelectionColor(Color.parseColor("#1E90FF"));
        widget.addDecorators(oneDayDecorator);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        Log.e(TAG, "initViews: ======");
    }

    @Override
    protected void initDatas() {
        // 获取任务类型列表
        getPlanTaskType();
        // The flag is read from the launch intent and forwarded unchanged to every page that
        // dealTaskByTaskStatus opens.
        isDaWang = getIntent().getBooleanExtra("isDaWang", false);
        selectDateStr = sdfDate.format(new Date());

        // 初始化数据
        adapter = new VisitPlanTaskAdapter(new ArrayList<PlanTaskDetailsModel>());
        // The adapter starts empty; getVisitPlan, called from onResume, fills it with the selected
        // day's rows.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 获取当前操作的条目数据
                final PlanTaskDetailsModel bean = (PlanTaskDetailsModel) baseQuickAdapter.getData().get(position);
                // position indexes the list the adapter currently shows, which may be a filtered
                // and reordered subset of taskDetailsModels.
                if (view.getId() == R.id.txt_plan_task_cancel) {
                    // 执行任务撤销  弹出确认框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("您确定撤销任务吗？");
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 打开Dialog
                            proDialog = new ProgressDialog(context);
                            proDialog.setTitle(R.string.submittingdata);
                            proDialog.setMessage(getString(R.string.pleasewait));
                            proDialog.onStart();
                            proDialog.setCanceledOnTouchOutside(false);
                            // The progress dialog ignores outside touches and stays open until
                            // cancelPlanTask's success or failure callback dismisses it.
                            proDialog.show();
                            // retrofit 请求取消任务
                            cancelPlanTask(bean.getTaskPlanId(), position);
                        }
                    })
                            .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else if (view.getId() == R.id.txt_plan_task_status) {
                    // 执行该行的任务
                    if (isSameDay(bean.getPlanStartTime())) {
                        // 当天的任务
                        if (bean.getAuditStatus().equals("5002000")) {
                            // Only a task planned for today whose audit status is the one the
                            // status filter labels as approved gets this far; any audit status
                            // other than the three listed does nothing.
                            dealTaskByTaskStatus(baseQuickAdapter, bean);
                        } else if (bean.getAuditStatus().equals("5001000")) {
                            Toast.makeText(context, "任务审核中，不可操作", Toast.LENGTH_SHORT).show();
                        } else if (bean.getAuditStatus().equals("500300")) {
                            Toast.makeText(context, "任务审核未通过，不可操作，请联系上级领导", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 非当天的任务，不可点击
                        Toast.makeText(context, "非当天任务，不可点击！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新页面
        Log.e(TAG, "onResume: selectDateStr=" + selectDateStr);
        Log.e(TAG, "onResume: currentPageHasStop=" + currentPageHasStop);
        // The first resume only loads the list. After onStop, for example on returning from a page
        // opened here, the month counters and plan days are refreshed for the selected day as
        // well.
        if (currentPageHasStop) {
            // 首先刷新顶部的信息
            getDataInfoByDate(selectDateStr);
            getHasPlanDays(selectDateStr);
        }
        // 获取任务列表
        getVisitPlan(PAGESIZE, SkipCount, selectDateStr);
        // Cleared so that a resume that follows only onPause, such as after a dialog, reloads just
        // the list.
        currentPageHasStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        currentPageHasStop = true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // calendarMode mirrors the mode last committed to the widget, so each tap switches
            // between month and week view.
            case R.id.layout_visit_touch:
                // 设置月历 周 历转化
                if (calendarMode.equals(CalendarMode.MONTHS)) {
                    calendarMode = CalendarMode.WEEKS;
                    widget.state().edit()
                            .setCalendarDisplayMode(CalendarMode.WEEKS)
                            .commit();
                } else {
                    calendarMode = CalendarMode.MONTHS;
                    widget.state().edit()
                            .setCalendarDisplayMode(CalendarMode.MONTHS)
                            .commit();
                }
                break;
            // Opens the audit-status filter, which filters the rows already loaded without making
            // a new request.
            case R.id.layout_check_type_select:
                // 筛选任务状态
                showTaskStatusSelectDialog();
                break;
            default:
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Log.e(TAG, "onMonthChanged: date=" + sdfDate.format(date.getDate()));
        // selectDateStr is left unchanged here, so the list stays on the selected day while the
        // counters and red dots follow the month now shown.
        getDataInfoByDate(sdfDate.format(date.getDate()));
        getHasPlanDays(sdfDate.format(date.getDate()));
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Moves the single highlight decorator to the tapped day; invalidateDecorators makes the
        // calendar redraw with it.
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();
        // 获取选中的时间内容
        selectDateStr = sdfDate.format(date.getDate());
        Log.e(TAG, "onDateSelected: selectDateStr=" + selectDateStr);
        // 重新开始获取数据
        getVisitPlan(PAGESIZE, SkipCount, selectDateStr);
    }

    /**
     * 添加计划的类型弹窗监听事件
     *
     * @param item
     * @param string
     */
    @Override
    public void onDialogClickListener(int item, String string) {
        // item is an index into typeNames, which getPlanTaskType builds in the same order as
        // commTypeModels, so the same index picks the matching type.
        CommTypeModel bu = commTypeModels.get(item);
        // Sub-type "940" opens StoreAddTaskActivity with that fixed code. Every other type opens
        // OutPlanTaskAddActivity carrying its own name and code.
        if (bu.getSubTypeCode().equals("940")) {
            // 门店巡回计划  走自己的逻辑
            Intent intent = new Intent(context, StoreAddTaskActivity.class);
            intent.putExtra("typeCode", "940");
            startActivity(intent);
        } else {
            // 非门店巡回计划 直接就填写计划内容 选择门店
            Intent intent = new Intent(context, OutPlanTaskAddActivity.class);
            intent.putExtra("taskTypeName", bu.getSubTypeName());
            intent.putExtra("taskTypeCode", bu.getSubTypeCode());
            startActivity(intent);
        }
    }

    /* ============================== 事件监听之后处理方法 ===========================================*/

    private void showTypeSelectDialog() {
        ShowTypeDialog dialog = new ShowTypeDialog(StoreVisitActivity.this, "添加任务", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(StoreVisitActivity.this);
    }

    /*==============================筛选审核状态=================================*/
    private void showTaskStatusSelectDialog() {
        // The order of these labels fixes the position values handled by the switch below.
        List<String> strings = new ArrayList<>();
        strings.add("全部审核状态");// 全部状态
        strings.add("已审核");// 已审核
        strings.add("审核中");// 审核中
        strings.add("审核未通过");// 审核未通过
        ShowTypeDialog dialog = new ShowTypeDialog(StoreVisitActivity.this, "审核状态", false, 18);
        dialog.showDialog(strings);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String string) {
                Log.e(TAG, "onDialogClickListener: string=" + string);
                txtCheckTypeSelect.setText(string);
                String auditStatus;
                // Position 0 and any unknown position map to "5000000", which shows every row. For
                // example, tapping the third label, 审核中, gives position 2 and "5001000", so only
                // rows with that audit status are kept.
                switch (position) {
                    case 0:
                        auditStatus = "5000000";
                        break;
                    case 1:
                        auditStatus = "5002000";
                        break;
                    case 2:
                        auditStatus = "5001000";
                        break;
                    case 3:
                        auditStatus = "500300";
                        break;
                    default:
                        auditStatus = "5000000";
                }
                // This is null before the first list reply and after a failed one; the label has
                // already changed, but the list is left as it is.
                if (taskDetailsModels == null) {
                    return;
                }
                if (auditStatus.equals("5000000")) {
                    // sortData reorders taskDetailsModels in place. The filtered list below is
                    // built from that reordered list, so an intent-selected row also comes first
                    // in the filtered view.
                    adapter.setNewData(sortData(taskDetailsModels));
                } else {
                    // 进行列表筛选
                    List<PlanTaskDetailsModel> tempModelList = new ArrayList<>();
                    for (PlanTaskDetailsModel model : taskDetailsModels) {
                        if (model.getAuditStatus().equals(auditStatus)) {
                            tempModelList.add(model);
                        }
                    }
                    adapter.setNewData(sortData(tempModelList));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据任务状态跳转不同界面或者执行任务
     *
     * @param bean
     */
    private void dealTaskByTaskStatus(BaseQuickAdapter baseQuickAdapter, PlanTaskDetailsModel bean) {
        String taskStatus = bean.getTaskStatus(); // 该任务的任务状态
        switch (taskStatus) {
            // A task that is 拜访中 reopens MonthreportActivity with its store and task ids.
            case "5001010":
                // 拜访中
                Intent intent1 = new Intent(context, MonthreportActivity.class);
                intent1.putExtra("isDaWang", isDaWang);
                intent1.putExtra("StoreId", bean.getStoreId());
                intent1.putExtra("Storename", bean.getStoreName());
                intent1.putExtra("Storeaddress", bean.getAddress());
                intent1.putExtra("Storeno", bean.getStoreNo());
                intent1.putExtra("taskId", bean.getTaskPlanId());
                intent1.putExtra("status", bean.getTaskStatus());
                intent1.putExtra("Latitude", bean.getLatitude());
                context.startActivity(intent1);
                break;
            case "5001020":
                // 判断是否有处于拜访中的计划
                for (PlanTaskDetailsModel model : (List<PlanTaskDetailsModel>) baseQuickAdapter.getData()) {
                    // The scan covers the rows the adapter currently shows, so it only finds a 拜访中
                    // task that is visible under the current filter.
                    if ("5001010".equals(model.getTaskStatus())) {
                        Toast.makeText(context, "请先结束处于拜访中的计划！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intent = null;
                // Task type "940" is the same code that onDialogClickListener sends to
                // StoreAddTaskActivity; those tasks open SignAndVisitActivity.
                if ("940".equals(bean.getTaskType())) {
                    // 门店巡回计划
                    intent = new Intent(context, SignAndVisitActivity.class);
                } else {
                    intent = new Intent(context, OutPlanTaskReviewActivity.class);
                }
                // 跳转走自己的逻辑
                intent.putExtra("isDaWang", isDaWang);
                // These extra keys (sname, saddress, sPlanId, StoreNo) differ from the keys used
                // by the other two branches; keep each set in line with the page it starts.
                intent.putExtra("taskType", bean.getTaskType());
                intent.putExtra("sname", bean.getStoreName());
                intent.putExtra("saddress", bean.getAddress());
                intent.putExtra("sPlanId", bean.getTaskPlanId());
                intent.putExtra("StoreId", bean.getStoreId());
                intent.putExtra("StoreNo", bean.getStoreNo());
                intent.putExtra("Latitude", bean.getLatitude());
                // 任务类型
                intent.putExtra("taskPlanType", bean.getTaskPlanType());
                context.startActivity(intent);
                break;
            case "5001030":
                // 已完成，查看具体计划拜访情况
                Log.e(TAG, "已完成");
                Intent intent2;
                // A finished "940" task opens the same MonthreportActivity as an in-progress
                // visit. Other types open OutPlanTaskFinishActivity, and Latitude is not passed in
                // this branch.
                if ("940".equals(bean.getTaskType())) {
                    intent2 = new Intent(context, MonthreportActivity.class);
                } else {
                    intent2 = new Intent(context, OutPlanTaskFinishActivity.class);
                }
                intent2.putExtra("isDaWang", isDaWang);
                intent2.putExtra("StoreId", bean.getStoreId());
                intent2.putExtra("Storename", bean.getStoreName());
                intent2.putExtra("Storeaddress", bean.getAddress());
                intent2.putExtra("Storeno", bean.getStoreNo());
                intent2.putExtra("taskId", bean.getTaskPlanId());
                intent2.putExtra("status", bean.getTaskStatus());
                context.startActivity(intent2);
                break;
            case "5001040":
                // 已过期
                Toast.makeText(context, "任务已过期，不可点击！", Toast.LENGTH_SHORT).show();
                break;
            // Any other task status does nothing.
            default:

        }
    }


    /**
     * Compares only the text before the first space of dateStr with today in yyyy-MM-dd form, so a
     * value such as "yyyy-MM-dd HH:mm:ss" counts as today whatever its time. A value with slashes
     * never matches, and an empty or null value returns false.
     */
    private boolean isSameDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format1 = format.format(new Date());
        Log.e(TAG, "isSameDay: dateStr==" + dateStr);
        Log.e(TAG, "isSameDay: dateStr~-" + dateStr.split(" ")[0]);
        Log.e(TAG, "isSameDay: todayStr=" + format1);
        return format1.equals(dateStr.split(" ")[0]);
    }

    /**
     * SkipCount is only read and never assigned, so every list request starts at offset 0 and asks
     * for PAGESIZE (20) rows.
     */
    private static int SkipCount;
    private static int pageIndex;

    /**
     * 获取当前月份的任务门店数相关信息
     *
     * @param date
     */
    private void getDataInfoByDate(String date) {
        // The promoter id comes from shared preferences; when it is missing, an empty string is
        // sent.
        String promoterUserId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        ZillaApi.create(StoreService.class).getDataCountByDate(date, promoterUserId, new Callback<CommonModel<PlanTaskMonthInfoModel>>() {
            @Override
            public void success(CommonModel<PlanTaskMonthInfoModel> model, Response response) {
                int status = model.getStatus();
                Log.e(TAG, "success: ~~~~~" + new Gson().toJson(model));
                if (200 == status) {
                    PlanTaskMonthInfoModel planTaskMonthInfoModel = model.getContent();
                    // A 200 reply with no content is shown as zeros, so both labels read "0/0" and
                    // the chart reads "0%".
                    if (planTaskMonthInfoModel == null) {
                        planTaskMonthInfoModel = new PlanTaskMonthInfoModel();
                        planTaskMonthInfoModel.setEffectiveVisitStoreNum("0");
                        planTaskMonthInfoModel.setStoreNum("0");
                        planTaskMonthInfoModel.setVisitedStoreNum("0");
                        planTaskMonthInfoModel.setVisitRate(0);
                        planTaskMonthInfoModel.setVisitStoreTargetNum("0");
                    }
                    // 设置拜访门店数 / 总门店数
                    SpannableStringBuilder ssb = new SpannableStringBuilder(planTaskMonthInfoModel.getVisitedStoreNum() + "/" + planTaskMonthInfoModel.getStoreNum());
                    // Only the visited count is coloured. For "12/30", the span covers characters
                    // 0 to 2 and leaves "/30" in the default colour.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#298BF4")), 0, planTaskMonthInfoModel.getVisitedStoreNum().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtStoreVisitCoverage.setText(ssb);
                    // 有效拜访门店数 / 目标门店数
                    SpannableStringBuilder ssb1 = new SpannableStringBuilder(planTaskMonthInfoModel.getEffectiveVisitStoreNum() + "/" + planTaskMonthInfoModel.getVisitStoreTargetNum());
                    ssb1.setSpan(new ForegroundColorSpan(Color.parseColor("#298BF4")), 0, planTaskMonthInfoModel.getEffectiveVisitStoreNum().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtStoreVisitRate.setText(ssb1);
                    // 一个小数 完成度
                    chartVisitRate.setProgress(planTaskMonthInfoModel.getVisitRate() * 100);
                    // 百分比四舍五入显示
                    int visitRate = (int) (planTaskMonthInfoModel.getVisitRate() * 100 + 0.5f);
                    // The visit rate arrives as a fraction. A rate of 0.456 gives progress 45.6
                    // and the label (int)(45.6 + 0.5) = 46, shown as "46%"; adding 0.5 before
                    // truncating rounds half up for non-negative rates.
                    chartVisitRate.setValue(visitRate + "%");
                } else if (403 == status) {
                    // A 403 here only sends the user to login. getVisitPlan and cancelPlanTask
                    // also finish this screen and clear auto-login.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the labels keep whatever values they last showed.
                Toast.makeText(context, "数据获取失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 通过月份获取当前月份有任务的日期列表
     *
     * @param date
     */
    private void getHasPlanDays(String date) {
        ZillaApi.create(StoreService.class).getHasPlanDaysList(date, new Callback<CommonModel<List<String>>>() {
            @Override
            public void success(CommonModel<List<String>> model, Response response) {
                int status = model.getStatus();
                if (200 == status) {
                    // The new list replaces the old one. ApiSimulatorRedDot reads it on a
                    // background thread after a one-second delay and turns it into red dots.
                    hasPlanDays = model.getContent();
                    new ApiSimulatorRedDot().executeOnExecutor(markExecutor);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());

                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(R.string.get_failure);
            }
        });
    }

    /**
     * 获取任务类型列表
     */
    private void getPlanTaskType() {
        ZillaApi.create(Service.class).queryCommTypeList("30030", "",
                new Callback<CommonModel<List<CommTypeModel>>>() {
                    @Override
                    public void success(CommonModel<List<CommTypeModel>> model,
                                        Response response) {
                        int status = model.getStatus();
                        if (200 == status) {
                            commTypeModels = model.getContent();
                            // 将数据传递给 dialog 进行相当于的任务的跳转
                            for (CommTypeModel model2 : commTypeModels) {
                                // typeNames stays index-aligned with commTypeModels; it is
                                // appended on each success, and getPlanTaskType is called once,
                                // from initDatas.
                                typeNames.add(model2.getSubTypeName());
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Util.toastMsg("任务类型数据获取失败");
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 获取任务模块的门店列表
     *
     * @param pageSize
     * @param skipCount
     * @param date
     */
    private void getVisitPlan(final int pageSize, final int skipCount, String date) {
        // Each new request resets the label because the incoming rows are shown unfiltered.
        txtCheckTypeSelect.setText("全部审核状态");
        Log.e(TAG, "PageSize= " + pageSize + " ; SkipCount= " + skipCount + " ;dateStr= " + date);
        // Only the latest request's reply is shown, so an earlier day's late reply can't replace it.
        final int seq = ++visitPlanSeq;
        ZillaApi.create(StoreService.class).getAllVisitPlanByDate(false, pageSize, skipCount, date, new Callback<CommonModel<PlanTaskNetModel>>() {
            @Override
            public void success(CommonModel<PlanTaskNetModel> model, Response response) {
                // visitPlanSeq holds the number of the newest request. Selecting day A and then
                // day B gives seq 1 and 2, so a late reply for A sees 1 != 2 and is dropped.
                if (seq != visitPlanSeq) return;
                int status = model.getStatus();
                if (200 == status) {
                    PlanTaskNetModel planTaskNetModel = model.getContent();
                    if (planTaskNetModel != null) {
                        // 拆分其中的内容
                        String extra = planTaskNetModel.getExtra();
                        // extra must split into exactly four parts, or the labels keep their old
                        // values. For example, "10;6;4;120" shows total 10, visited 6, not visited
                        // 4 and total time 120.
                        String[] extraArray = extra.split(";");
                        if (extraArray.length == 4) {
                            txtVisitTotal.setText(extraArray[0]);
                            txtVisited.setText(extraArray[1]);
                            txtNotVisited.setText(extraArray[2]);
                            txtTotalTime.setText(extraArray[3]);
                        }
                        // The unfiltered rows are kept for the status filter and cancel. sortData
                        // moves the row matching the intent's planId to the front.
                        taskDetailsModels = planTaskNetModel.getRows();
                        adapter.setNewData(sortData(taskDetailsModels));
                    }
                } else if (403 == status) {
                    // A 403 here closes the screen, clears auto-login and opens the login page.
                    finish();
                    new UserConfig(getBaseContext()).clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                }
                // Runs for every reply that is not stale, whatever its status, so the list redraws
                // even when an error message was shown.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                if (seq != visitPlanSeq) return;
                // A failed load empties both the list and the saved rows, so the status filter
                // then returns without changing the list.
                taskDetailsModels = null;
                adapter.setNewData(new ArrayList<PlanTaskDetailsModel>());
                adapter.notifyDataSetChanged();
                Util.toastMsg(R.string.get_failure);
            }
        });
    }

    /**
     * The unfiltered rows of the latest accepted list reply; null before the first reply and after
     * a failure.
     */
    private List<PlanTaskDetailsModel> taskDetailsModels;
    /**
     * Incremented by each getVisitPlan call. Retrofit delivers these callbacks on the Android main
     * thread, so the counter is read and written on one thread only.
     */
    private int visitPlanSeq = 0;

    /**
     * 任务撤销的接口
     *
     * @param taskId
     */
    private void cancelPlanTask(String taskId, final int pos) {
        ZillaApi.create(StoreService.class).cancelTask(taskId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel model, Response response) {
                int status = model.getStatus();
                // Dismissed before the status check, so the dialog closes on every reply, not just
                // on success.
                if (proDialog != null) proDialog.dismiss();
                Log.e(TAG, "success: =" + new Gson().toJson(model));
                if (200 == status) {
                    Toast.makeText(context, "撤销成功", Toast.LENGTH_SHORT).show();
                    // 移除掉adapter中的自己
                    PlanTaskDetailsModel removed = adapter.getData().get(pos);
                    adapter.remove(pos);
                    if (taskDetailsModels != null) {
                        taskDetailsModels.remove(removed);
                    }
                    adapter.notifyDataSetChanged();
                } else if (403 == status) {
                    finish();
                    new UserConfig(getBaseContext()).clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure, the dialog is closed and the error is handed to
                // ZillaApi.dealNetError; the row stays in the list.
                if (proDialog != null) proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Shared between the confirm button that creates it and the cancel callbacks that dismiss it.
     */
    private ProgressDialog proDialog;

    /*
     * 将 intent 中 planId 对应的任务移到第一个位置上
     * */
    private List<PlanTaskDetailsModel> sortData(List<PlanTaskDetailsModel> taskDetailsModels) {
        // Without a "planId" extra, the list is returned untouched; otherwise the list passed in
        // is reordered in place and returned.
        String clickPlanId = getIntent().getStringExtra("planId");
        if (clickPlanId == null) {
            return taskDetailsModels;
        }
        PlanTaskDetailsModel clickModel = null;
        int index = -1;
        // The loop does not stop at a match, so if several rows share the id, the last one is
        // moved.
        for (int i = 0; i < taskDetailsModels.size(); i++) {
            if (clickPlanId.equals(taskDetailsModels.get(i).getTaskPlanId())) {
                clickModel = taskDetailsModels.get(i);
                index = i;
            }
        }
        if (clickModel != null) {
            // For example, rows [A, B, C] with C matching become [C, A, B]; the other rows keep
            // their order.
            taskDetailsModels.remove(index);
            taskDetailsModels.add(0, clickModel);
        }
        return taskDetailsModels;
    }

    /**
     * Builds a list holding only today and, back on the main thread, adds a TodayEventDecorator
     * for it.
     */
    class ApiSimulatorToday extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                // Waits one second before returning; an interrupt is only printed, and the list is
                // returned anyway.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            ArrayList<CalendarDay> dates = new ArrayList<>();
            

            dates.add(CalendarDay.today());

            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // The task can finish after the user has left, so the decorator is skipped once the
            // activity is finishing.
            if (isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new TodayEventDecorator(calendarDays, context));
            }
        }
    }

    /**
     * Turns the server's plan-day strings into CalendarDay values and marks them on the calendar
     * with a red EventDecorator.
     */
    class ApiSimulatorRedDot extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            ArrayList<CalendarDay> dates = new ArrayList<>();
            
            SimpleDateFormat parser = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            // Each entry is parsed as yyyy/MM/dd; an entry that fails to parse is logged and
            // skipped, and the other entries are still marked.
            for (String dateStr : hasPlanDays) {
                try {
                    Date parse = parser.parse(dateStr);
                    calendar.setTime(parse);
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    Log.e(TAG, "doInBackground: e=" + e.getMessage());
                }

            }
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (isFinishing()) {
                return;
            }

            if (widget != null) {
                // The red dots mark every parsed plan day; calendar is reused for each parse, and
                // CalendarDay.from takes its value at that moment.
                widget.addDecorator(new EventDecorator(Color.RED, calendarDays, context));
            }
        }
    }
}
