/*
 * Lets the user view and edit one month's shift plan: three timed shifts under codes 50010, 50020
 * and 50030, and seven date-only leave codes, 50040 to 50090 plus 50000. getSchedualInMonth
 * fetches a month and fills per-code item lists, models, date-string lists and time fields. For
 * each code it starts a background task that draws that code's dates on the calendar. The time
 * fields share one time picker routed by whichTime, and the choose buttons open a multi-date
 * dialog routed by flag and DType_current that rewrites one date-string list. Paging resets those
 * lists, allows edits only for the current and next month, and reloads. commitsche turns the lists
 * into one JSON array and shows a progress dialog.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.model.CommitscheModel;
import com.dorlador.app.module.salesac.model.SchedualDetailModel;
import com.dorlador.app.module.salesac.model.SchedualItemModel;
import com.dorlador.app.module.salesac.model.SchedualdataModel;
import com.dorlador.app.module.salesac.model.SchedualsModel;
import com.dorlador.app.module.salesac.model.SchedulModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.Calendar.CalendarView;
import com.dorlador.app.widget.Calendar.DateUtils;
import com.dorlador.app.widget.Timepicker.widget.WheelView;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.CalendarMode;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDatePageChangeListener;
import com.dorlador.app.widget.materialcalendarview.decorators.OneDayDecorator;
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
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * Acts as its own click, calendar page-change and time-set listener. onClick, onDatePageSelected
 * and onDateSet therefore all read and write the same fields, and the value one of them stores,
 * such as whichTime or flag, is what the next callback acts on.
 */
@InjectLayout(R.layout.fragment_visitorsales)
public class VisitorsalesFragment extends BaseFragment implements View.OnClickListener ,OnDatePageChangeListener, OnDateSetListener{
    /**
     * Log tag used by showcalendar; several other log calls pass the same text as a literal
     * instead.
     */
    private static final String TAG ="paiban";
    /**
     * Cached pool for the decoration tasks. Running them through executeOnExecutor on this pool
     * lets the per-code tasks and the today task wait and finish side by side. On AsyncTask's
     * default serial executor they would queue one after another.
     */
    private final ExecutorService markExecutor = Executors.newCachedThreadPool();
    private static boolean needUpdate =false;
    /**
     * Says which time field the next onDateSet result goes to: 1 and 2 are start_A and end_A, 3
     * and 4 the B pair, 5 and 6 the C pair. onClick sets it just before showing the picker; at 0
     * no field is written.
     */
    private int whichTime =0;
    /**
     * Says which date list the multi-date dialog edits: 1 to 3 for shifts A to C, and 4 for the
     * leave list picked by DType_current. The choose buttons set it before showcalendar reads it,
     * and the confirm button reads it again when tapped.
     */
    private int flag =0;
    private Date date_now;
    private List<SchedulModel> schedulModels =new ArrayList<>();
    private ProgressDialog proDia;
    /**
     * Display mode flipped by the class_linear tap. It starts as WEEKS while initDatas opens the
     * widget in MONTHS. The first tap therefore writes MONTHS again, and the view changes only
     * from the second tap on.
     */
    private CalendarMode mode = CalendarMode.WEEKS;
    private SchedualDetailModel schedualDetailModel =null;
    private String str ="";
    /**
     * Trimmed time texts of each shift. The choose buttons refresh them from the fields, and
     * commitsche refreshes them again before building records.
     */
    private String startA= "",endA ="",startB="",endB="",startC="",endC="";
    private String SchedualMonthString,SchedualItemString;
    /**
     * Time pair copied from one shift's fields while commitsche builds that shift's record.
     */
    private String startHH ="",endHH=""; //时间段
    private List<SchedualDetailModel> schedualDetailModels =new ArrayList<>();
    /**
     * Scratch copy of the item list of the detail being handled in the response loop. Each detail
     * clears and refills it before its items are copied into the per-code list.
     */
    private List<SchedualItemModel> schedualItemModels =new ArrayList<>();
    /**
     * Items per code from the last load: _A, _B and _C hold codes 50010, 50020 and 50030, _D1 to
     * _D6 hold 50040 to 50090, and _D7 holds 50000. The time-field clicks scan the A to C lists
     * for past dates. Each decoration task copies its list when it is created.
     */
    private List<SchedualItemModel> schedualItemModels_A =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_B =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_C =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D1 =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D2 =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D3 =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D4 =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D5 =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D6 =new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D7 =new ArrayList<>();
    /**
     * Every item of every code in the last load, in response order; its dates feed mSelectedDates.
     */
    private List<SchedualItemModel> schedualItemModels_All =new ArrayList<>();

    /**
     * Date strings per code, in the same A to D7 mapping. The load fills them from the item lists,
     * the date dialog replaces their contents on confirm, and clear() swaps in empty lists on page
     * change. commitsche serializes these lists, not the item lists, so they are what gets
     * submitted.
     */
    private List<String> schedualDate_A =new ArrayList<>();
    private List<String> schedualDate_B =new ArrayList<>();
    private List<String> schedualDate_C =new ArrayList<>();
    private List<String> schedualDate_D1 =new ArrayList<>();
    private List<String> schedualDate_D2 =new ArrayList<>();
    private List<String> schedualDate_D3 =new ArrayList<>();
    private List<String> schedualDate_D4 =new ArrayList<>();
    private List<String> schedualDate_D5 =new ArrayList<>();
    private List<String> schedualDate_D6 =new ArrayList<>();
    private List<String> schedualDate_D7 =new ArrayList<>();

    /**
     * Reused buffer holding one date wrapper per selected date. commitsche clears it before each
     * code and serializes it into SchedualItemString.
     */
    private List<SchedualdataModel> schedualdatamodels =new ArrayList<>();
    /**
     * Records built by commitsche, one per code, serialized together into SchedualMonthString.
     */
    private List<CommitscheModel> commitscheModelList =new ArrayList<>();

    /**
     * Detail last returned for each code, or null when the loaded month had none. commitsche takes
     * the month record id from these. When one is null it skips shifts A to C and sends id 0 for
     * leave codes.
     */
    private SchedualDetailModel modelA =null,modelB=null,modelC=null;
    private SchedualDetailModel modelD1 =null,modelD2=null,modelD3=null,modelD4=null,modelD5=null,modelD6=null,modelD7=null;
    /**
     * Leave code chosen in the spinner. initDatas starts it at 50040, matching the first label. It
     * picks which D list the date dialog shows and rewrites.
     */
    private String DType_current= null;

