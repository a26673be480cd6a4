/*
 * Shows an employee's month of shifts on a calendar. The user sets start and end times for up to
 * four shift rows, assigns dates to each shift or leave type in a popup calendar, and then submits
 * the whole month. initDatas fires requests for work modes, meal-tip visibility, meal-time ranges
 * and the month schedule; getScheduleInMonth turns the reply into per-code models, item lists and
 * date-string lists, and starts delayed background tasks that draw labels on calendarView. The
 * popup rewrites only the date-string lists, commitScheduleData packs them with the row times into
 * JSON for commitSchedules, and a successful submit reloads the month. onClick must set flag or
 * whichTime before the popup or time picker opens, since their results are routed by those values;
 * paging the calendar calls clear() and then updateUi, which reloads.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.sales.model.WorkModeListModel;
import com.dorlador.app.module.sales.model.WorkModeTypeModel;
import com.dorlador.app.module.salesac.model.CommitscheModel;
import com.dorlador.app.module.salesac.model.SchedualDetailModel;
import com.dorlador.app.module.salesac.model.SchedualItemModel;
import com.dorlador.app.module.salesac.model.SchedualdataModel;
import com.dorlador.app.module.salesac.model.SchedualsModel;
import com.dorlador.app.module.salesac.model.ScheduleMealTimeModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.widget.Calendar.CalendarView;
import com.dorlador.app.widget.Calendar.DateUtils;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.CalendarMode;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDatePageChangeListener;
import com.dorlador.app.widget.materialcalendarview.decorators.SchelDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.TodayEventDecorator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
 * The annotation ties the activity to its layout through the zilla library. The three interfaces
 * bring view clicks, calendar month paging and time-picker results back into this one class, so
 * the many fields below are shared by all of those callbacks.
 */
@InjectLayout(R.layout.activity_schedule)
public class ScheduleActivity extends BaseActivity implements View.OnClickListener, OnDatePageChangeListener, OnDateSetListener {

    private static final String TAG = "ScheduleActivity";
    /**
     * A cached pool gives every decoration task its own thread, so their two-second sleeps overlap
     * instead of queueing one after another.
     */
    private final ExecutorService markExecutor = Executors.newCachedThreadPool();

    /**
     * tvTitle holds text like "07月排班", which commitScheduleData later splits on 月 to learn the
     * shown month; tvCommit is the submit button.
     */
    TextView tvTitle, tvCommit;
    /**
     * Selected year, zero-based Calendar month and day, seeded with today in initViews and
     * overwritten by updateUi on paging. Being static, the values are shared by every instance and
     * read by commitScheduleData and initData, e.g. MM_seleceted 6 stands for the seventh month
     * once the +1 is applied.
     */
    public static int YY_seleceted, MM_seleceted, DD_selected;
    Spinner spinner;
    MaterialCalendarView calendarView;
    LinearLayout class_linear, layoutScheduleQ;
    /**
     * The choose_* views open the date popup for one row; the txtSchedule* views show row names
     * from the server, and those same texts become the calendar decoration labels.
     */
    TextView choose_A, choose_B, choose_C, choose_Q, choose_D, txtScheduleA, txtScheduleB, txtScheduleC, txtScheduleD, txtScheduleQ;
    /**
     * Per-row meal-tip labels, made visible, invisible or GONE according to isNeedShow and the
     * computed shift length.
     */
    TextView txtMealTimeTitle, txtMealTimeA, txtMealTimeB, txtMealTimeC, txtMealTimeD, txtMealTimeQ;
    TextView txtWorkModeLabel;//工作方式
    EditText editWorkModeSelect;

    private ArrayAdapter<String> adapter;
    private List<String> list;
    private Context context;
    /**
     * Target of the next picker result among the eight time fields: 1 and 2 are start and end of
     * A, 3 and 4 of B, 5 and 6 of C, 7 and 8 of Q; with 0 no field matches, so a result is
     * dropped.
     */
    private int whichTime = 0;

    /**
     * Active popup target: 1 A, 2 B, 3 C, 4 the leave type chosen in the spinner, 5 Q. Set in
     * onClick before showCalendar and read again when the popup's confirm button is pressed.
     */
    private int flag = 0;
    /**
     * Fields holding "HH:mm" text, filled by the picker or from the server's start and end times;
     * they accept no keyboard input.
     */
    EditText start_A, end_A, start_B, end_B, start_C, end_C, start_Q, end_Q;
    /**
     * Divider shown together with the Q row when the server returns code 50100.
     */
    View lineScheduleQ;

    /**
     * Meal-time ranges in minutes from the server, scanned in order by getMealTimeTips; while the
     * list is empty no tip can appear.
     */
    private List<ScheduleMealTimeModel> mealTimeModels = new ArrayList<>();
    /**
     * Rows to submit, cleared at each commit, refilled and serialized as the month payload.
     */
    private List<CommitscheModel> commitscheModelList = new ArrayList<>();
    /**
     * Detail currently handled in the response loop of getScheduleInMonth; after the loop it holds
     * the last detail.
     */
    private SchedualDetailModel schedualDetailModel = null;

    /**
     * Every date that carries any shift or leave in the last loaded month, built from
     * schedualItemModels_All and handed to the popup as dates already used. Confirming the popup
     * does not change it; only a reload rebuilds it.
     */
    ArrayList<String> mSelectedDates = new ArrayList<String>();
    /**
     * Trimmed time texts captured when a choose button is pressed and again at commit; empty means
     * the field was never filled.
     */
    private String startA = "", endA = "";
    private String startB = "", endB = "";
    private String startC = "", endC = "";
    private String startQ = "", endQ = "";
    /**
     * Scratch time pair for the row being packed in commitScheduleData.
     */
    private String startHH = "";
    private String endHH = "";
    /**
     * Every detail from the last successful load, cleared before each request.
     */
    private List<SchedualDetailModel> schedualDetailModels = new ArrayList();
    /**
     * Scratch copy of one detail's item list, cleared per detail so each row receives only its own
     * items.
     */
    private List<SchedualItemModel> schedualItemModels = new ArrayList<>();
    /**
     * Per-row item lists as loaded from the server. The edit guards in onClick and the decoration
     * tasks read them, so they reflect the last load and not unsaved popup choices.
     */
    private List<SchedualItemModel> schedualItemModels_A = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_B = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_C = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_Q = new ArrayList<>();

    /**
     * Leave-type item lists, one per leave code, filled the same way as the shift rows.
     */
    private List<SchedualItemModel> schedualItemModels_D1 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D2 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D3 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D4 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D5 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D6 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D7 = new ArrayList<>();
    /**
     * Concatenation of every row's items in response order, the source of mSelectedDates; a code
     * sent twice contributes both item sets.
     */
    private List<SchedualItemModel> schedualItemModels_All = new ArrayList<>();
    /**
     * Date strings per row, the editable state: the popup replaces them and commitScheduleData
     * submits them. A load replaces a list only when that row has items, and clear() swaps in
     * empty lists on month paging.
     */
    private List<String> schedualDate_A = new ArrayList<>();
    private List<String> schedualDate_B = new ArrayList<>();
    private List<String> schedualDate_C = new ArrayList<>();
    private List<String> schedualDate_Q = new ArrayList<>();
    /**
     * Leave date lists D1 to D7, matching codes 50040, 50050, 50060, 50070, 50080, 50090 and 50000
     * in the order used throughout.
     */
    private List<String> schedualDate_D1 = new ArrayList<>();
    private List<String> schedualDate_D2 = new ArrayList<>();
    private List<String> schedualDate_D3 = new ArrayList<>();
    private List<String> schedualDate_D4 = new ArrayList<>();
    private List<String> schedualDate_D5 = new ArrayList<>();
    private List<String> schedualDate_D6 = new ArrayList<>();
    private List<String> schedualDate_D7 = new ArrayList<>();
    /**
     * Scratch list of date objects reused for every row in commitScheduleData and cleared before
     * each row, so rows never share dates.
     */
    private List<SchedualdataModel> schedualdatamodels = new ArrayList<>();
    /**
     * Server detail per shift code, null when the last reply lacked that code; a non-null model
     * lets that row be submitted and supplies its schedualMonthId.
     */
    private SchedualDetailModel modelA = null;
    private SchedualDetailModel modelB = null;
    private SchedualDetailModel modelC = null;
    private SchedualDetailModel modelQ = null;
    /**
     * Leave details; when one is null its row is still submitted, with month id 0.
     */
    private SchedualDetailModel modelD1 = null;
    private SchedualDetailModel modelD2 = null;
    private SchedualDetailModel modelD3 = null;
    private SchedualDetailModel modelD4 = null;
    private SchedualDetailModel modelD5 = null;
    private SchedualDetailModel modelD6 = null;
    private SchedualDetailModel modelD7 = null;
    /**
     * Code of the leave type picked in the spinner, default 50040; decides which D list the popup
     * edits.
     */
    private String DType_current = null;
    /**
     * Every day of the selected month as text, rebuilt by initData each time the popup opens and
     * offered as selectable dates.
     */
    private List<String> mDatas;
    /**
     * Formats year and month; str1 is filled from it in initViews and then stands for the month
     * the activity opened in.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    String Months = sdf.format(new Date());
    String str1 = "";

    /**
     * JSON for one row's dates and for the whole month, overwritten during each commit.
     */
    private String SchedualItemString, SchedualMonthString;
    /**
     * Created anew in each commitSchedules call and dismissed by either callback.
     */
    private ProgressDialog proDia;
    /**
     * Hour-and-minute picker built once in initDatas and reused for all eight fields; results come
     * back through onDateSet.
     */
    TimePickerDialog mDialogHourMinute;
    /**
     * Used both to format picker results and to parse them in getBetweenMinutes, so every parsed
     * time falls on the same epoch day.
     */
    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
    /**
     * Captured at construction; initViews reads today's date from it.
     */
    Calendar calendar = Calendar.getInstance();