    TextView commit_tv;
    TextView ttitle;
    EditText start_B;
    EditText end_B;
    EditText start_C;
    EditText end_C;
    TextView choose_A;
    TextView choose_B;
    TextView choose_C;
    TextView choose_D;
    EditText start_A;
    EditText end_A;
    Spinner spinner;
    LinearLayout class_linear;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Dates of all codes from the last load, passed to the date dialog as already selected. Only
     * getSchedualInMonth changes it, so confirming a dialog does not add to it.
     */
    ArrayList<String> mSelectedDates = new ArrayList<>();
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    /**
     * Leave labels in spinner order. onItemSelected maps each label's text, not its position, to a
     * code, so reordering the labels keeps the mapping.
     */
    private List<String> list; //假期类型列表
    /**
     * Created once when the class loads and shared by all instances. initViews reads the selected
     * year, month and day from it, so they reflect class-load time rather than the moment the view
     * is built.
     */
    static Calendar calendar = Calendar.getInstance();
    /**
     * Year-month format shared by initViews and updateUi. Its month is zero-padded, so splitting
     * on "-" gives the year and a two-digit month.
     */
    SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM");
    String Months = sdf.format(new Date());
    /**
     * Current year-month from sdf, set in initViews. It is used for the first load, the first
     * title and the current-month checks in commitsche.
     */
    String str1="";
    MaterialCalendarView widget;
    /**
     * Year, zero-based month and day of the calendar page shown, static and public. initViews
     * seeds them and updateUi overwrites them on each page change. initData and commitsche read
     * them to build the day list and the yyyyMM month key.
     */
    public static int YY_seleceted;
    public static int MM_seleceted;
    public static int DD_selected;

    /**
     * One picker reused for all six time fields. Its callback is this fragment's onDateSet, and
     * whichTime decides which field receives the result.
     */
    TimePickerDialog mDialogHourMinute;   //时间选择对话框

    private WheelView hour;
    private WheelView mins;

    /**
     * Sets the title and controls for the first page. Time fields get no keyboard and only react
     * to clicks, which open the time picker. The choose buttons, spinner and commit button start
     * enabled because the first page shown is the current month.
     */
    @Override
    protected void initViews() {
        // Calendar months are zero-based; later code adds 1 wherever a calendar month number is
        // needed.
        YY_seleceted = calendar.get(Calendar.YEAR);
        MM_seleceted = calendar.get(Calendar.MONTH);
        DD_selected = calendar.get(Calendar.DAY_OF_MONTH);
        str1 = sdf.format(new Date());
        String[] Timet = str1.split("-");
        // Title from the padded month of str1, so the third month shows "03" before the suffix.
        ttitle.setText(Timet[1] +"月排班");
        commit_tv.setVisibility(View.INVISIBLE);
        list = new ArrayList<String>();
        list.add("本休");
        list.add("调休");
        list.add("年假");
        list.add("事假");
        list.add("病假");
        list.add("婚假");
        list.add("产假");
        commit_tv.setOnClickListener(this);//onclick事件的监听
        // TYPE_NULL keeps the soft keyboard away, so the text can only arrive from the time picker
        // through onDateSet. The click listeners set below open that picker.
        start_A.setInputType(InputType.TYPE_NULL); //设置为不能输入
        end_A.setInputType(InputType.TYPE_NULL); //设置为不能输入
        start_B.setInputType(InputType.TYPE_NULL); //设置为不能输入
        end_B.setInputType(InputType.TYPE_NULL); //设置为不能输入
        start_C.setInputType(InputType.TYPE_NULL); //设置为不能输入
        end_C.setInputType(InputType.TYPE_NULL); //设置为不能输入

        start_A.setOnClickListener(this);
        end_A.setOnClickListener(this);
        start_B.setOnClickListener(this);
        end_B.setOnClickListener(this);
        start_C.setOnClickListener(this);
        end_C.setOnClickListener(this);

        commit_tv.setVisibility(View.VISIBLE);
        choose_A.setEnabled(true);
        choose_B.setEnabled(true);
        choose_C.setEnabled(true);
        choose_D.setEnabled(true);
        spinner.setEnabled(true);

        class_linear.setOnClickListener(this);
        choose_A.setOnClickListener(this );
        choose_B.setOnClickListener(this );
        choose_C.setOnClickListener(this );
        choose_D.setOnClickListener(this );

    }

    /**
     * Binds the leave spinner, sets the calendar's first page and range, starts the first month
     * load and builds the time picker. It needs list filled by initViews, so initViews must run
     * first.
     */
    @Override
    protected void initDatas() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);      //绑定 Adapter到控件
        spinner.setAdapter(adapter);

        // Matches the first spinner label, so choose_D works before the user touches the spinner.
        DType_current = "50040";

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {             //添加事件Spinner事件监听
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The trimmed label text picks the code; a label not among the seven leaves
                // DType_current unchanged.
                String ret = adapter.getItem(arg2);
                String str = ret.trim();
                if ("本休".equals(str)){
                    DType_current = "50040";//本休
                }else  if ("调休".equals(str)){
                    DType_current = "50050";//调休
                }else  if ("年假".equals(str)){
                    DType_current = "50060";//年假
                }else  if ("事假".equals(str)){
                    DType_current = "50070";//事假
                }else  if ("病假".equals(str)){
                    DType_current = "50080";//病假
                }else  if ("婚假".equals(str)){
                    DType_current = "50090";//婚假
                }else  if ("产假".equals(str)){
                    DType_current = "50000";//产假
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //设置显示范围
        widget.setShowOtherDates(7);
        // Today's calendar moved to the 16th of this month; adding zero months leaves it as is.
        Calendar instance = Calendar.getInstance();
        instance.set(instance.DATE, 16);
        instance.add(instance.MONTH, 0);
        Log.i("paiban", "day ====="+instance.getTime());
        // The widget opens on the 16th of the current month, so the current month's page is the first one shown.
        widget.setCurrentDate(instance.getTime());

        //设置最大值最小值
        Calendar instance1 = Calendar.getInstance();
        // The lower bound is January 1 of last year and the upper bound is December 31 of next
        // year, so paging spans three calendar years.
        instance1.set(instance1.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);

        Calendar instance2 = Calendar.getInstance();
        instance2.set(instance2.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
        // Applies both bounds and the month view in one committed edit.
        widget.state().edit()
                .setMinimumDate(instance1.getTime())
                .setMaximumDate(instance2.getTime())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        widget.setTileWidthDp(50);
        widget.setTileHeightDp(38);
        // Clears any decorations before the first load's tasks add new ones.
        widget.removeDecorators();
        // From here on, each page swipe calls onDatePageSelected. The first load below asks for
        // str1, the padded current year-month. The time picker built after it reports back through
        // onDateSet.
        widget.setDatepageChangeListener(this);

        //-----------------------这段代码作用:查询某个月是否有排班接口,本月已排班的显示颜色  --------------
        getSchedualInMonth(str1);

        //------------调节时间的方法  ---------------
        mDialogHourMinute = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setThemeColor(getResources().getColor(R.color.kcred))
                .setCallBack(this)
                .build();



    }

    /**
     * Receives the picked time as milliseconds, formats it as HH:mm and writes it into the field
     * named by whichTime. When whichTime is 0, nothing is written.
     */
    @Override
    //TimePickerDialog 接口
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        Log.i("Time", "lala= " + text);
        if (1 == whichTime){
            start_A.setText(text);
        }else if (2 == whichTime){
            end_A.setText(text);
        }else if (3 == whichTime){
            start_B.setText(text);
        }else if (4 == whichTime){
            end_B.setText(text);
        }else if (5 == whichTime){
            start_C.setText(text);
        }else if (6 == whichTime){
            end_C.setText(text);
        }
    }

    /**
     * HH:mm formatter in the device's default time zone; a pick of five past nine in the morning
     * becomes "09:05".
     */
    private SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
    /**
     * Formats an epoch-millisecond time with sf, keeping only hour and minute.
     */
    public String getDateToString (long time){
        Date d = new Date(time);
        return sf.format(d);
    }

    //------------------------- 本月所有的数据 ---------------
    private void getSchedualInMonth(String date){
        // Resets every per-code item list, model and time field before the request, so codes the
        // month has no data for show empty fields and no stale model reaches commitsche. The
        // date-string lists are not reset here; they are reassigned only for codes with items,
        // which is why onDatePageSelected calls clear() first. The loading dialog is dismissed in
        // both callbacks.
        loadingDialog.show();
        schedualDetailModels.clear();
        schedualItemModels_All.clear();
        mSelectedDates.clear();
        schedualItemModels_A.clear();
        schedualItemModels_B.clear();
        schedualItemModels_C.clear();
        schedualItemModels_D1.clear();
        schedualItemModels_D2.clear();
        schedualItemModels_D3.clear();
        schedualItemModels_D4.clear();
        schedualItemModels_D5.clear();
        schedualItemModels_D6.clear();
        schedualItemModels_D7.clear();
        modelA = null; modelB = null; modelC = null;
        modelD1 = null; modelD2 = null; modelD3 = null; modelD4 = null;
        modelD5 = null; modelD6 = null; modelD7 = null;
        start_A.setText(""); end_A.setText("");
        start_B.setText(""); end_B.setText("");
        start_C.setText(""); end_C.setText("");
        /**
         * 获取某个月是否已经排班的接口
         */
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class).getScheduleInMonth(date,new Callback<CommonModel<SchedualsModel>>() {
            // Runs when the server answers. Status 200 with a detail list rebuilds the month's
            // state. 403 clears auto-login and sends the user to the login screen. 500 and 201
            // show the server message; any other status only dismisses the dialog.
            @Override
            public void success(CommonModel<SchedualsModel> schedualsModelCommonModel, Response response) {
                loadingDialog.dismiss();
                Log.i("schedulmodel", new Gson().toJson(schedualsModelCommonModel.getContent()));
                int status = schedualsModelCommonModel.getStatus();
                if (200 == status){
                    SchedualsModel data = schedualsModelCommonModel.getContent();
                    // A null detail list leaves every item list cleared, so no shifts are drawn
                    // and the date-string lists keep what they had.
                    if (data.getSchedualDetail() !=null){
                        schedualDetailModels.addAll(data.getSchedualDetail());
                    // Dispatches each detail by its code; a detail whose code matches none of the
                    // ten is skipped. If two details share a code, the later one replaces that
                    // code's model and list. schedualItemModels_All still keeps the items of both,
                    // and two decoration tasks run for that code.
                    for (int i =0;i <schedualDetailModels.size();i++){

                        schedualDetailModel = schedualDetailModels.get(i);
                        String k = schedualDetailModel.getSchedualCode();
                            schedualItemModels.clear();
                            // A detail without an item list adds no dates. It still sets its model
                            // and, for shifts A to C, its time fields.
                            if (schedualDetailModel.getSchedualItemList() !=null)
                            schedualItemModels.addAll(schedualDetailModel.getSchedualItemList());

                            if ("50010".equals(k)) {
                                modelA = schedualDetailModel;
                                Log.i("A", new Gson().toJson(schedualItemModels));
                                schedualItemModels_A.clear();
                                schedualItemModels_A.addAll(schedualItemModels);
                                // Shift times come straight from the detail. Only codes 50010 to
                                // 50030 have time fields; the leave codes carry dates only.
                                start_A.setText(schedualDetailModel.getStartTimeHH());
                                end_A.setText(schedualDetailModel.getEndTimeHH());
                                if (schedualItemModels_A != null &&schedualItemModels_A.size() >0){
                                    Log.i("paiban","schedualItemModels_A = "+new Gson().toJson(schedualItemModels_A));
                                    schedualItemModels_All.addAll(schedualItemModels_A);
                                    // The task copies schedualItemModels_A in its field
                                    // initializer, on this thread, when it is constructed here.
                                    // Later clears of that list therefore cannot change the dates
                                    // it draws.
                                    new ApiSimulatorA().executeOnExecutor(markExecutor);
                            }  }
                            if ("50020".equals(k)){
                                modelB = schedualDetailModel;
                                start_B.setText(schedualDetailModel.getStartTimeHH());
                                end_B.setText(schedualDetailModel.getEndTimeHH());

                                schedualItemModels_B.clear();
                                schedualItemModels_B.addAll(schedualItemModels);
                                Log.i("B", new Gson().toJson(schedualItemModels_B));
                                if (schedualItemModels_B != null && schedualItemModels_B.size() >0){
                                    Log.i("paiban","schedualItemModels_B = "+new Gson().toJson(schedualItemModels_B));
                                    schedualItemModels_All.addAll(schedualItemModels_B);
                                    new ApiSimulatorB().executeOnExecutor(markExecutor);
                           }  }
                            if ("50030".equals(k)){
                                modelC = schedualDetailModel;
                                start_C.setText(schedualDetailModel.getStartTimeHH());
                                end_C.setText(schedualDetailModel.getEndTimeHH());
                                schedualItemModels_C.clear();
                                schedualItemModels_C.addAll(schedualItemModels);
                                for (int j =0 ; j <schedualItemModels_C.size();j++ ){
                                }
                                if (schedualItemModels_C != null && schedualItemModels_C.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_C);
                                    new ApiSimulatorC().executeOnExecutor(markExecutor);
                                }  }
                            if ("50040".equals(k)){
                                modelD1 = schedualDetailModel;
                                schedualItemModels_D1.clear();
                                schedualItemModels_D1.addAll(schedualItemModels);
                                if (schedualItemModels_D1 != null && schedualItemModels_D1.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D1);
                                    new ApiSimulatorD1().executeOnExecutor(markExecutor);
                                }  }
                            if ("50050".equals(k)){
                                modelD2 = schedualDetailModel;
                                schedualItemModels_D2.clear();
                                schedualItemModels_D2.addAll(schedualItemModels);
                                if (schedualItemModels_D2 != null && schedualItemModels_D2.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D2);
                                    new ApiSimulatorD2().executeOnExecutor(markExecutor);
                                }  }
                            if ("50060".equals(k)){
                                modelD3 = schedualDetailModel;
                                schedualItemModels_D3.clear();
                                schedualItemModels_D3.addAll(schedualItemModels);
                                if (schedualItemModels_D3 != null && schedualItemModels_D3.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D3);
                                    new ApiSimulatorD3().executeOnExecutor(markExecutor);
                                }  }
                            if ("50070".equals(k)){
                                modelD4 = schedualDetailModel;
                                schedualItemModels_D4.clear();
                                schedualItemModels_D4.addAll(schedualItemModels);
                                if (schedualItemModels_D4 != null && schedualItemModels_D4.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D4);
                                    new ApiSimulatorD4().executeOnExecutor(markExecutor);
                           }  }
                            if ("50080".equals(k)){
                                modelD5 = schedualDetailModel;
                                schedualItemModels_D5.clear();
                                schedualItemModels_D5.addAll(schedualItemModels);
                                if (schedualItemModels_D5 != null && schedualItemModels_D5.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D5);
                                    new ApiSimulatorD5().executeOnExecutor(markExecutor);
                                }  }
                            if ("50090".equals(k)){
                                modelD6 = schedualDetailModel;
                                schedualItemModels_D6.clear();
                                schedualItemModels_D6.addAll(schedualItemModels);
                                if (schedualItemModels_D6 != null && schedualItemModels_D6.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D6);
                                    new ApiSimulatorD6().executeOnExecutor(markExecutor);
                            }  }
                            if ("50000".equals(k)){
                                modelD7 = schedualDetailModel;
                                schedualItemModels_D7.clear();
                                schedualItemModels_D7.addAll(schedualItemModels);
                                if (schedualItemModels_D7 != null && schedualItemModels_D7.size() >0){
                                    schedualItemModels_All.addAll(schedualItemModels_D7);
                                    new ApiSimulatorD7().executeOnExecutor(markExecutor);
                            }  }
                    }  //for 循环结束
                        Log.i("paiban","lalalall   schedualItemModels_All ="+new Gson().toJson(schedualItemModels_All));
                        mSelectedDates.clear();
                        // Rebuilds the dialog's preselected dates from every loaded item. A day
                        // booked under two codes appears twice.
                        for (int k = 0; k <schedualItemModels_All.size();k++ ){
                        String date = schedualItemModels_All.get(k).getDate();
                            mSelectedDates.add(date);
                        }
                        //----------把各班次的日期整理成字符串列表-------
                    if (schedualItemModels_A != null && schedualItemModels_A.size() >0){
                        schedualDate_A = getDateStr(schedualItemModels_A);
                    }
                    if (schedualItemModels_B != null && schedualItemModels_B.size() >0){
                        schedualDate_B = getDateStr(schedualItemModels_B);
                    }
                    if (schedualItemModels_C != null && schedualItemModels_C.size() >0){
                        schedualDate_C = getDateStr(schedualItemModels_C);
                    }
                    if (schedualItemModels_D1 != null && schedualItemModels_D1.size() >0){
                        schedualDate_D1 = getDateStr(schedualItemModels_D1);
                    }
                    if (schedualItemModels_D2 != null && schedualItemModels_D2.size() >0){
                        schedualDate_D2 = getDateStr(schedualItemModels_D2);
                    }
                    if (schedualItemModels_D3 != null && schedualItemModels_D3.size() >0){
                        schedualDate_D3 = getDateStr(schedualItemModels_D3);
                    }
                    if (schedualItemModels_D4 != null && schedualItemModels_D4.size() >0){
                        schedualDate_D4 = getDateStr(schedualItemModels_D4);
                    }
                    if (schedualItemModels_D5 != null && schedualItemModels_D5.size() >0){
                        schedualDate_D5 = getDateStr(schedualItemModels_D5);
                    }
                    if (schedualItemModels_D6 != null && schedualItemModels_D6.size() >0){
                        schedualDate_D6 = getDateStr(schedualItemModels_D6);
                    }
                    if (schedualItemModels_D7 != null && schedualItemModels_D7.size() >0){
                        schedualDate_D7 = getDateStr(schedualItemModels_D7);
                    }
                }}
                else if (403==status){
                        // Clears the stored auto-login, opens the login screen and finishes the
                        // host activity.
                        Util.toastMsg("请重新登录!");
                        UserConfig config = new UserConfig(getActivity());
                        config.clearAutoLogin();
                        Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (500 ==status){
                        // 500 and 201 only toast the server message; the page keeps the reset
                        // state from the start of getSchedualInMonth.
                        Util.toastMsg( schedualsModelCommonModel.getMsg());
                    }else if (201 ==status){
                        Util.toastMsg( schedualsModelCommonModel.getMsg());
                    }
            }
            @Override
            public void failure(RetrofitError error) {
                // On a network or conversion error the dialog is dismissed and the library's
                // handler reports the error. The state stays as it was reset before the request.
                loadingDialog.dismiss();

                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    /**
     * Parses a yyyy-MM-dd string into a Date at local midnight. On a parse error it prints the
     * trace and returns null.
     */
    private static Date StringToDate(String str){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns today at local midnight by formatting now as yyyy-MM-dd and parsing it back, which
     * drops the time of day. It also stores the result in date_now. With this cut, an item dated
     * today is not before it, so today's shifts stay editable.
     */
    private Date getNowDate(){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String format = df.format(new Date());

        try {
            date_now = df.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("leave","now time = "+date_now);
        return date_now;
    }
    /**
     * Handles every click registered in initViews: the calendar mode toggle, the commit button,
     * the six time fields and the four choose buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.class_linear:
                // Flips between month and week display and applies the change at once through a
                // committed state edit.
                if (mode.equals(CalendarMode.MONTHS)) {
                    mode = CalendarMode.WEEKS;
                }else {
                    mode = CalendarMode.MONTHS; //切换当前的模式为正常模式
                }
                widget.state().edit()
                        .setCalendarDisplayMode(mode)
                        .commit();
                break;
            case R.id.commit_tv:
                // Commit needs a network connection; without one, only a toast appears. With one,
                // a confirm dialog runs commitsche on the positive button. The negative button
                // does nothing further, and the dialog closes.
                if (NetUtil.checkNetworkConnection(getActivity())){
                    AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.confirm_tip).setTitle(R.string.tip).setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            commitsche();   //提交排班表
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else{

                    Util.toastMsg("请检查网络！");
                }
                 break;
            case R.id.start_A:
                // Before opening the picker, each time field checks its shift's loaded dates and
                // refuses the edit with a toast if any date is before today. Example: loaded dates
                // of last week and tomorrow block the edit, while dates from today onward allow
                // it. A shift with no loaded dates always opens the picker.
                whichTime = 1;
                for (int i =0;i <schedualItemModels_A.size();i++){
                    String date = schedualItemModels_A.get(i).getDate();
                    Date value = StringToDate(date);
                    if (value.before(getNowDate())){
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;

            case R.id.end_A:
                whichTime = 2;
                for (int i =0;i <schedualItemModels_A.size();i++){
                    String date = schedualItemModels_A.get(i).getDate();
                    Date value = StringToDate(date);
                    if (value.before(getNowDate())){
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            // The B fields check schedualItemModels_B and the C fields further down check
            // schedualItemModels_C, with the same past-date rule. whichTime 3 to 6 routes the
            // picked time to the matching field.
            case R.id.start_B:
                whichTime = 3;
                for (int i =0;i <schedualItemModels_B.size();i++){
                    String date = schedualItemModels_B.get(i).getDate();
                    Date value = StringToDate(date);
                    if (value.before(getNowDate())){
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.end_B:
                whichTime = 4;
                for (int i =0;i <schedualItemModels_B.size();i++){
                    String date = schedualItemModels_B.get(i).getDate();
                    Date value = StringToDate(date);
                    if (value.before(getNowDate())){
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.start_C:
                whichTime = 5;
                for (int i =0;i <schedualItemModels_C.size();i++){
                    String date = schedualItemModels_C.get(i).getDate();
                    Date value = StringToDate(date);
                    if (value.before(getNowDate())){
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.end_C:
                whichTime = 6;
                for (int i =0;i <schedualItemModels_C.size();i++){
                    String date = schedualItemModels_C.get(i).getDate();
                    Date value = StringToDate(date);
                    if (value.before(getNowDate())){
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;

            // The shift choose buttons require both times filled before the date dialog opens.
            // flag tells showcalendar and its confirm button which date list to show and update.
            case R.id.choose_A:
                flag= 1;
                 startA=start_A.getText().toString().trim();//starttime 时间的选择
                 endA=end_A.getText().toString().trim();//starttime 时间的选择

                 String Time = str1;
                 String[] timess = Time.split ("-");
                    if (TextUtils.isEmpty(startA) ||TextUtils.isEmpty(endA) ){
                        Util.toastMsg("请先选择时间！");
                        return;
                    }

                        showcalendar();
                break;
            case R.id.choose_B:
                flag= 2;
                startB=start_B.getText().toString().trim();
                endB=end_B.getText().toString().trim();
                String Time1 = str1;
                String[] time1 = Time1.split ("-");
                if (TextUtils.isEmpty(startB) ||TextUtils.isEmpty(endB) ){
                    Util.toastMsg("请先选择时间！");
                    return;
                }
                showcalendar();
                break;
            case R.id.choose_C:
                flag= 3;
                startC=start_C.getText().toString().trim();
                endC=end_C.getText().toString().trim();
                String Time2 = str1;
                String[] time2 = Time2.split ("-");
                if (TextUtils.isEmpty(startC) ||TextUtils.isEmpty(endC) ){
                    Util.toastMsg("请先选择时间！");
                    return;
                }
                showcalendar();
                break;

            case R.id.choose_D:  //排除法，选择例外的日期
                // Leave dates use flag 4; the list edited is chosen later from DType_current.
                // Since initDatas sets a code, the empty check only fails if DType_current was
                // never set.
                flag = 4;
                if (TextUtils.isEmpty(DType_current)) {
                    Util.toastMsg("请先选择时间！");
                    return;
                }
                if (!("50040").equals(DType_current) && !("50050").equals(DType_current)) {
                    ("50050").equals(DType_current);
                }
                showcalendar();
                break;

        }
    }

    /**
     * Compares two HH:mm strings by parsing each into a Calendar and returns a negative, zero or
     * positive number; "08:00" against "17:30" gives a negative result. On a parse failure, the
     * message is printed, and any Calendar not yet set keeps the moment it was created.
     */
    private int compareTime(String start, String end) {
        DateFormat df = new SimpleDateFormat("HH:mm");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        try {
            startCalendar.setTime(df.parse(start));
            endCalendar.setTime(df.parse(end));
        } catch (ParseException e) {
            System.err.println("格式不正确");
        }
        return startCalendar.compareTo(endCalendar);
    }

    /**
     * Background task for the 50010 decorations. It waits 2000 ms off the main thread and parses
     * each yyyy-MM-dd date into a CalendarDay. Back on the main thread, it adds a SchelDecorator
     * for that code unless the activity is gone or finishing. Dates that fail to parse are printed
     * and skipped, so two good dates and one bad one give two days.
     */
    private class ApiSimulatorA extends AsyncTask<Void,Void,List<CalendarDay>> {
        private final List<SchedualItemModel> items = new ArrayList<>(schedualItemModels_A);
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // One Calendar is reused for every date; each CalendarDay is taken from it right after
            // setTime.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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

            // The task can outlive the screen. After the wait, the activity may be detached or
            // finishing, and drawing is then skipped.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50010",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50020, copying schedualItemModels_B.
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50020",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50030, copying schedualItemModels_C.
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50030",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50040, copying schedualItemModels_D1.
     */
    private class ApiSimulatorD1 extends AsyncTask<Void,Void,List<CalendarDay>> {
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){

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

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50040",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50050, copying schedualItemModels_D2.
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50050",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50060, copying schedualItemModels_D3.
     */
    private class ApiSimulatorD3 extends AsyncTask<Void,Void,List<CalendarDay>> {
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50060",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50070, copying schedualItemModels_D4.
     */
    private class ApiSimulatorD4 extends AsyncTask<Void,Void,List<CalendarDay>> {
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50070",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50080, copying schedualItemModels_D5.
     */
    private class ApiSimulatorD5 extends AsyncTask<Void,Void,List<CalendarDay>> {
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50080",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50090, copying schedualItemModels_D6.
     */
    private class ApiSimulatorD6 extends AsyncTask<Void,Void,List<CalendarDay>> {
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50090",calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same as ApiSimulatorA for code 50000, copying schedualItemModels_D7.
     */
    private class ApiSimulatorD7 extends AsyncTask<Void,Void,List<CalendarDay>> {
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
            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0;i <items.size();i++){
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50000",calendarDays, getActivity()));
            }
        }
    }


    /**
     * Marks only today: after the same 2000 ms wait, it adds a TodayEventDecorator for
     * CalendarDay.today(), with the same activity check. commitsche starts it right after removing
     * all decorators.
     */
    private class ApiSimulatorToday extends AsyncTask<Void,Void,List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            List<CalendarDay> dates = new ArrayList<>();
            dates.add(CalendarDay.today());

            return dates;
        }
        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (widget != null) {
                widget.addDecorator(new TodayEventDecorator(calendarDays, getActivity()));
            }
        }
    }


//------------------------- 排班管理开始 ---------------------------------

    private void commitsche() {
        // Builds the yyyyMM key of the page shown from the static selection. Zero-based month 8
        // gives 8 + 1 = 9, padded to "09"; month 10 gives "11" with no padding.
        String Month_str = null;
        if ((MM_seleceted + 1) <10){
            Month_str = YY_seleceted+"0"+(MM_seleceted + 1);
        }else {
            Month_str = YY_seleceted+""+(MM_seleceted + 1);
        }
         // The time fields are read again here, so edits made after the last choose tap still
         // count.
         startA=start_A.getText().toString().trim();
         endA=end_A.getText().toString().trim();
         String Time = str1;
         // Splitting str1 gives the current year and padded month. parseInt("09") is 9, so it
         // compares directly with MM_seleceted + 1.
         String[] time = Time.split ("-");
        // The inner if has no braces and is the whole body of this one. The empty-time check
        // therefore runs only when YY_seleceted and the one-based month equal the two parsed
        // fields of str1.
        if (YY_seleceted ==Integer.parseInt(time[0]) && MM_seleceted + 1 == Integer.parseInt(time[1]) )
        if (schedualDate_A.size() >0         //如果用户配置了才走下面的方法验证
                &&( TextUtils.isEmpty(startA) ||TextUtils.isEmpty(endA))){
            Util.toastMsg(R.string.time_is_null);
            return;
        }

        startB=start_B.getText().toString().trim();
        endB=end_B.getText().toString().trim();
        // Same brace-less nesting as for A, for shift B here and shift C below. The empty-time
        // check runs only on the current month's page, and only when that shift has dates chosen.
        if (YY_seleceted ==Integer.parseInt(time[0]) && MM_seleceted + 1 == Integer.parseInt(time[1]) )
            if (schedualDate_B.size() >0
                    &&( TextUtils.isEmpty(startB) ||TextUtils.isEmpty(endB))){
                Util.toastMsg(R.string.time_is_null);
                return;
            }

        startC=start_C.getText().toString().trim();
        endC=end_C.getText().toString().trim();
        if (YY_seleceted ==Integer.parseInt(time[0]) && MM_seleceted + 1 == Integer.parseInt(time[1]) )
            if (schedualDate_C.size() >0               //如果用户配置了才走下面的方法验证
                   &&( TextUtils.isEmpty(startC) ||TextUtils.isEmpty(endC))){
                Util.toastMsg(R.string.time_is_null);
                return;
            }

        // Rebuilt from scratch on each commit, so a repeated tap does not duplicate records.
        commitscheModelList.clear();

        // Shifts A to C produce a record only if the last load returned a detail for their code;
        // otherwise dates chosen for that code are not sent. Each record wraps the chosen dates as
        // a JSON array of SchedualdataModel objects, one per date.
        if (modelA != null ){
            startHH = startA ;
            endHH = endA;
            schedualdatamodels.clear();
            for (String c :schedualDate_A){
                SchedualdataModel s =new SchedualdataModel();
                s.setDate(c);
                schedualdatamodels.add(s);
            }
            SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
            Log.e("SchedualItemStringA",SchedualItemString);
            CommitscheModel commitscheModel =new CommitscheModel(Month_str, modelA.getSchedualMonthId(),
                    "50010",startHH,endHH,SchedualItemString);
            commitscheModelList.add(commitscheModel);
        }
        if (modelB != null ){
            startHH = startB ;
            endHH = endB;
            schedualdatamodels.clear();
            for (String c :schedualDate_B){
                SchedualdataModel s =new SchedualdataModel();
                s.setDate(c);
                schedualdatamodels.add(s);
            }
            SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
            Log.e("SchedualItemStringB",SchedualItemString);
            CommitscheModel commitscheModel =new CommitscheModel(Month_str, modelB.getSchedualMonthId(),
                    "50020",startHH,endHH,SchedualItemString);

            commitscheModelList.add(commitscheModel);
        }
        if (modelC != null ){
            startHH = startC ;
            endHH = endC;
            schedualdatamodels.clear();
            Log.i("paiban","提交时候：schedualDate_C = "+new Gson().toJson(schedualDate_C));
            for (String c :schedualDate_C){
                SchedualdataModel s =new SchedualdataModel();
                s.setDate(c);
                schedualdatamodels.add(s);
            }
            SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
            Log.e("SchedualItemStringC",SchedualItemString);
            CommitscheModel commitscheModel =new CommitscheModel(Month_str, modelC.getSchedualMonthId(),
                    "50030",startHH,endHH,SchedualItemString);
            commitscheModelList.add(commitscheModel);
        }

        //------------  开始处理D1 D2 D3 D4-----------------------
        schedualdatamodels.clear();
        // Leave codes always produce a record, with empty times. All seven leave records are sent
        // even when every leave list is empty. A commit therefore holds between 7 and 10 records.
        for (String c :schedualDate_D1){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD1",SchedualItemString);
        // Month id 0 is sent when the load had no detail for this code.
        int schedualId_D1 = modelD1 !=null?modelD1.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D1 =new CommitscheModel(Month_str,schedualId_D1,
                "50040","","",SchedualItemString);
        commitscheModelList.add(commitscheModel_D1);

        //------------  开始处理D2  D3 D4-----------------------
        schedualdatamodels.clear();
        for (String c :schedualDate_D2){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD2",SchedualItemString);
        int schedualId_D2 = modelD2 !=null?modelD2.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D2 =new CommitscheModel(Month_str,schedualId_D2,
                "50050","","",SchedualItemString);
        commitscheModelList.add(commitscheModel_D2);


        //------------  开始处理D3 D4-----------------------
        schedualdatamodels.clear();
        for (String c :schedualDate_D3){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD3",SchedualItemString);
        int schedualId_D3 = modelD3 !=null?modelD3.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D3 =new CommitscheModel(Month_str,schedualId_D3,
                "50060","","",SchedualItemString);
        commitscheModelList.add(commitscheModel_D3);

        //------------  开始处理D4-----------------------
        schedualdatamodels.clear();
        for (String c :schedualDate_D4){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD3",SchedualItemString);
        int schedualId_D4 = modelD4 !=null?modelD4.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D4 =new CommitscheModel(Month_str,schedualId_D4,
                "50070","","",SchedualItemString);
        commitscheModelList.add(commitscheModel_D4);

        //------------  开始处理D5-----------------------
        schedualdatamodels.clear();
        for (String c :schedualDate_D5){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD5",SchedualItemString);
        int schedualId_D5 = modelD5 !=null?modelD5.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D5 =new CommitscheModel(Month_str,schedualId_D5,
                "50080","","",SchedualItemString);
        commitscheModelList.add(commitscheModel_D5);

        //------------  开始处理D6-----------------------
        schedualdatamodels.clear();
        for (String c :schedualDate_D6){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD3",SchedualItemString);
        int schedualId_D6 = modelD6 !=null?modelD6.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D6 =new CommitscheModel(Month_str,schedualId_D6,
                "50090","","",SchedualItemString);
        commitscheModelList.add(commitscheModel_D6);

        //------------  开始处理D7-----------------------
        schedualdatamodels.clear();
        for (String c :schedualDate_D7){
            SchedualdataModel s =new SchedualdataModel();
            s.setDate(c);
            schedualdatamodels.add(s);
        }
        SchedualItemString =new Gson().toJson(schedualdatamodels); //进行转化
        Log.e("SchedualItemStringD3",SchedualItemString);
        int schedualId_D7 = modelD7 !=null?modelD7.getSchedualMonthId():0;
        CommitscheModel commitscheModel_D7 =new CommitscheModel(Month_str,schedualId_D7,
                "50000","","",SchedualItemString);

        commitscheModelList.add(commitscheModel_D7);

        // All records go into one JSON array; that string and Month_str are what update receives.
        SchedualMonthString = new Gson().toJson(commitscheModelList);
        Log.e("SchedualMonthString",SchedualMonthString);
        // Every shift and leave decoration is removed here, and only the today marker returns
        // after its 2000 ms wait. Shift colours come back with the next month load.
        widget.removeDecorators();
        new ApiSimulatorToday().executeOnExecutor(markExecutor);
        Log.i("paiban", "yearmonth  lalalalal  111111111111    = " + Month_str);
        update(Month_str,SchedualMonthString);
    }

    /**
     * Shows a progress dialog that cannot be dismissed by touching outside it, and keeps it in
     * proDia.
     */
    private void update(String yearmonth,String str) {
        proDia = new ProgressDialog(getActivity());

        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
    }
    //---------------------- 刷新当前页面的数据  -------
    private void reFreshPaiBanData() {
        // Rebuilds every item list from its date-string list, wrapping each date in a new item,
        // then starts all ten decoration tasks so the calendar shows the current selections. Each
        // task copies its list when constructed, so the rebuild has to finish before the tasks are
        // created, as here. The loading dialog closes right after the tasks start, before their
        // 2000 ms waits end.
        loadingDialog.show();
        schedualItemModels_A.clear();
        if (schedualDate_A!=null){
            for (String a:schedualDate_A){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(a);
                schedualItemModels_A.add(schedualItemModel);
            }
        }
        schedualItemModels_B.clear();
        if (schedualDate_B!= null){
            for (String b:schedualDate_B){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(b);
                schedualItemModels_B.add(schedualItemModel);
            }
        }
        schedualItemModels_C.clear();
        if (schedualDate_C!= null){
            for (String c:schedualDate_C){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_C.add(schedualItemModel);
            }
        }
        schedualItemModels_D1.clear();
        if (schedualDate_D1!= null){
            for (String c:schedualDate_D1){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D1.add(schedualItemModel);
            }
        }
        schedualItemModels_D2.clear();
        if (schedualDate_D2!= null){
            for (String c:schedualDate_D2){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D2.add(schedualItemModel);
            }
        }
        schedualItemModels_D3.clear();
        if (schedualDate_D3!= null){
            for (String c:schedualDate_D3){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D3.add(schedualItemModel);
            }
        }

        schedualItemModels_D4.clear();
        if (schedualDate_D4!= null){
            for (String c:schedualDate_D4){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D4.add(schedualItemModel);
            }
        }
        schedualItemModels_D5.clear();
        if (schedualDate_D5!= null){
            for (String c:schedualDate_D5){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D5.add(schedualItemModel);
            }
        }

        schedualItemModels_D6.clear();
        if (schedualDate_D6!= null){
            for (String c:schedualDate_D6){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D6.add(schedualItemModel);
            }
        }

        schedualItemModels_D7.clear();
        if (schedualDate_D7!= null){
            for (String c:schedualDate_D7){
                SchedualItemModel schedualItemModel =new SchedualItemModel();
                schedualItemModel.setDate(c);
                schedualItemModels_D7.add(schedualItemModel);
            }
        }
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


    //====================================== 日期多选对话框 ====================================
    private void showcalendar() {
        // 获取AlertDialog并展示
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create(); // 创建alertDialog对话框
        // The dialog is shown first and its window configured afterwards. The custom layout
        // replaces the default content, the window wraps that content, and it animates with
        // R.style.AnimBottom.
        dialog.show();
        // 获取dialog的Window
        Window window = dialog.getWindow();
        // 设置dialog大小
        window.setContentView(R.layout.calendarshow);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        // initData fills mDatas with every day of the page's month; those become the dates the
        // dialog allows.
        initData(); //初始化日历控件的时间选择
        Button btn =(Button) window.findViewById(R.id.true_btn);
        Button btn_cancle =(Button) window.findViewById(R.id.cancle_btn);
        TextView monthText = (TextView) window.findViewById(R.id.txt_select_month);
        final CalendarView calendarView = (CalendarView) window.findViewById(R.id.calendarView);
        Log.i("可选日期=", new Gson().toJson(mDatas));
        // Allowed dates are the page's days. Dates already booked for any code in the last load
        // are passed as selected.
        calendarView.setOptionalDate(mDatas);
        Log.i("已选择日期 =", new Gson().toJson(mSelectedDates));
        calendarView.setSelectedDates(mSelectedDates);

        // The type numbers follow the list being edited: 1 to 3 for shifts A to C, and 4 to 10 for
        // leave codes 50040 to 50090 and then 50000. With flag 4 and an unmatched code, no type or
        // list is set.
        if (1 == flag){
            calendarView.setType_current(1);
            calendarView.setDatas_currentType(schedualDate_A);
        }else if (2 == flag){
            calendarView.setType_current(2);
            calendarView.setDatas_currentType(schedualDate_B);
        }else if (3 == flag){
            calendarView.setType_current(3);
            calendarView.setDatas_currentType(schedualDate_C);
        }else if (4 == flag){
            if (("50040").equals(DType_current)){
                calendarView.setType_current(4);
                calendarView.setDatas_currentType(schedualDate_D1);
            }else if (("50050").equals(DType_current)){
                calendarView.setType_current(5);
                calendarView.setDatas_currentType(schedualDate_D2);
            }else if (("50060").equals(DType_current)){
                calendarView.setType_current(6);
                calendarView.setDatas_currentType(schedualDate_D3);
            }else if (("50070").equals(DType_current)){
                calendarView.setType_current(7);
                calendarView.setDatas_currentType(schedualDate_D4);
            }else if (("50080").equals(DType_current)){
                calendarView.setType_current(8);
                calendarView.setDatas_currentType(schedualDate_D5);
            }else if (("50090").equals(DType_current)){
                calendarView.setType_current(9);
                calendarView.setDatas_currentType(schedualDate_D6);
            }else if (("50000").equals(DType_current)){
                calendarView.setType_current(10);
                calendarView.setDatas_currentType(schedualDate_D7);
            }
        }
        // Taps on single dates are ignored here; the selection is read only when the confirm
        // button is tapped.
        calendarView.setOnClickDate(new CalendarView.OnClickListener() {
            @Override
            public void onClickDateListener(int year, int month, int day) {
            }
        });
        Log.e(TAG, "showcalendar: calendarView.getDate()=" + calendarView.getDate());
        // The month label shows whatever text the calendar view reports for its date.
        monthText.setText(calendarView.getDate());

        btn.setOnClickListener(new View.OnClickListener() {  //确定按钮
            @Override
            public void onClick(View v) {
                // Confirm replaces the contents of the list chosen by flag, or for flag 4 by
                // DType_current at tap time, with the dialog's result. mSelectedDates and the
                // calendar decorations are not touched, so new bookings show on the calendar only
                // after a reload.
                if (flag == 1) {
                    schedualDate_A.clear();
                    schedualDate_A.addAll(calendarView.getModels()); //添加至集合
                    Log.i("paiban","flag =1  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 2) {
                    schedualDate_B.clear();
                    schedualDate_B.addAll(calendarView.getModels());
                    Log.i("paiban","flag =2  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 3) {
                    schedualDate_C.clear();
                    schedualDate_C.addAll(calendarView.getModels());
                    Log.i("paiban","flag =3  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    Log.i("paiban","flag =3  schedualDate_C="+new Gson().toJson(schedualDate_C));

                }else if (flag == 4){
                    if (("50040").equals(DType_current)){
                        schedualDate_D1.clear();
                        schedualDate_D1.addAll(calendarView.getModels());
                        Log.i("paiban","flag =4    ..D1  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }else if (("50050").equals(DType_current)){
                        schedualDate_D2.clear();
                        schedualDate_D2.addAll(calendarView.getModels());
                        Log.i("paiban","flag = 4 .. D2  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }else if (("50060").equals(DType_current)){
                        schedualDate_D3.clear();
                        schedualDate_D3.addAll(calendarView.getModels());
                        Log.i("paiban","flag = 4 .. D3  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }else if (("50070").equals(DType_current)){
                        schedualDate_D4.clear();
                        schedualDate_D4.addAll(calendarView.getModels());
                        Log.i("paiban","flag = 4 .. D4 mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }else if (("50080").equals(DType_current)){
                        schedualDate_D5.clear();
                        schedualDate_D5.addAll(calendarView.getModels());
                        Log.i("paiban","flag = 4 .. D5  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }else if (("50090").equals(DType_current)){
                        schedualDate_D6.clear();
                        schedualDate_D6.addAll(calendarView.getModels());
                        Log.i("paiban","flag = 4 .. D6  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }else if (("50000").equals(DType_current)){
                        schedualDate_D7.clear();
                        schedualDate_D7.addAll(calendarView.getModels());
                        Log.i("paiban","flag = 4 .. D7  mSelectedDates="+new Gson().toJson(calendarView.getSelectedDates()));
                    }
                }

                // Both buttons close the dialog with cancel; only confirm writes back.
                dialog.cancel();

            }
        });

        //取消按钮
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


    }

    /**
     * Gives every date-string list a fresh empty list, so a code with no items in the next load
     * ends up with no dates. It is called on each page change, before updateUi.
     */
    public void clear() {

        schedualDate_A = new ArrayList<>();
        schedualDate_B = new ArrayList<>();
        schedualDate_C = new ArrayList<>();
        schedualDate_D1 = new ArrayList<>();
        schedualDate_D2 = new ArrayList<>();
        schedualDate_D3 = new ArrayList<>();
        schedualDate_D4 = new ArrayList<>();
        schedualDate_D5 = new ArrayList<>();
        schedualDate_D6 = new ArrayList<>();
        schedualDate_D7 = new ArrayList<>();
    }


    /**
     * Every day of the selected month as a date string; initData rebuilds it each time the date
     * dialog opens.
     */
    private List<String> mDatas;

    /**
     * Reads the static year and zero-based month, asks DateUtils for the day count, and builds one
     * string per day from year, month and day joined with "-". For a 30-day month, it produces 30
     * entries in order.
     */
    private void initData() {
        mDatas = new ArrayList<>();

        int year = VisitorsalesFragment.YY_seleceted;
        int month = (VisitorsalesFragment.MM_seleceted + 1);
        int days = DateUtils.MonthDays(year, month);
        for (int i = 1; i <= days; i++) {
            String date = String.valueOf(year) + "-" + DateUtils.getNumerical(month) + "-" + DateUtils.getNumerical(i);
            mDatas.add(date);
        }
    }

    /**
     * Copies each item's date string, in order, into a new list, so an empty input gives an empty
     * list. The parameter shares the field name mSelectedDates and hides it inside this method.
     */
    private ArrayList<String> getDateStr(List<SchedualItemModel> mSelectedDates ){
        ArrayList<String> dateList = new ArrayList<>();
        for (int a =0;a<mSelectedDates.size(); a++){
            dateList.add(mSelectedDates.get(a).getDate());
        }
        return dateList;
    }

    /**
     * A page change resets the date lists, then refreshes the whole page for the new month.
     */
    @Override
    public void onDatePageSelected(MaterialCalendarView widget, CalendarDay date) {
        clear();
        updateUi(date);     //更新界面，显示当月的排班
    }

    /**
     * Stores the page's year, month and day in the static fields and sets the title with the
     * unpadded month. It then decides whether this month may be edited and loads it. The request
     * key is the year and unpadded month joined with "-", so the ninth month is sent as the year
     * followed by "-9".
     */
    private void updateUi(CalendarDay date) {
        Log.i("paiban", "date = "+ date.toString());
        int year = date.getCalendar().get(Calendar.YEAR);
        int month = date.getCalendar().get(Calendar.MONTH) + 1;
        VisitorsalesFragment.YY_seleceted = date.getCalendar().get(Calendar.YEAR);
        VisitorsalesFragment.MM_seleceted = date.getCalendar().get(Calendar.MONTH);
        VisitorsalesFragment.DD_selected = date.getCalendar().get(Calendar.DAY_OF_MONTH);

        ttitle.setText(month +"月排班");


        String time = year + "-" +month;
        Log.e("date", "datestr2" + time);

//---------- 判断是否可以修改数据：只有本月和下个月才可以修改-------
        Calendar calendar = Calendar.getInstance();
        // Moves today forward one month to find next month. In the twelfth month this rolls into
        // January of the next year, which is why the year is also taken from the shifted date.
        calendar.setTime(new Date()); // Make this the current date
        calendar.add(Calendar.MONTH, 1); // Add one month

        Date time1 = calendar.getTime();  // Extract the month

        String xx = sdf.format(time1);

        String [] xx_month = xx.split("-");
        String xx_str  = sdf.format(new Date());
        String [] xx_month_now = xx_str.split("-");
        Log.e("paiban","year =" + xx_month[0] + " month ="+ xx_month[1]);
        // Next month and the current month enable all controls and show the commit button. Any
        // other month disables them and hides commit, so past months and months two or more ahead
        // are read-only.
        if ((VisitorsalesFragment.YY_seleceted == Integer.parseInt(xx_month[0])
                && month == Integer.parseInt(xx_month[1])) ){                       //先判断下个月

            commit_tv.setVisibility(View.VISIBLE);

            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);

            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);

            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);

            choose_D.setEnabled(true);
            spinner.setEnabled(true);

        }
        else if (( VisitorsalesFragment.YY_seleceted == Integer.parseInt(xx_month_now[0]) && month == Integer.parseInt(xx_month_now[1]))){  //再判断本月
            commit_tv.setVisibility(View.VISIBLE);
            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);

            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);

            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);

            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        }
        else {
            commit_tv.setVisibility(View.INVISIBLE);
            start_A.setEnabled(false);
            end_A.setEnabled(false);
            choose_A.setEnabled(false);

            start_B.setEnabled(false);
            end_B.setEnabled(false);
            choose_B.setEnabled(false);

            start_C.setEnabled(false);
            end_C.setEnabled(false);
            choose_C.setEnabled(false);

            choose_D.setEnabled(false);
            spinner.setEnabled(false);
        }
        // The load runs whatever the edit rule decided, so read-only months still show their
        // shifts and times.
        getSchedualInMonth(time);
    }

}