    private boolean isNeedShow = false; //是否需要显示餐元提示标题
    private List<CommTypeModel> commTypeModels = new ArrayList<>(); //工作方式列表
    private List<String> typeNames = new ArrayList<>();
    /**
     * Sent with every submit; stays empty until getRecentWorkMode or a pick in the work-mode
     * dialog sets it.
     */
    private String workTypeId = "";                                 //选择的工作方式 id

    /**
     * Injected by the lifecycle library and shown while a month loads.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Runs before initDatas: seeds the selected date with today, titles the screen with the
     * current month and routes clicks to onClick.
     */
    @Override
    protected void initViews() {
        context = this;
        // Months stay zero-based as in Calendar; the +1 is applied wherever a month is shown or
        // sent.
        YY_seleceted = calendar.get(Calendar.YEAR);
        MM_seleceted = (calendar.get(Calendar.MONTH));
        DD_selected = (calendar.get(Calendar.DAY_OF_MONTH));
        str1 = sdf.format(new Date());
        // The title uses the month part of the year-month text, e.g. "…-07" gives "07月排班".
        String[] yearAndMonth = str1.split("-");
        tvTitle.setText(yearAndMonth[1] + "月" + "排班");
        tvCommit.setVisibility(View.INVISIBLE);
        list = new ArrayList<String>();
        tvCommit.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard closed, so these fields act as buttons that open the
        // time picker through onClick.
        start_A.setInputType(InputType.TYPE_NULL);
        end_A.setInputType(InputType.TYPE_NULL);
        start_B.setInputType(InputType.TYPE_NULL);
        end_B.setInputType(InputType.TYPE_NULL);
        start_C.setInputType(InputType.TYPE_NULL);
        end_C.setInputType(InputType.TYPE_NULL);
        start_Q.setInputType(InputType.TYPE_NULL);
        end_Q.setInputType(InputType.TYPE_NULL);

        // onClick sets whichTime for each field before it shows the picker.
        start_A.setOnClickListener(this);
        end_A.setOnClickListener(this);
        start_B.setOnClickListener(this);
        end_B.setOnClickListener(this);
        start_C.setOnClickListener(this);
        end_C.setOnClickListener(this);
        start_Q.setOnClickListener(this);
        end_Q.setOnClickListener(this);

        // After setup commit is visible and editing enabled; updateUi later hides commit and
        // disables editing for months other than the current and next one.
        tvCommit.setVisibility(View.VISIBLE);
        choose_A.setEnabled(true);
        choose_B.setEnabled(true);
        choose_C.setEnabled(true);
        choose_Q.setEnabled(true);
        choose_D.setEnabled(true);
        spinner.setEnabled(true);

        class_linear.setOnClickListener(this);
        choose_A.setOnClickListener(this);
        choose_B.setOnClickListener(this);
        choose_C.setOnClickListener(this);
        choose_Q.setOnClickListener(this);
        choose_D.setOnClickListener(this);
        editWorkModeSelect.setOnClickListener(this);
    }


    /**
     * Starts the data loads and configures the spinner, calendar and picker. The three requests at
     * the top run at the same time, so meal tips and work modes may arrive before or after the
     * schedule.
     */
    @Override
    protected void initDatas() {
        getShowWorkMode(); //获取工作方式列表
        // If this reply comes after the schedule it fills row tips through showRowMealTip; if it
        // comes first, getScheduleInMonth reads isNeedShow itself.
        getIsShowMealTime(); //是否显示餐元提示
        getMealTimeData();   //获取餐元数据
        // The adapter wraps the same list object that getScheduleInMonth clears and refills, so
        // notifyDataSetChanged there updates the spinner.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Default leave code, so the leave choose button works before any spinner callback.
        DType_current = "50040";
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Maps the shown label back to its leave code; a label outside these seven leaves
                // DType_current unchanged.
                String typeDate = list.get(arg2);
                if ("本休".equals(typeDate)) {
                    DType_current = "50040";//本休
                } else if ("调休".equals(typeDate)) {
                    DType_current = "50050";//调休
                } else if ("年假".equals(typeDate)) {
                    DType_current = "50060";//年假
                } else if ("事假".equals(typeDate)) {
                    DType_current = "50070";//事假
                } else if ("病假".equals(typeDate)) {
                    DType_current = "50080";//病假
                } else if ("婚假".equals(typeDate)) {
                    DType_current = "50090";//婚假
                } else if ("产假".equals(typeDate)) {
                    DType_current = "50000";//产假
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        calendarView.setShowOtherDates(4);
        final Calendar day = Calendar.getInstance();
        Log.e(TAG, "day =====" + day.getTime());
        // Opens on today's month; paging reaches onDatePageSelected through the listener set
        // below.
        calendarView.setCurrentDate(day.getTime());
        // 可选范围：去年1月1日至明年12月31日
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(minCalendar.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(maxCalendar.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
        // Paging is limited to the range built above, and the view shows whole months.
        calendarView.state().edit().setMinimumDate(minCalendar.getTime()).setMaximumDate(maxCalendar.getTime()).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // Marks today after the task's delay; commitScheduleData clears all decorators and starts
        // this task again.
        new ApiSimulatorToday().executeOnExecutor(markExecutor);
        calendarView.setTileWidthDp(50);
        calendarView.setTileHeightDp(38);
        // Loads only add decorators; they are removed here and in commitScheduleData.
        calendarView.removeDecorators();
        calendarView.setDatepageChangeListener(this);
        // The first load uses str1 with a zero-padded month, while reloads from updateUi and
        // commitSchedules pass an unpadded month.
        getScheduleInMonth(str1);
        // Picker limited to hours and minutes, reporting back through onDateSet.
        mDialogHourMinute = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)//只选择时分
                .setmMinM(0)
                .setmMaxM(30)
                .setTitleStringId("选择时间")
                .setThemeColor(getResources().getColor(R.color.kcred))
                .setCallBack(this)
                .build();
    }

    /**
     * Formats the picked instant as "HH:mm", writes it to the field chosen by whichTime and
     * recomputes that row's meal tip from both fields, so the tip follows each edit of either end.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String date = sf.format(new Date(millseconds));
        Log.e(TAG, "onDateSet date= " + date);
        // Odd values are starts and even values ends; the pairs map to rows A, B, C and Q in that
        // order.
        if (1 == whichTime) {
            start_A.setText(date);
            setMealTimeTips(start_A, end_A, txtMealTimeA);
        } else if (2 == whichTime) {
            end_A.setText(date);
            setMealTimeTips(start_A, end_A, txtMealTimeA);
        } else if (3 == whichTime) {
            start_B.setText(date);
            setMealTimeTips(start_B, end_B, txtMealTimeB);
        } else if (4 == whichTime) {
            end_B.setText(date);
            setMealTimeTips(start_B, end_B, txtMealTimeB);
        } else if (5 == whichTime) {
            start_C.setText(date);
            setMealTimeTips(start_C, end_C, txtMealTimeC);
        } else if (6 == whichTime) {
            end_C.setText(date);
            setMealTimeTips(start_C, end_C, txtMealTimeC);
        } else if (7 == whichTime) {
            start_Q.setText(date);
            setMealTimeTips(start_Q, end_Q, txtMealTimeQ);
        } else if (8 == whichTime) {
            end_Q.setText(date);
            setMealTimeTips(start_Q, end_Q, txtMealTimeQ);
        }
    }

    /**
     * 餐元时间提示 : 根据当前开始时间和结束时间，进行判断提示
     *
     * @param startTime
     * @param endTime
     * @param textView
     */
    private void setMealTimeTips(TextView startTime, TextView endTime, TextView textView) {
        // With tips off the label is removed from the layout; with tips on, a non-positive or
        // failed duration only hides it, so the row keeps its space.
        if (isNeedShow) {
            // An empty or malformed field makes parsing fail and yields -1, which falls to the
            // hide branch.
            int minutes = getBetweenMinutes(startTime.getText().toString(), endTime.getText().toString());
            Log.e(TAG, "setMealTimeTips: minutes~~~" + minutes);
            if (minutes > 0) {
                // An empty tip means the duration lies in none of the server ranges.
                String tip = getMealTimeTips(minutes);
                if (tip.isEmpty()) {
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(tip);
                }
            } else {
                textView.setVisibility(View.INVISIBLE);
            }

        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取差的分钟
     *
     * @param beginDate
     * @param endDate
     * @return 返回相差的分钟
     */
    private int getBetweenMinutes(String beginDate, String endDate) {
        // Stays -1 when either text cannot be parsed.
        int minutes = -1;
        try {
            // Both texts parse onto the same day, so the difference stays within one day and fits
            // an int before it is divided by 1000 and 60.
            Date startDate = sf.parse(beginDate);
            Date endDate2 = sf.parse(endDate);
            // End strictly after start gives the plain difference, e.g. 09:00 to 18:00 gives 540.
            if (!endDate2.before(startDate) && !endDate2.equals(startDate)) {
                minutes = (int) (endDate2.getTime() - startDate.getTime()) / 1000 / 60;
            } else {
                minutes = (int) (endDate2.getTime() - startDate.getTime()) / 1000 / 60;
                minutes = minutes + 1440;
            }
        } catch (ParseException e) {
            //ignore
        }
        return minutes;
    }


    /**
     * 根据传入的分钟数，在餐元范围中进行判断，是否存在餐元
     *
     * @param minutes
     * @return
     */
    private String getMealTimeTips(int minutes) {
        // Returns the lunch text of the first range whose start is below the minutes and whose end
        // is at or above them, so the server's order decides overlaps.
        Log.e(TAG, "getMealTimeTips: minutes=" + minutes);
        // 判断是否存在餐元时间中
        String tip = "";
        // E.g. 540 minutes matches a range 480–600 and also 480–540, but not 540–600, because the
        // start bound is exclusive.
        for (ScheduleMealTimeModel timeModel : mealTimeModels) {
            if (timeModel.getStart() < minutes && timeModel.getEnd() >= minutes) {
                // 存在餐元时间中
                Log.e(TAG, "success: timeModel 吃饭时间：=" + timeModel.getLunchTime());
                return timeModel.getLunchTime();
            }
        }
        // Empty when no range matches or the list is empty.
        return tip;
    }

    /**
     * Loads one month and redraws rows, spinner labels and calendar marks from it. yearAndMonth
     * goes to the service as given, padded on the first load and unpadded later.
     */
    private void getScheduleInMonth(final String yearAndMonth) {
        // Dismissed in both callbacks.
        loadingDialog.show();
        // Models and item lists are emptied before the request so nothing from the previous month
        // survives; the schedualDate_* lists are left alone and keep their contents for rows the
        // reply leaves empty.
        schedualDetailModels.clear();
        modelA = null;
        modelB = null;
        modelC = null;
        modelQ = null;
        modelD1 = null;
        modelD2 = null;
        modelD3 = null;
        modelD4 = null;
        modelD5 = null;
        modelD6 = null;
        modelD7 = null;

        schedualItemModels_All.clear();
        // Spinner labels are rebuilt from the leave types in the reply.
        list.clear();
        mSelectedDates.clear();

        schedualItemModels_A.clear();
        schedualItemModels_B.clear();
        schedualItemModels_C.clear();
        schedualItemModels_Q.clear();

        schedualItemModels_D1.clear();
        schedualItemModels_D2.clear();
        schedualItemModels_D3.clear();
        schedualItemModels_D4.clear();
        schedualItemModels_D5.clear();
        schedualItemModels_D6.clear();
        schedualItemModels_D7.clear();

        // Retrofit's async callbacks run on the main thread on Android, so views are updated
        // directly in them.
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class)
                .getScheduleInMonth(yearAndMonth, new Callback<CommonModel<SchedualsModel>>() {
                    @Override
                    public void success(CommonModel<SchedualsModel> commonModel, Response response) {
                        loadingDialog.dismiss();
                        final int status = commonModel.getStatus();
                        // Only status 200 is rendered; 201 and 500 show the server message, 403
                        // sends the user to login, and anything else shows a generic toast.
                        if (200 == status) {
                            SchedualsModel model = commonModel.getContent();
                            // A null detail list leaves the fields cleared above empty and every
                            // row's text and date list as before.
                            if (model.getSchedualDetail() != null) {

                                // This first pass only reveals the Q row and divider; this method
                                // never hides them, so they stay visible after paging to a month
                                // without Q.
                                for (SchedualDetailModel detailModel : model.getSchedualDetail()) {
                                    if (detailModel.getSchedualCode().equals("50100")) {
                                        layoutScheduleQ.setVisibility(View.VISIBLE);
                                        lineScheduleQ.setVisibility(View.VISIBLE);
                                    }
                                }


                                schedualDetailModels.addAll(model.getSchedualDetail());//用于展示那部分需要显示，那部分不需要显示，值存在的直接显示，不存在的直接隐藏
                                // Second pass: each detail fills the row matching its code, and
                                // codes not listed are ignored. When two details share a code, the
                                // later one replaces the row's model and items.
                                for (int i = 0; i < schedualDetailModels.size(); i++) {
                                    schedualDetailModel = schedualDetailModels.get(i);
                                    String schedualCode = schedualDetailModel.getSchedualCode();
                                    // Reset per detail; a null item list leaves it empty, so that
                                    // row gets no dates.
                                    schedualItemModels.clear();
                                    if (schedualDetailModel.getSchedualItemList() != null) {
                                        schedualItemModels.addAll(schedualDetailModel.getSchedualItemList());
                                    }
                                    // Row A takes its name, times and meal text from the detail,
                                    // and its items for the edit guards and decoration.
                                    if ("50010".equals(schedualCode)) {
                                        txtScheduleA.setText(schedualDetailModel.getSchedualName());
                                        modelA = schedualDetailModel;
                                        schedualItemModels_A.clear();
                                        schedualItemModels_A.addAll(schedualItemModels);
                                        start_A.setText(schedualDetailModel.getStartTimeHH());
                                        end_A.setText(schedualDetailModel.getEndTimeHH());
                                        // isNeedShow may still be false if the visibility reply
                                        // has not arrived; getIsShowMealTime then fills the label
                                        // later.
                                        if (isNeedShow) {
                                            txtMealTimeA.setVisibility(View.VISIBLE);
                                            txtMealTimeA.setText(schedualDetailModel.getLunchTimeStr());
                                        } else {
                                            txtMealTimeA.setVisibility(View.GONE);
                                        }
                                        // Decoration starts only when the row has dates; the task
                                        // takes its snapshot now, so later clears do not change
                                        // it.
                                        if (schedualItemModels_A != null && schedualItemModels_A.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_A);
                                            new ApiSimulatorA().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Row B, same steps as row A.
                                    if ("50020".equals(schedualCode)) {
                                        txtScheduleB.setText(schedualDetailModel.getSchedualName());
                                        modelB = schedualDetailModel;
                                        start_B.setText(schedualDetailModel.getStartTimeHH());
                                        end_B.setText(schedualDetailModel.getEndTimeHH());
                                        schedualItemModels_B.clear();
                                        schedualItemModels_B.addAll(schedualItemModels);
                                        if (isNeedShow) {
                                            txtMealTimeB.setVisibility(View.VISIBLE);
                                            txtMealTimeB.setText(schedualDetailModel.getLunchTimeStr());
                                        } else {
                                            txtMealTimeB.setVisibility(View.GONE);
                                        }
                                        if (schedualItemModels_B != null && schedualItemModels_B.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_B);
                                            new ApiSimulatorB().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Row C, same steps as row A.
                                    if ("50030".equals(schedualCode)) {
                                        txtScheduleC.setText(schedualDetailModel.getSchedualName());
                                        modelC = schedualDetailModel;
                                        start_C.setText(schedualDetailModel.getStartTimeHH());
                                        end_C.setText(schedualDetailModel.getEndTimeHH());
                                        schedualItemModels_C.clear();
                                        schedualItemModels_C.addAll(schedualItemModels);
                                        if (isNeedShow) {
                                            txtMealTimeC.setVisibility(View.VISIBLE);
                                            txtMealTimeC.setText(schedualDetailModel.getLunchTimeStr());
                                        } else {
                                            txtMealTimeC.setVisibility(View.GONE);
                                        }
                                        if (schedualItemModels_C != null && schedualItemModels_C.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_C);
                                            new ApiSimulatorC().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Row Q, same steps; its row was made visible in the first
                                    // pass.
                                    if ("50100".equals(schedualCode)) {
                                        txtScheduleQ.setText(schedualDetailModel.getSchedualName());
                                        modelQ = schedualDetailModel;
                                        start_Q.setText(schedualDetailModel.getStartTimeHH());
                                        end_Q.setText(schedualDetailModel.getEndTimeHH());
                                        schedualItemModels_Q.clear();
                                        schedualItemModels_Q.addAll(schedualItemModels);
                                        if (isNeedShow) {
                                            txtMealTimeQ.setVisibility(View.VISIBLE);
                                            txtMealTimeQ.setText(schedualDetailModel.getLunchTimeStr());
                                        } else {
                                            txtMealTimeQ.setVisibility(View.GONE);
                                        }
                                        if (schedualItemModels_Q != null && schedualItemModels_Q.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_Q);
                                            new ApiSimulatorQ().executeOnExecutor(markExecutor);
                                        }
                                    }

                                    // Leave types carry no times. Each code present adds its
                                    // spinner label in reply order, so the spinner lists only the
                                    // types the server returned.
                                    if ("50040".equals(schedualCode)) {
                                        modelD1 = schedualDetailModel;
                                        list.add("本休");
                                        schedualItemModels_D1.clear();
                                        schedualItemModels_D1.addAll(schedualItemModels);
                                        if (schedualItemModels_D1 != null && schedualItemModels_D1.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D1);
                                            new ApiSimulatorD1().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Second leave type, filled the same way as the first.
                                    if ("50050".equals(schedualCode)) {
                                        modelD2 = schedualDetailModel;
                                        list.add("调休");
                                        schedualItemModels_D2.clear();
                                        schedualItemModels_D2.addAll(schedualItemModels);
                                        if (schedualItemModels_D2 != null && schedualItemModels_D2.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D2);
                                            new ApiSimulatorD2().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Third leave type.
                                    if ("50060".equals(schedualCode)) {
                                        modelD3 = schedualDetailModel;
                                        list.add("年假");
                                        schedualItemModels_D3.clear();
                                        schedualItemModels_D3.addAll(schedualItemModels);
                                        if (schedualItemModels_D3 != null && schedualItemModels_D3.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D3);
                                            new ApiSimulatorD3().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Fourth leave type.
                                    if ("50070".equals(schedualCode)) {
                                        modelD4 = schedualDetailModel;
                                        list.add("事假");
                                        schedualItemModels_D4.clear();
                                        schedualItemModels_D4.addAll(schedualItemModels);
                                        if (schedualItemModels_D4 != null && schedualItemModels_D4.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D4);
                                            new ApiSimulatorD4().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Fifth leave type.
                                    if ("50080".equals(schedualCode)) {
                                        modelD5 = schedualDetailModel;
                                        list.add("病假");
                                        schedualItemModels_D5.clear();
                                        schedualItemModels_D5.addAll(schedualItemModels);
                                        if (schedualItemModels_D5 != null && schedualItemModels_D5.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D5);
                                            new ApiSimulatorD5().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Sixth leave type.
                                    if ("50090".equals(schedualCode)) {
                                        modelD6 = schedualDetailModel;
                                        list.add("婚假");
                                        schedualItemModels_D6.clear();
                                        schedualItemModels_D6.addAll(schedualItemModels);
                                        if (schedualItemModels_D6 != null && schedualItemModels_D6.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D6);
                                            new ApiSimulatorD6().executeOnExecutor(markExecutor);
                                        }
                                    }
                                    // Seventh leave type, code 50000.
                                    if ("50000".equals(schedualCode)) {
                                        modelD7 = schedualDetailModel;
                                        list.add("产假");
                                        schedualItemModels_D7.clear();
                                        schedualItemModels_D7.addAll(schedualItemModels);
                                        if (schedualItemModels_D7 != null && schedualItemModels_D7.size() > 0) {
                                            schedualItemModels_All.addAll(schedualItemModels_D7);
                                            new ApiSimulatorD7().executeOnExecutor(markExecutor);
                                        }
                                    }

                                    // Inside the loop, so after each detail the leave code goes
                                    // back to 50040 and the spinner to its first label.
                                    DType_current = "50040";
                                    spinner.setSelection(0);
                                    // For brand codes accepted by isBrand the list is cut back to
                                    // this single label on every pass, so after the last detail
                                    // only it remains, whatever the server sent.
                                    if (isBrand()) {
                                        list.clear();
                                        list.add("本休");
                                    }

                                    // Refresh so the spinner shows the rebuilt list.
                                    adapter.notifyDataSetChanged();

                                }
                                Log.e(TAG, "schedualItemModels_All =" + new Gson().toJson(schedualItemModels_All));

                                // Used dates are the item dates of all rows; a day belonging to
                                // two rows appears twice.
                                mSelectedDates.clear();
                                for (int i = 0; i < schedualItemModels_All.size(); i++) {
                                    String finalD = schedualItemModels_All.get(i).getDate();
                                    mSelectedDates.add(finalD);
                                }


                                // Fresh lists replace the date lists only for rows with items;
                                // other rows keep what they held, which after clear() on paging is
                                // empty.
                                if (schedualItemModels_A != null && schedualItemModels_A.size() > 0) {
                                    schedualDate_A = getDateStr(schedualItemModels_A);
                                }
                                if (schedualItemModels_B != null && schedualItemModels_B.size() > 0) {
                                    schedualDate_B = getDateStr(schedualItemModels_B);
                                }
                                if (schedualItemModels_C != null && schedualItemModels_C.size() > 0) {
                                    schedualDate_C = getDateStr(schedualItemModels_C);
                                }
                                if (schedualItemModels_Q != null && schedualItemModels_Q.size() > 0) {
                                    schedualDate_Q = getDateStr(schedualItemModels_Q);
                                }
                                if (schedualItemModels_D1 != null && schedualItemModels_D1.size() > 0) {
                                    schedualDate_D1 = getDateStr(schedualItemModels_D1);
                                }
                                if (schedualItemModels_D2 != null && schedualItemModels_D2.size() > 0) {
                                    schedualDate_D2 = getDateStr(schedualItemModels_D2);
                                }
                                if (schedualItemModels_D3 != null && schedualItemModels_D3.size() > 0) {
                                    schedualDate_D3 = getDateStr(schedualItemModels_D3);
                                }
                                if (schedualItemModels_D4 != null && schedualItemModels_D4.size() > 0) {
                                    schedualDate_D4 = getDateStr(schedualItemModels_D4);
                                }
                                if (schedualItemModels_D5 != null && schedualItemModels_D5.size() > 0) {
                                    schedualDate_D5 = getDateStr(schedualItemModels_D5);
                                }
                                if (schedualItemModels_D6 != null && schedualItemModels_D6.size() > 0) {
                                    schedualDate_D6 = getDateStr(schedualItemModels_D6);
                                }
                                if (schedualItemModels_D7 != null && schedualItemModels_D7.size() > 0) {
                                    schedualDate_D7 = getDateStr(schedualItemModels_D7);
                                }
                            }

                        } else if (201 == status || 500 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (403 == status) {
                            // 403 leaves the screen and opens login.
                            MyUtils.gotoLoginActivity(context);
                        } else {
                            Toast.makeText(context, "排班数据获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure also closes the dialog; the library handles the network error.
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Parses "yyyy-MM-dd" text to midnight of that day; returns null when the text does not parse.
     */
    private Date StringToDate(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date data = null;
        try {
            data = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Today cut to midnight by formatting and parsing back, so a date of today compared with
     * StringToDate's result is not before today.
     */
    private Date getNowDate() {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(new Date());
        Date data = null;
        try {
            data = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Handles commit, the five choose buttons, the eight time fields and the work-mode editor;
     * choose buttons set flag and time fields set whichTime before their dialogs open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                // Without a connection only a toast appears; with one, the submit waits for the
                // user to confirm.
                if (!NetUtil.checkNetworkConnection(this.getApplicationContext())) {
                    Util.toastMsg("请检查网络！");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button submits; the negative one just closes.
                            commitScheduleData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case R.id.choose_A:
                // flag is set before validation; when validation fails nothing reads it until the
                // next choose click.
                flag = 1;
                startA = start_A.getText().toString().trim();
                endA = end_A.getText().toString().trim();
                String[] yearAndMonth = str1.split("-");
                // A row's dates can be picked only after both its times exist; return here leaves
                // onClick with the same effect as break.
                if (TextUtils.isEmpty(startA) || TextUtils.isEmpty(endA)) {
                    Util.toastMsg("请先选择时间！");
                    return;
                } else {
                    showCalendar();
                    break;
                }

            case R.id.choose_B:
                // Row B, same rule as A.
                flag = 2;
                startB = start_B.getText().toString().trim();
                endB = end_B.getText().toString().trim();
                if (TextUtils.isEmpty(startB) || TextUtils.isEmpty(endB)) {
                    Util.toastMsg("请先选择时间！");
                    return;
                } else {
                    showCalendar();
                    break;
                }

            case R.id.choose_C:
                // Row C, same rule as A.
                flag = 3;
                startC = start_C.getText().toString().trim();
                endC = end_C.getText().toString().trim();
                if (TextUtils.isEmpty(startC) || TextUtils.isEmpty(endC)) {
                    Util.toastMsg("请先选择时间！");
                    return;
                } else {
                    showCalendar();
                    break;
                }

            case R.id.choose_D:
                // Leave types need no times, so the spinner's code is checked instead; initDatas
                // sets it non-empty and it is only reassigned to codes, so this branch opens the
                // popup.
                flag = 4;
                if (TextUtils.isEmpty(DType_current)) {
                    Util.toastMsg("请先选择时间！");
                    return;
                } else {
                    showCalendar();
                    break;
                }
            case R.id.choose_Q:
                // Q uses flag 5, since 4 belongs to the leave types.
                flag = 5;
                startQ = start_Q.getText().toString().trim();
                endQ = end_Q.getText().toString().trim();
                if (TextUtils.isEmpty(startQ) || TextUtils.isEmpty(endQ)) {
                    Util.toastMsg("请先选择时间！");
                    return;
                } else {
                    showCalendar();
                    break;
                }

            // Editing A's time is refused if any loaded A date is before today, since one time
            // pair covers all of A's dates; an empty list allows editing. Dates picked in the
            // popup since the last load are not checked.
            case R.id.start_A:
                whichTime = 1;
                for (int i = 0; i < schedualItemModels_A.size(); i++) {
                    String date = schedualItemModels_A.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                // whichTime set above tells onDateSet which field receives the result.
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_A:
                whichTime = 2;
                for (int i = 0; i < schedualItemModels_A.size(); i++) {
                    String date = schedualItemModels_A.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            // Same guard for row B against its loaded items.
            case R.id.start_B:
                whichTime = 3;
                for (int i = 0; i < schedualItemModels_B.size(); i++) {
                    String date = schedualItemModels_B.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_B:
                whichTime = 4;
                for (int i = 0; i < schedualItemModels_B.size(); i++) {
                    String date = schedualItemModels_B.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            // Same guard for row C.
            case R.id.start_C:
                whichTime = 5;
                for (int i = 0; i < schedualItemModels_C.size(); i++) {
                    String date = schedualItemModels_C.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_C:
                whichTime = 6;
                for (int i = 0; i < schedualItemModels_C.size(); i++) {
                    String date = schedualItemModels_C.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            // Same guard for row Q.
            case R.id.start_Q:
                whichTime = 7;
                for (int i = 0; i < schedualItemModels_Q.size(); i++) {
                    String date = schedualItemModels_Q.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_Q:
                whichTime = 8;
                for (int i = 0; i < schedualItemModels_Q.size(); i++) {
                    String date = schedualItemModels_Q.get(i).getDate();
                    Date before = StringToDate(date);
                    if (before.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            // Opens the work-mode list; a pick sets workTypeId.
            case R.id.edit_zc_work_mode_select:
                showTypeSelectDialog();
                break;
        }
    }

    /**
     * 提交排班数据
     */
    private void commitScheduleData() {
        //************************************************进行数据的校验，是否满天时间都有所选日期；
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Learns the shown month by comparing the title's number with today's, e.g. title "07月排班"
        // and today "…-07-15" both give "07"; years are not compared.
        String now = format.format(new Date());
        String showWebTitle = tvTitle.getText().toString();
        String MonthTitle = showWebTitle.split("月")[0];
        String nowMonth = now.split("-")[1];
        List<String> dayDate = new ArrayList<>();
        // Current month: the days from today to month end still need a row, e.g. the 15th of a
        // 31-day month gives 17 entries, 15 through 31.
        if (MonthTitle.equals(nowMonth)) { //表示展示的是本月

            format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar ca = Calendar.getInstance();//获得当前日期
            // Last day of the month from Calendar, taken as the day part of the formatted date.
            int actualMaximum = ca.getActualMaximum(ca.DAY_OF_MONTH);//获取指定日期该月的最后一天
            ca.set(Calendar.DAY_OF_MONTH, actualMaximum);
            String last = format.format(ca.getTime());//格式化该月最后一天
            String startDay = now.split("-")[2];            //排班起始天数
            String endDay = last.split("-")[2];             //排班结束天数
            for (int i = Integer.parseInt(startDay); i < Integer.parseInt(endDay) + 1; i++) {
                String showDay = "";
                // Days are zero-padded to match the "yyyy-MM-dd" strings removed below; an
                // unpadded "5" would never match "05".
                if (i < 10) {
                    showDay = "0" + i;
                } else {
                    showDay = "" + i;
                }
                dayDate.add(now.split("-")[0] + "-" + now.split("-")[1] + "-" + showDay);
            }
        } else {//表示展示的是次月
            // Any other shown month is taken as next month with all its days, e.g. 1 through 30.
            format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar ca = Calendar.getInstance();//获得当前日期
            // Calendar.add rolls December over to January of the following year.
            ca.add(Calendar.MONTH, 1);
            int actualMaximum = ca.getActualMaximum(ca.DAY_OF_MONTH);//获取指定日期该月的最后一天
            ca.set(Calendar.DAY_OF_MONTH, actualMaximum);
            String next = format.format(ca.getTime());//格式化次月最后一天
            String endDay = next.split("-")[2];             //排班结束天数
            for (int i = 1; i < Integer.parseInt(endDay) + 1; i++) {
                String showDay = "";
                if (i < 10) {
                    showDay = "0" + i;
                } else {
                    showDay = "" + i;
                }
                dayDate.add(next.split("-")[0] + "-" + next.split("-")[1] + "-" + showDay);
            }
        }

        // Compact year-month for the service: MM_seleceted 2 gives "…03" and 10 gives "…11" after
        // the +1.
        String yearMonth = "";
        if ((MM_seleceted + 1) < 10) {
            yearMonth = YY_seleceted + "0" + (MM_seleceted + 1);
        } else {
            yearMonth = YY_seleceted + "" + (MM_seleceted + 1);
        }
        startA = start_A.getText().toString().trim();
        endA = end_A.getText().toString().trim();
        String[] yearAndMonth = str1.split("-");
        // Times are required only when the selected month equals str1, the month the activity
        // opened in, and only for rows with picked dates.
        if (YY_seleceted == Integer.parseInt(yearAndMonth[0]) && (MM_seleceted + 1) == Integer.parseInt(yearAndMonth[1])) {
            if (schedualDate_A.size() > 0) {
                if (TextUtils.isEmpty(startA) || TextUtils.isEmpty(endA)) {
                    Util.toastMsg(R.string.time_is_null);
                    return;
                }
            }
        }


        startB = start_B.getText().toString().trim();
        endB = end_B.getText().toString().trim();
        if (YY_seleceted == Integer.parseInt(yearAndMonth[0]) && (MM_seleceted + 1) == Integer.parseInt(yearAndMonth[1])) {
            if (schedualDate_B.size() > 0) {
                if (TextUtils.isEmpty(startB) || TextUtils.isEmpty(endB)) {
                    Util.toastMsg(R.string.time_is_null);
                    return;
                }
            }
        }

        startC = start_C.getText().toString().trim();
        endC = end_C.getText().toString().trim();
        if (YY_seleceted == Integer.parseInt(yearAndMonth[0]) && (MM_seleceted + 1) == Integer.parseInt(yearAndMonth[1])) {
            if (schedualDate_C.size() > 0) {
                if (TextUtils.isEmpty(startC) || TextUtils.isEmpty(endC)) {
                    Util.toastMsg(R.string.time_is_null);
                    return;
                }
            }
        }
        startQ = start_Q.getText().toString().trim();
        endQ = end_Q.getText().toString().trim();
        if (YY_seleceted == Integer.parseInt(yearAndMonth[0]) && (MM_seleceted + 1) == Integer.parseInt(yearAndMonth[1])) {
            if (schedualDate_Q.size() > 0) {
                if (TextUtils.isEmpty(startQ) || TextUtils.isEmpty(endQ)) {
                    Util.toastMsg(R.string.time_is_null);
                    return;
                }
            }
        }

        //*********************************************提交的内容如下********************************************************************
        commitscheModelList.clear();
        // A shift row is submitted only if the server returned its model; each of its dates is
        // removed from the days still to fill.
        if (modelA != null) {
            startHH = startA;
            endHH = endA;
            schedualdatamodels.clear();
            for (String date_A : schedualDate_A) {
                // remove drops one equal entry; a date absent from dayDate, such as one already
                // taken by an earlier row, changes nothing.
                dayDate.remove(date_A);
                SchedualdataModel model = new SchedualdataModel();
                model.setDate(date_A);
                schedualdatamodels.add(model);
            }
            // Serialized as an array of date objects; a row with no dates gives "[]".
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringA=" + SchedualItemString);
            // Shift rows carry their times and the month id from the loaded detail.
            CommitscheModel model = new CommitscheModel(yearMonth, modelA.getSchedualMonthId(), "50010", startHH, endHH, SchedualItemString);
            commitscheModelList.add(model);
        }
        // Row B, packed the same way.
        if (modelB != null) {
            startHH = startB;
            endHH = endB;
            schedualdatamodels.clear();
            for (String date_B : schedualDate_B) {
                dayDate.remove(date_B);
                SchedualdataModel model = new SchedualdataModel();
                model.setDate(date_B);
                schedualdatamodels.add(model);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringB=" + SchedualItemString);
            CommitscheModel model = new CommitscheModel(yearMonth, modelB.getSchedualMonthId(), "50020", startHH, endHH, SchedualItemString);
            commitscheModelList.add(model);
        }
        // Row C, packed the same way.
        if (modelC != null) {
            startHH = startC;
            endHH = endC;
            schedualdatamodels.clear();
            for (String date_C : schedualDate_C) {
                dayDate.remove(date_C);
                SchedualdataModel model = new SchedualdataModel();
                model.setDate(date_C);
                schedualdatamodels.add(model);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringC=" + SchedualItemString);
            CommitscheModel model = new CommitscheModel(yearMonth, modelC.getSchedualMonthId(), "50030", startHH, endHH, SchedualItemString);
            commitscheModelList.add(model);
        }
        // Row Q, packed the same way with code 50100.
        if (modelQ != null) {
            startHH = startQ;
            endHH = endQ;
            schedualdatamodels.clear();
            for (String date_Q : schedualDate_Q) {
                dayDate.remove(date_Q);
                SchedualdataModel model = new SchedualdataModel();
                model.setDate(date_Q);
                schedualdatamodels.add(model);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringQ=" + SchedualItemString);
            CommitscheModel model = new CommitscheModel(yearMonth, modelQ.getSchedualMonthId(), "50100", startHH, endHH, SchedualItemString);
            commitscheModelList.add(model);
        }

        // The seven leave rows are always submitted, each with its dates, empty times and month id
        // 0 when the server sent no such detail.
        int MId;
        schedualdatamodels.clear();
        for (String date_D : schedualDate_D1) {
            dayDate.remove(date_D);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD1=" + SchedualItemString);
        MId = 0;
        if (modelD1 != null) {
            MId = modelD1.getSchedualMonthId();
        }

        CommitscheModel modelD = new CommitscheModel(yearMonth, MId, "50040", "", "", SchedualItemString);
        commitscheModelList.add(modelD);

        schedualdatamodels.clear();
        // Second leave row, code 50050, month id from modelD2 when present.
        for (String date_D2 : schedualDate_D2) {
            dayDate.remove(date_D2);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D2);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD2=" + SchedualItemString);
        MId = 0;
        if (modelD2 != null) {
            MId = modelD2.getSchedualMonthId();
        }
        CommitscheModel modelD_2 = new CommitscheModel(yearMonth, MId, "50050", "", "", SchedualItemString);
        commitscheModelList.add(modelD_2);

        schedualdatamodels.clear();
        // Third leave row, code 50060.
        for (String date_D3 : schedualDate_D3) {
            dayDate.remove(date_D3);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D3);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD3=" + SchedualItemString);
        MId = 0;
        if (modelD3 != null) {
            MId = modelD3.getSchedualMonthId();
        }
        CommitscheModel modelD_3 = new CommitscheModel(yearMonth, MId, "50060", "", "", SchedualItemString);
        commitscheModelList.add(modelD_3);

        schedualdatamodels.clear();
        // Fourth leave row, code 50070.
        for (String date_D4 : schedualDate_D4) {
            dayDate.remove(date_D4);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D4);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD4=" + SchedualItemString);
        MId = 0;
        if (modelD4 != null) {
            MId = modelD4.getSchedualMonthId();
        }
        CommitscheModel modelD_4 = new CommitscheModel(yearMonth, MId, "50070", "", "", SchedualItemString);
        commitscheModelList.add(modelD_4);

        schedualdatamodels.clear();
        // Fifth leave row, code 50080.
        for (String date_D5 : schedualDate_D5) {
            dayDate.remove(date_D5);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D5);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD5=" + SchedualItemString);
        MId = 0;
        if (modelD5 != null) {
            MId = modelD5.getSchedualMonthId();
        }
        CommitscheModel modelD_5 = new CommitscheModel(yearMonth, MId, "50080", "", "", SchedualItemString);
        commitscheModelList.add(modelD_5);

        schedualdatamodels.clear();
        // Sixth leave row, code 50090.
        for (String date_D6 : schedualDate_D6) {
            dayDate.remove(date_D6);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D6);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD6=" + SchedualItemString);
        MId = 0;
        if (modelD6 != null) {
            MId = modelD6.getSchedualMonthId();
        }
        CommitscheModel modelD_6 = new CommitscheModel(yearMonth, MId, "50090", "", "", SchedualItemString);
        commitscheModelList.add(modelD_6);

        schedualdatamodels.clear();
        // Seventh leave row, code 50000.
        for (String date_D7 : schedualDate_D7) {
            dayDate.remove(date_D7);
            SchedualdataModel model = new SchedualdataModel();
            model.setDate(date_D7);
            schedualdatamodels.add(model);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e(TAG, "SchedualItemStringD7=" + SchedualItemString);
        MId = 0;
        if (modelD7 != null) {
            MId = modelD7.getSchedualMonthId();
        }
        CommitscheModel modelD_7 = new CommitscheModel(yearMonth, MId, "50000", "", "", SchedualItemString);
        commitscheModelList.add(modelD_7);

        // The whole list becomes the body string passed to commitSchedules.
        SchedualMonthString = new Gson().toJson(commitscheModelList);
        Log.e(TAG, "SchedualMonthString=" + SchedualMonthString);
        // Decorators are cleared and today's mark redrawn before the outcome is known; row marks
        // return from the tasks below or from the reload after a successful submit.
        calendarView.removeDecorators();
        new ApiSimulatorToday().executeOnExecutor(markExecutor);

        Log.e(TAG, "yearMonth = " + yearMonth);
        // Brand code from preferences, empty when unset.
        String brandType = SharedPreferenceService.getInstance().get("brandCode", "");
        // Days left in dayDate have no shift or leave. For one brand code such gaps block the
        // submit with a toast; other brands submit anyway, and with no gaps every brand submits.
        if (!dayDate.isEmpty()) {
            if (brandType.equals("Mills")) {
                Util.toastMsg("排班时间到月底不能有空");
                // Marks are redrawn from the loaded item lists, so the calendar shows the last
                // loaded schedule, not the unsaved popup choices.
                new ApiSimulatorA().executeOnExecutor(markExecutor);
                new ApiSimulatorB().executeOnExecutor(markExecutor);
                new ApiSimulatorC().executeOnExecutor(markExecutor);
                new ApiSimulatorQ().executeOnExecutor(markExecutor);
                new ApiSimulatorD1().executeOnExecutor(markExecutor);
                new ApiSimulatorD2().executeOnExecutor(markExecutor);
                new ApiSimulatorD3().executeOnExecutor(markExecutor);
                new ApiSimulatorD4().executeOnExecutor(markExecutor);
                new ApiSimulatorD5().executeOnExecutor(markExecutor);
                new ApiSimulatorD6().executeOnExecutor(markExecutor);
                new ApiSimulatorD7().executeOnExecutor(markExecutor);
            } else {
                commitSchedules(yearMonth, SchedualMonthString);
            }
        } else {
            commitSchedules(yearMonth, SchedualMonthString);
        }
    }

    /**
     * 提交排班数据
     *
     * @param yearMonth
     * @param schedualMonthString
     */
    private void commitSchedules(final String yearMonth, String schedualMonthString) {
        // A fresh progress dialog that outside touches cannot close; only the callbacks below
        // dismiss it.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        // workTypeId goes with every submit, empty if no work mode was ever set.
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class).commitSchedules(yearMonth, workTypeId, schedualMonthString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitSchedules success: commonModel=" + new Gson().toJson(commonModel));
                final int status = commonModel.getStatus();
                // On 200 the server message is shown and the selected month reloaded; other
                // statuses are handled as in getScheduleInMonth.
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    // Reload key like "…-7", month unpadded, built from the static selection.
                    String str = YY_seleceted + "-" + (MM_seleceted + 1);
                    Log.e(TAG, "重新加载数据,并刷新页面...");
                    getScheduleInMonth(str);
                } else if (201 == status || 500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else {
                    Toast.makeText(context, "数据提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure closes the dialog and hands the error to the library.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 根据已选日期重建排班数据并重新渲染日历标记
     */
    private void reFreshPaiBanData() {
        // Rebuilds item lists for rows A, B, C and the seven leave types from their date lists and
        // starts their decoration tasks; row Q is not included. The loading dialog closes as soon
        // as the tasks start, not when they finish.
        loadingDialog.show();
        schedualItemModels_A.clear();
        if (schedualDate_A != null) {
            for (String date : schedualDate_A
                    ) {
                // Each item carries only its date, which is all the decoration tasks read.
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_A.add(itemModel);
            }
        }

        schedualItemModels_B.clear();
        if (schedualDate_B != null) {
            for (String date : schedualDate_B
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_B.add(itemModel);
            }
        }

        schedualItemModels_C.clear();
        if (schedualDate_C != null) {
            for (String date : schedualDate_C
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_C.add(itemModel);
            }
        }

        schedualItemModels_D1.clear();
        if (schedualDate_D1 != null) {
            for (String date : schedualDate_D1
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D1.add(itemModel);
            }
        }

        schedualItemModels_D2.clear();
        if (schedualDate_D2 != null) {
            for (String date : schedualDate_D2
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D2.add(itemModel);
            }
        }

        schedualItemModels_D3.clear();
        if (schedualDate_D3 != null) {
            for (String date : schedualDate_D3
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D3.add(itemModel);
            }
        }

        schedualItemModels_D4.clear();
        if (schedualDate_D4 != null) {
            for (String date : schedualDate_D4
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D4.add(itemModel);
            }
        }

        schedualItemModels_D5.clear();
        if (schedualDate_D5 != null) {
            for (String date : schedualDate_D5
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D5.add(itemModel);
            }
        }

        schedualItemModels_D6.clear();
        if (schedualDate_D6 != null) {
            for (String date : schedualDate_D6
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D6.add(itemModel);
            }
        }

        schedualItemModels_D7.clear();
        if (schedualDate_D7 != null) {
            for (String date : schedualDate_D7
                    ) {
                SchedualItemModel itemModel = new SchedualItemModel();
                itemModel.setDate(date);
                schedualItemModels_D7.add(itemModel);
            }
        }

        //重新执行渲染
        new ApiSimulatorA().executeOnExecutor(markExecutor);
        new ApiSimulatorB().executeOnExecutor(markExecutor);
        new ApiSimulatorC().executeOnExecutor(markExecutor);
        new ApiSimulatorD1().executeOnExecutor(markExecutor);
        new ApiSimulatorD2().executeOnExecutor(markExecutor);
        new ApiSimulatorD3().executeOnExecutor(markExecutor);
        new ApiSimulatorD4().executeOnExecutor(markExecutor);
        new ApiSimulatorD5().executeOnExecutor(markExecutor);
        new ApiSimulatorD6().executeOnExecutor(markExecutor);
        new ApiSimulatorD7().executeOnExecutor(markExecutor);
        loadingDialog.dismiss();
    }

    /**
     * True only for the two brand codes matched here; an unset preference reads as empty and gives
     * false.
     */
    private boolean isBrand() {
        String brandCode = SharedPreferenceService.getInstance().get("brandCode", "");
        if (brandCode.equals("Mills") || brandCode.equals("Henkel"))
            return true;
        return false;
    }

    /**
     * Opens the date popup for the target chosen by flag. The content view is set after show(),
     * replacing the dialog's default body with the calendar layout.
     */
    private void showCalendar() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.calendarshow);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        // mDatas must be rebuilt first, because the view receives it just below.
        initData();
        final Button btnSure = (Button) window.findViewById(R.id.true_btn);
        final Button btnCancel = (Button) window.findViewById(R.id.cancle_btn);
        TextView txtYearMonth = (TextView) window.findViewById(R.id.txt_select_month);
        final CalendarView calendarView = (CalendarView) window.findViewById(R.id.calendarView);
        Log.e(TAG, "可选日期=" + new Gson().toJson(mDatas));
        // Every day of the selected month is offered, and mSelectedDates marks the days used by
        // any row as of the last load.
        calendarView.setOptionalDate(mDatas);
        Log.e(TAG, "已选择日期 =" + new Gson().toJson(mSelectedDates));
        calendarView.setSelectedDates(mSelectedDates);
        // The row's own date list is passed with a type number: 1 to 3 for A to C, 55 for Q, and 4
        // to 10 for the leave types in D1 to D7 order; the view interprets these numbers.
        if (1 == flag) {
            calendarView.setType_current(1);
            calendarView.setDatas_currentType(schedualDate_A);
        } else if (2 == flag) {
            calendarView.setType_current(2);
            calendarView.setDatas_currentType(schedualDate_B);
        } else if (3 == flag) {
            calendarView.setType_current(3);
            calendarView.setDatas_currentType(schedualDate_C);
        } else if (5 == flag) {
            calendarView.setType_current(55);
            calendarView.setDatas_currentType(schedualDate_Q);
        } else if (4 == flag) {

            // For the leave target the spinner's code picks the list; a code outside these seven
            // sets neither type nor list.
            if ("50040".equals(DType_current)) {
                calendarView.setType_current(4);
                calendarView.setDatas_currentType(schedualDate_D1);
            } else if ("50050".equals(DType_current)) {
                calendarView.setType_current(5);
                calendarView.setDatas_currentType(schedualDate_D2);
            } else if ("50060".equals(DType_current)) {
                calendarView.setType_current(6);
                calendarView.setDatas_currentType(schedualDate_D3);
            } else if ("50070".equals(DType_current)) {
                calendarView.setType_current(7);
                calendarView.setDatas_currentType(schedualDate_D4);
            } else if ("50080".equals(DType_current)) {
                calendarView.setType_current(8);
                calendarView.setDatas_currentType(schedualDate_D5);
            } else if ("50090".equals(DType_current)) {
                calendarView.setType_current(9);
                calendarView.setDatas_currentType(schedualDate_D6);
            } else if ("50000".equals(DType_current)) {
                calendarView.setType_current(10);
                calendarView.setDatas_currentType(schedualDate_D7);
            }
        }
        calendarView.setOnClickDate(new CalendarView.OnClickListener() {
            @Override
            public void onClickDateListener(int type, int year, int month) {

            }
        });
        Log.e(TAG, "showCalendar: calendarView.getDate()=" + calendarView.getDate());
        // The header text comes from the view's own date.
        txtYearMonth.setText(calendarView.getDate());
        // On confirm, the row chosen by flag, and by DType_current for leave, has its date list
        // cleared and refilled from the view's models; nothing else changes until commit or
        // reload.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {
                    schedualDate_A.clear();
                    schedualDate_A.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =1  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 2) {
                    schedualDate_B.clear();
                    schedualDate_B.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =2  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 3) {
                    schedualDate_C.clear();
                    schedualDate_C.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =3  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    Log.e(TAG, "flag =3  schedualDate_C=" + new Gson().toJson(schedualDate_C));
                } else if (flag == 5) {
                    schedualDate_Q.clear();
                    schedualDate_Q.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =5  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    Log.e(TAG, "flag =5  schedualDate_Q=" + new Gson().toJson(schedualDate_Q));

                } else if (flag == 4) {
                    if ("50040".equals(DType_current)) {
                        schedualDate_D1.clear();
                        schedualDate_D1.addAll(calendarView.getModels());
                        Log.e(TAG, "flag =4    ..D1  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50050".equals(DType_current)) {
                        schedualDate_D2.clear();
                        schedualDate_D2.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D2  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50060".equals(DType_current)) {
                        schedualDate_D3.clear();
                        schedualDate_D3.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D3  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50070".equals(DType_current)) {
                        schedualDate_D4.clear();
                        schedualDate_D4.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D4 mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50080".equals(DType_current)) {
                        schedualDate_D5.clear();
                        schedualDate_D5.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D5  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50090".equals(DType_current)) {
                        schedualDate_D6.clear();
                        schedualDate_D6.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D6  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50000".equals(DType_current)) {
                        schedualDate_D7.clear();
                        schedualDate_D7.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D7  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    }
                }
                dialog.cancel();
            }
        });
        // Cancel closes the popup without touching any list.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }


    /**
     * Replaces every row's date list with a new empty list, so the previous month's choices are
     * dropped before updateUi loads the next month.
     */
    public void clear() {

        schedualDate_A = new ArrayList<>();
        schedualDate_B = new ArrayList<>();
        schedualDate_C = new ArrayList<>();
        schedualDate_Q = new ArrayList<>();

        schedualDate_D1 = new ArrayList<>();
        schedualDate_D2 = new ArrayList<>();
        schedualDate_D3 = new ArrayList<>();
        schedualDate_D4 = new ArrayList<>();
        schedualDate_D5 = new ArrayList<>();
        schedualDate_D6 = new ArrayList<>();
        schedualDate_D7 = new ArrayList<>();
    }

    /**
     * Lists every day of the selected month with the month counted from 1; the day count comes
     * from DateUtils.MonthDays and the parts are joined with "-" after DateUtils.getNumerical.
     */
    private void initData() {
        mDatas = new ArrayList<String>();
        int year = YY_seleceted;
        int month = MM_seleceted + 1;
        Log.e(TAG, "initData: mCurYear=" + year);
        Log.e(TAG, "initData: mCurMonth=" + month);
        int days = DateUtils.MonthDays(year, month);
        for (int i = 1; i <= days; i++) {
            String str = year + "-"
                    + DateUtils.getNumerical(month) + "-"
                    + DateUtils.getNumerical(i);
            mDatas.add(str);
        }
    }

    /**
     * Copies each item's date text into a new list in the same order; an empty input gives an
     * empty list.
     */
    private ArrayList<String> getDateStr(List<SchedualItemModel> dateStr) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < dateStr.size(); i++) {
            list.add(dateStr.get(i).getDate());
        }
        return list;
    }

    /**
     * Called when the calendar pages to another month; clear() runs first so the reload in
     * updateUi starts from empty date lists.
     */
    @Override
    public void onDatePageSelected(MaterialCalendarView widget, CalendarDay date) {
        clear();
        updateUi(date);
    }

    /**
     * Records the paged month as the selection, retitles the screen, enables editing only for the
     * current and next calendar month relative to today, and reloads that month.
     */
    private void updateUi(CalendarDay date) {
        Log.e(TAG, "updateUi: date ======== " + date.toString());
        int year = date.getCalendar().get(Calendar.YEAR);
        int month = date.getCalendar().get(Calendar.MONTH) + 1;
        YY_seleceted = date.getCalendar().get(Calendar.YEAR);
        MM_seleceted = date.getCalendar().get(Calendar.MONTH);
        DD_selected = date.getCalendar().get(Calendar.DAY_OF_MONTH);
        // The title month is padded to two digits to match what commitScheduleData splits, e.g. 7
        // gives "07月排班".
        if (month < 10) {
            tvTitle.setText("0" + month + "月" + "排班");
        } else {
            tvTitle.setText(month + "月" + "排班");
        }

        // Unpadded reload key, e.g. "…-7".
        String str = year + "-" + month;
        Date date1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Next month from today; Calendar moves December to January of the next year, which is why
        // year and month are both compared.
        calendar.add(Calendar.MONTH, 1);
        date1 = calendar.getTime();
        String[] nextMonth_s = sdf.format(date1).split("-");
        String[] currentMonth_s = sdf.format(new Date()).split("-");
        Log.e(TAG, "updateUi:  year =" + nextMonth_s[0] + " month =" + nextMonth_s[1]);
        // Next month is editable.
        if (year == Integer.parseInt(nextMonth_s[0]) && month == Integer.parseInt(nextMonth_s[1])) {
            tvCommit.setVisibility(View.VISIBLE);
            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);
            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);
            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);
            start_Q.setEnabled(true);
            end_Q.setEnabled(true);
            choose_Q.setEnabled(true);
            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        } else if (year == Integer.parseInt(currentMonth_s[0]) && month == Integer.parseInt(currentMonth_s[1])) {
            // The current month is editable as well.
            tvCommit.setVisibility(View.VISIBLE);
            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);
            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);
            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);
            start_Q.setEnabled(true);
            end_Q.setEnabled(true);
            choose_Q.setEnabled(true);
            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        } else {
            // Every other month is read-only: commit is hidden and every edit control disabled.
            tvCommit.setVisibility(View.INVISIBLE);
            start_A.setEnabled(false);
            end_A.setEnabled(false);
            choose_A.setEnabled(false);
            start_B.setEnabled(false);
            end_B.setEnabled(false);
            choose_B.setEnabled(false);
            start_C.setEnabled(false);
            end_C.setEnabled(false);
            choose_C.setEnabled(false);
            start_Q.setEnabled(false);
            end_Q.setEnabled(false);
            choose_Q.setEnabled(false);
            choose_D.setEnabled(false);
            spinner.setEnabled(false);
        }
        // The reload happens for every month, editable or not.
        getScheduleInMonth(str);
    }


    /**
     * 获取餐元提示是否需要显示
     */
    private void getIsShowMealTime() {
        // Asks the server whether meal tips apply; content "0" turns them on.
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class)
                .getIsShowMealTime(new Callback<CommonModel<String>>() {
                    @Override
                    public void success(CommonModel<String> commonModel, Response response) {
                        Log.e(TAG, "getIsShowMealTime: commonModel~~~~~~" + new Gson().toJson(commonModel));

                        // Tips are hidden before the status is checked, so any non-200 reply
                        // leaves them off.
                        txtMealTimeTitle.setVisibility(View.GONE);
                        txtMealTimeD.setVisibility(View.GONE);
                        isNeedShow = false;

                        final int status = commonModel.getStatus();
                        if (200 == status) {
                            //0需要显示
                            if (commonModel.getContent().equals("0")) {
                                txtMealTimeTitle.setVisibility(View.VISIBLE);
                                txtMealTimeD.setVisibility(View.VISIBLE);
                                isNeedShow = true;
                                // Rows already loaded get their server meal text now; rows whose
                                // model is still null are filled later by getScheduleInMonth.
                                showRowMealTip(modelA, txtMealTimeA);
                                showRowMealTip(modelB, txtMealTimeB);
                                showRowMealTip(modelC, txtMealTimeC);
                                showRowMealTip(modelQ, txtMealTimeQ);
                            } else {
                                txtMealTimeTitle.setVisibility(View.GONE);
                                txtMealTimeD.setVisibility(View.GONE);
                                isNeedShow = false;
                            }
                        } else if (201 == status || 500 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (403 == status) {
                            MyUtils.gotoLoginActivity(context);
                        } else {
                            Util.toastMsg("数据获取失败");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                        // On failure tips stay off.
                        txtMealTimeTitle.setVisibility(View.GONE);
                        txtMealTimeD.setVisibility(View.GONE);
                        isNeedShow = false;
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Does nothing for a null model, leaving the label as it was.
     */
    private void showRowMealTip(SchedualDetailModel model, TextView textView) {
        if (model != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(model.getLunchTimeStr());
        }
    }

    /**
     * 餐元时间数据获取
     */
    private  void getMealTimeData() {
        // Fetches the ranges used by getMealTimeTips; until this succeeds the list stays empty and
        // no tip shows.
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class)
                .getScheduleMealTime(new Callback<CommonModel<List<ScheduleMealTimeModel>>>() {
                    @Override
                    public void success(CommonModel<List<ScheduleMealTimeModel>> commonModel, Response response) {
                        Log.e(TAG, "getMealTimeData success: mealTimeModel=" + new Gson().toJson(commonModel));
                        final int status = commonModel.getStatus();
                        if (200 == status) {
                            // Replaces the list object instead of refilling it.
                            mealTimeModels = commonModel.getContent();
                        } else if (201 == status || 500 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (403 == status) {
                            MyUtils.gotoLoginActivity(context);
                        } else {
                            Util.toastMsg("数据获取失败");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 获取工作方式是否显示及工作方式列表
     */
    private void getShowWorkMode() {
        // Sends the stored brand code and asks whether a work mode applies and which modes exist.
        String brand = SharedPreferenceService.getInstance().get("brandCode", "");
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class)
                .getShowWorkModeData(brand, new Callback<CommonModel<WorkModeListModel>>() {
                    @Override
                    public void success(CommonModel<WorkModeListModel> commonModel, Response response) {
                        Log.e(TAG, "getShowWorkMode: commonModel~~~~~~" + new Gson().toJson(commonModel));

                        // Label and editor are hidden before the status is checked; they are shown
                        // only for status 200 with visibility "0".
                        txtWorkModeLabel.setVisibility(View.GONE);
                        editWorkModeSelect.setVisibility(View.GONE);

                        final int status = commonModel.getStatus();
                        if (200 == status) {
                            //0需要显示
                            WorkModeListModel model = commonModel.getContent();
                            if (model.getIsVisible().equals("0")) {
                                // Fetches the last used mode to prefill the editor and workTypeId.
                                getRecentWorkMode();
                                txtWorkModeLabel.setVisibility(View.VISIBLE);
                                editWorkModeSelect.setVisibility(View.VISIBLE);
                                // Options are appended to commTypeModels and typeNames without
                                // clearing; this method is called from initDatas.
                                for (WorkModeTypeModel typeModel : model.getScheduleWorkTypeList()) {
                                    CommTypeModel commTypeModel = new CommTypeModel();
                                    commTypeModel.setSubTypeCode(typeModel.getId());
                                    commTypeModel.setSubTypeName(typeModel.getWorkTypeName());
                                    commTypeModels.add(commTypeModel);
                                    typeNames.add(commTypeModel.getSubTypeName());
                                }
                            } else {
                                txtWorkModeLabel.setVisibility(View.GONE);
                                txtWorkModeLabel.setVisibility(View.GONE);
                            }
                        } else if (403 == status) {
                            MyUtils.gotoLoginActivity(context);
                        } else {
                            // Any status other than 200 and 403 shows the server message.
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                        txtWorkModeLabel.setVisibility(View.GONE);
                        editWorkModeSelect.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Prefills the editor and workTypeId with the most recent mode; null content leaves both
     * unchanged.
     */
    private void getRecentWorkMode() {
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class)
                .getRecentWorkModeData(new Callback<CommonModel<WorkModeTypeModel>>() {
                    @Override
                    public void success(CommonModel<WorkModeTypeModel> commonModel, Response response) {
                        Log.e(TAG, "getRecentWorkMode: commonModel~~~~~~" + new Gson().toJson(commonModel));

                        final int status = commonModel.getStatus();
                        if (200 == status) {
                            WorkModeTypeModel typeModel = commonModel.getContent();
                            // A null mode leaves the editor blank and workTypeId empty.
                            if (typeModel != null) {
                                editWorkModeSelect.setText(typeModel.getWorkTypeName());
                                workTypeId = typeModel.getId();
                            }
                        } else if (403 == status) {
                            MyUtils.gotoLoginActivity(context);
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 工作方式选择
     */
    private void showTypeSelectDialog() {
        // Lists the option names collected by getShowWorkMode.
        ShowTypeDialog dialog = new ShowTypeDialog(this, "", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String name) {
                editWorkModeSelect.setText(name);
                // Finds the id by name; if names repeat, the last matching option's id wins.
                for (CommTypeModel model : commTypeModels) {
                    if (model.getSubTypeName().equals(name)) {
                        workTypeId = model.getSubTypeCode();
                    }
                }
            }
        });
    }

    /**
     * After a two-second delay on a pool thread, turns row A's item dates into CalendarDay values;
     * back on the main thread it adds one SchelDecorator labeled with row A's name.
     */
    private class ApiSimulatorA extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_A);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                // The item list is copied when the task is created, so later changes to the
                // activity field do not affect what gets drawn.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    // Parsed as "yyyy-MM-dd"; a failure, including a null date, is caught and
                    // printed, and that item is dropped.
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            // May be shorter than the item list when dates fail to parse; an empty result still
            // adds a decorator that covers no days.
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // When the view field is null nothing is drawn.
            if (calendarView == null) {
                return;
            }
            // The label text is read when the task finishes, so a name set by a later load is the
            // one shown.
            calendarView.addDecorator(new SchelDecorator(txtScheduleA.getText().toString(), calendarDays, getApplicationContext()));
        }
    }


    /**
     * Same as row A's task, for row B's items and name.
     */
    private class ApiSimulatorB extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_B);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator(txtScheduleB.getText().toString(), calendarDays, getApplicationContext()));
        }
    }


    /**
     * Same as row A's task, for row C's items and name.
     */
    private class ApiSimulatorC extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_C);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator(txtScheduleC.getText().toString(), calendarDays, getApplicationContext()));
        }
    }

    /**
     * Same as row A's task, for row Q's items and name.
     */
    private class ApiSimulatorQ extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_Q);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator(txtScheduleQ.getText().toString(), calendarDays, getApplicationContext()));
        }
    }


    /**
     * Decorates the first leave type's dates with the fixed label 本休 instead of a row name.
     */
    private class ApiSimulatorD1 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D1);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("本休", calendarDays, getApplicationContext()));
        }
    }

    /**
     * Second leave type's dates, labeled 调休.
     */
    private class ApiSimulatorD2 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D2);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("调休", calendarDays, getApplicationContext()));
        }
    }

    /**
     * Third leave type's dates, labeled 年假.
     */
    private class ApiSimulatorD3 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D3);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("年假", calendarDays, getApplicationContext()));
        }
    }

    /**
     * Fourth leave type's dates, labeled 事假.
     */
    private class ApiSimulatorD4 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D4);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("事假", calendarDays, getApplicationContext()));
        }
    }

    /**
     * Fifth leave type's dates, labeled 病假.
     */
    private class ApiSimulatorD5 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D5);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("病假", calendarDays, getApplicationContext()));
        }
    }

    /**
     * Sixth leave type's dates, labeled 婚假.
     */
    private class ApiSimulatorD6 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D6);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("婚假", calendarDays, getApplicationContext()));
        }
    }

    /**
     * Seventh leave type's dates, labeled 产假.
     */
    private class ApiSimulatorD7 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_D7);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < items.size(); i++) {
                String date = items.get(i).getDate();
                try {
                    calendar.setTime(sdf.parse(date));
                    dates.add(CalendarDay.from(calendar));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            calendarView.addDecorator(new SchelDecorator("产假", calendarDays, getApplicationContext()));
        }
    }

    /**
     * After the same delay, marks today with TodayEventDecorator instead of a row label.
     */
    private class ApiSimulatorToday extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            // The result holds today's date alone; no item list is involved.
            dates.add(CalendarDay.today());
            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (calendarView == null) {
                return;
            }
            // Started from initDatas and from each commit, and each run adds another today
            // decorator.
            calendarView.addDecorator(new TodayEventDecorator(calendarDays, getApplicationContext()));
        }
    }
}
