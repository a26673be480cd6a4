/*
 * Shows visit-check results from a remote service for a chosen date, position and name, in two
 * tabs: a paged details list grouped by person and a paged summary with totals. initDatas loads
 * the position list, and that load's success starts the first details query. Each filter change
 * resets both tabs' paging and reloads only the visible tab, while scrolling to a list's end
 * raises that tab's skip count and appends the next page. Per-tab request counters let only the
 * newest reply of each tab touch the screen, and a regain flag captured with each request decides
 * whether the reply replaces or extends the list.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.model.UserPositionModel;
import com.dorlador.app.module.sales.adapter.VisitCheckDetailsAdapter;
import com.dorlador.app.module.sales.adapter.VisitCheckSummaryAdapter;
import com.dorlador.app.module.sales.model.VisitCheckDetailsSection;
import com.dorlador.app.module.sales.model.VisitCheckDetailsStoreModel;
import com.dorlador.app.module.sales.model.VisitCheckDetailsUserModel;
import com.dorlador.app.module.sales.model.VisitCheckSummaryCommModel;
import com.dorlador.app.module.sales.model.VisitCheckSummaryModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDateSelectedListener;
import com.dorlador.app.widget.materialcalendarview.decorators.DateClickedTextDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.TodayEventDecorator;
import com.dorlador.app.widget.view.UnderLineTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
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
 * Implements the calendar's date listener and the position dialog's click callback, so both kinds
 * of filter change arrive on this activity.
 */
@InjectLayout(R.layout.activity_user_visit_check)
public class UserVisitCheckActivity extends BaseActivity implements OnDateSelectedListener, ShowTypeDialog.OnDialogClickListener {

    private static final String TAG = "UserVisitCheckActivity";

    /**
     * The view fields have no private modifier because UserVisitCheckActivity$$ViewInjector, in
     * the same package, assigns them in inject and nulls them in reset.
     */
    TextView txtTitle;

    TextView txtVisitUserPosition;
    EditText editVisitUserName;

    MaterialCalendarView calendarView;
    /**
     * Kept in a field so onDateSelected can move its highlighted date; it is added to the calendar
     * only once, in initViews.
     */
    private DateClickedTextDecorator dateClickedTextDecorator = new DateClickedTextDecorator();

    ViewSwitcher viewSwitcher;
    TextView txtVisitCheckDetails;
    TextView txtVisitCheckSummary;

    UnderLineTextView txtDetailsAll;
    UnderLineTextView txtDetailsPlanned;
    UnderLineTextView txtDetailsUnplanned;

    RecyclerView recyclerViewDetails;
    private VisitCheckDetailsAdapter adapterDetails;

    TextView txtSummaryTotalCount;
    TextView txtSummaryReachPercent;
    RecyclerView recyclerViewSummary;
    private VisitCheckSummaryAdapter adapterSummary;

    /**
     * Shown only when a request starts a first page; dismissed by the newest reply's success or by
     * any failure.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private Context context;

    /**
     * Replaced as a whole by the server's list when positions load; onDialogClickListener searches
     * it to turn a chosen name back into an id.
     */
    private List<UserPositionModel> userPositionModels = new ArrayList<>();
    /**
     * Names are added in the same order as userPositionModels after the placeholder is inserted,
     * and this list is what the position dialog shows.
     */
    private List<String> positionNames = new ArrayList<>();

    /**
     * Produces the yyyy-MM-dd text sent as the date filter, from today at start and from the
     * chosen calendar day afterwards.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String visitDate;
    /**
     * Starts as an empty string rather than null, so queries made before any typing send an empty
     * name.
     */
    private String userName = "";
    /**
     * Null until positions load; set to the placeholder's empty id when the list is empty or when
     * the placeholder is selected.
     */
    private String userPositionId;

    /**
     * Records the visible tab and so decides which query a filter change starts; it changes only
     * in the two tab cases of onClick.
     */
    private boolean isDetailsTab = true;
    //任务类型 0, 940010-计划内拜访 940020-计划外拜访
    private String taskType = "0";

    /**
     * These two start empty and serve as the adapters' first data; the details one is also handed
     * back to the adapter to clear the list.
     */
    private List<VisitCheckDetailsSection> detailsEmptySections = new ArrayList<>();
    private List<VisitCheckSummaryModel> summaryEmptyModels = new ArrayList<>();

    /**
     * Number of rows asked for per request; a reply shorter than this ends paging for that tab.
     */
    private int pageSize = 5;
    //跳过的数量
    private int skipCountDetails = 0;
    /**
     * Both skip counts return to 0 on every refresh and rise by pageSize on each load-more, e.g.
     * 0, then 5, then 10.
     */
    private int skipCountSummary = 0;
    /**
     * True means the next query of that tab shows the loading dialog and replaces the list; false
     * means append. Only a refresh sets it back to true.
     */
    private boolean isRegainDetails = true;
    private boolean isRegainSummary = true;
    /**
     * Incremented for every request; a reply whose captured id no longer matches is ignored, so a
     * slow reply cannot overwrite a newer one.
     */
    private int detailsRequestId = 0;
    private int summaryRequestId = 0;

    /**
     * Sets up the title, the name watcher, the calendar and both lists with their load-more
     * listeners; no query is sent from here.
     */
    @Override
    protected void initViews() {
        context = this;

        txtTitle.setText("人员拜访核查");

        // Fires on every edit, including each keystroke, so typing sends one details or summary
        // query per change and the request counter discards all but the last reply.
        editVisitUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: s=" + s.toString());
                userName = s.toString();

                // Both tabs are reset although only the visible one is queried, so switching tabs
                // later still starts that tab from its first page.
                isRegainDetails = true;
                isRegainSummary = true;
                skipCountDetails = 0;
                skipCountSummary = 0;
                if (isDetailsTab) {
                    getUserVisitCheckDetailsData();
                } else {
                    getUserVisitCheckSummaryData();
                }
            }
        });

        // Gives visitDate today's value so queries made before any calendar tap still carry a
        // date.
        Date date = new Date();
        visitDate = dateFormat.format(date);
        // Splits the screen width into seven day columns with integer division, e.g. a width of
        // 1080 gives tiles 154 wide.
        calendarView.setTileWidth(DisplayUtil.getMobileWidth(context) / 7);
        calendarView.setTileHeightDp(44);
        Log.e(TAG, "initViews: Width=" + calendarView.getTileWidth());
        Log.e(TAG, "initViews: Height=" + calendarView.getTileHeight());
        Log.e(TAG, "initViews: MobileWidth=" + DisplayUtil.getMobileWidth(context));

        calendarView.addDecorators(dateClickedTextDecorator);
        calendarView.setOnDateChangedListener(this);
        calendarView.setHeaderTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        calendarView.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        calendarView.setSelectedDate(Calendar.getInstance());

        // The task runs on the shared AsyncTask thread pool. The today marker appears only after its
        // 2 second sleep.
        new CalendarViewDecoratorToday().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        recyclerViewDetails.setHasFixedSize(true);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(context));
        // The adapter takes one layout for store rows and one for the per-person header rows built
        // in getUserVisitCheckDetailsData.
        adapterDetails = new VisitCheckDetailsAdapter(R.layout.item_visit_check_details, R.layout.item_visit_check_details_header, detailsEmptySections);
        recyclerViewDetails.setAdapter(adapterDetails);
        // After a 500 ms delay the next page is requested: the skip count moves on by pageSize and
        // the regain flag is cleared, so the reply is appended without the loading dialog.
        adapterDetails.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerViewDetails.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: skipCountDetails=" + skipCountDetails);
                        skipCountDetails += pageSize;
                        isRegainDetails = false;
                        getUserVisitCheckDetailsData();
                    }
                }, 500);
            }
        }, recyclerViewDetails);

        recyclerViewSummary.setHasFixedSize(true);
        recyclerViewSummary.setLayoutManager(new LinearLayoutManager(context));
        // Only the summary list gets divider lines; the details list relies on its header rows to
        // separate people.
        recyclerViewSummary.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recycle_line)));
        adapterSummary = new VisitCheckSummaryAdapter(summaryEmptyModels);
        recyclerViewSummary.setAdapter(adapterSummary);
        adapterSummary.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerViewSummary.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: skipCountSummary=" + skipCountSummary);
                        skipCountSummary += pageSize;
                        isRegainSummary = false;
                        getUserVisitCheckSummaryData();
                    }
                }, 500);
            }
        }, recyclerViewSummary);
    }

    /**
     * Loads positions first; the first details query is started from that load's success.
     */
    @Override
    protected void initDatas() {

        getUserPositionData();
    }

    /**
     * Bound to five views by the injector. The tab cases reload that tab from its first page.
     */
    void onClick(View view) {
        // The tab cases also reset that tab's skip count and regain flag, so switching tabs always
        // reloads from the first page.
        switch (view.getId()) {
            case R.id.txt_visit_check_details:
                isDetailsTab = true;
                // Child 0 of the switcher holds the details list and child 1 the summary; the
                // selected tab is drawn white on red and the other black on white.
                viewSwitcher.setDisplayedChild(0);
                txtVisitCheckDetails.setTextColor(getResources().getColor(R.color.white));
                txtVisitCheckDetails.setBackgroundColor(getResources().getColor(R.color.kcred));
                txtVisitCheckSummary.setTextColor(getResources().getColor(R.color.black));
                txtVisitCheckSummary.setBackgroundColor(getResources().getColor(R.color.white));
                isRegainDetails = true;
                skipCountDetails = 0;
                getUserVisitCheckDetailsData();
                break;

            case R.id.txt_visit_check_summary:
                isDetailsTab = false;
                viewSwitcher.setDisplayedChild(1);
                txtVisitCheckDetails.setTextColor(getResources().getColor(R.color.black));
                txtVisitCheckDetails.setBackgroundColor(getResources().getColor(R.color.white));
                txtVisitCheckSummary.setTextColor(getResources().getColor(R.color.white));
                txtVisitCheckSummary.setBackgroundColor(getResources().getColor(R.color.kcred));
                isRegainSummary = true;
                skipCountSummary = 0;
                getUserVisitCheckSummaryData();
                break;

            case R.id.txt_visit_check_details_all:
                //任务类型 0, 940010-计划内拜访 940020-计划外拜访
                taskType = "0";
                isRegainDetails = true;
                skipCountDetails = 0;
                // The list is cleared at once so rows of the previous task type are not shown
                // while the new query runs.
                adapterDetails.setNewData(detailsEmptySections);
                getUserVisitCheckDetailsData();
                txtDetailsAll.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtDetailsPlanned.setUnderLineColor(Color.TRANSPARENT);
                txtDetailsUnplanned.setUnderLineColor(Color.TRANSPARENT);
                txtDetailsAll.setTextColor(getResources().getColor(R.color.kcred));
                txtDetailsPlanned.setTextColor(Color.BLACK);
                txtDetailsUnplanned.setTextColor(Color.BLACK);
                break;
            case R.id.txt_visit_check_details_planned:
                //任务类型 0, 940010-计划内拜访 940020-计划外拜访
                taskType = "940010";
                isRegainDetails = true;
                skipCountDetails = 0;
                adapterDetails.setNewData(detailsEmptySections);
                getUserVisitCheckDetailsData();
                txtDetailsAll.setUnderLineColor(Color.TRANSPARENT);
                txtDetailsPlanned.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtDetailsUnplanned.setUnderLineColor(Color.TRANSPARENT);
                txtDetailsAll.setTextColor(Color.BLACK);
                txtDetailsPlanned.setTextColor(getResources().getColor(R.color.kcred));
                txtDetailsUnplanned.setTextColor(Color.BLACK);
                break;
            case R.id.txt_visit_check_details_unplanned:
                //任务类型 0, 940010-计划内拜访 940020-计划外拜访
                taskType = "940020";
                isRegainDetails = true;
                skipCountDetails = 0;
                adapterDetails.setNewData(detailsEmptySections);
                getUserVisitCheckDetailsData();
                txtDetailsAll.setUnderLineColor(Color.TRANSPARENT);
                txtDetailsPlanned.setUnderLineColor(Color.TRANSPARENT);
                txtDetailsUnplanned.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtDetailsAll.setTextColor(Color.BLACK);
                txtDetailsPlanned.setTextColor(Color.BLACK);
                txtDetailsUnplanned.setTextColor(getResources().getColor(R.color.kcred));
                break;

            // Opens the position picker; the choice comes back through onDialogClickListener.
            case R.id.txt_visit_check_user_position:
                showPositionSelectDialog();
                break;
        }
    }

    /**
     * Converts the tapped day to yyyy-MM-dd, moves the highlight to it and reloads the visible tab
     * from its first page.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        visitDate = dateFormat.format(date.getDate());
        Log.e(TAG, "onDateSelected: visitDate=" + visitDate);

        dateClickedTextDecorator.setDate(date.getDate());

        isRegainDetails = true;
        isRegainSummary = true;
        skipCountDetails = 0;
        skipCountSummary = 0;
        if (isDetailsTab) {
            getUserVisitCheckDetailsData();
        } else {
            getUserVisitCheckSummaryData();
        }

        // Makes the calendar redraw its decorators so the highlight follows the date just set on
        // dateClickedTextDecorator.
        widget.invalidateDecorators();
    }

    /**
     * Shows the chosen name, then looks up its id by name, then reloads the visible tab from its
     * first page.
     */
    @Override
    public void onDialogClickListener(int position, String positionName) {
        txtVisitUserPosition.setText(positionName);
        // The scan does not stop at a match, so when several positions share a name the last one's
        // id is kept; when none matches, the previous id stays.
        for (UserPositionModel model : userPositionModels) {
            if (model.getPositionName().equals(positionName)) {
                userPositionId = model.getId();
            }
        }

        isRegainDetails = true;
        isRegainSummary = true;
        skipCountDetails = 0;
        skipCountSummary = 0;
        if (isDetailsTab) {
            getUserVisitCheckDetailsData();
        } else {
            getUserVisitCheckSummaryData();
        }
    }

    /**
     * 职位筛选
     */
    private void showPositionSelectDialog() {
        // A new dialog is built on every tap and filled from positionNames; selections are
        // delivered to this activity's onDialogClickListener.
        ShowTypeDialog dialog = new ShowTypeDialog(UserVisitCheckActivity.this,
                "职位类型", false, 18);
        dialog.showDialog(positionNames);
        dialog.setOnDialogClickListener(this);
    }

    /**
     * 查询职位数据
     */
    private void getUserPositionData() {
        // Asks the service for all positions; the reply is handled on the callback.
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        service.queryUserPositionData(new Callback<CommonModel<List<UserPositionModel>>>() {

            @Override
            public void success(CommonModel<List<UserPositionModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));

                // Only status 200 is handled; any other status, like a failure, starts no details
                // query.
                if (200 == listCommonModel.getStatus()) {
                    userPositionModels = listCommonModel.getContent();
                    // With an empty or missing list the label and id fall back to the placeholder
                    // text and an empty id, and no names are added for the dialog.
                    if (userPositionModels == null || userPositionModels.isEmpty()) {
                        Util.toastMsg("职位数据为空，请联系管理员");
                        txtVisitUserPosition.setText("请选择");
                        userPositionId = "";
                    } else {
                        //去除ID为空的职位
                        for (int i = 0; i < userPositionModels.size(); i++) {
                            if (TextUtils.isEmpty(userPositionModels.get(i).getId())) {
                                userPositionModels.remove(i);
                                i = -1;
                            }
                        }

                        //加上默认选项
                        UserPositionModel model = new UserPositionModel();
                        model.setPositionName("请选择");
                        model.setId("");
                        userPositionModels.add(0, model);

                        txtVisitUserPosition.setText(userPositionModels.get(0).getPositionName());
                        userPositionId = userPositionModels.get(0).getId();

                        //构造职位名称列表
                        for (UserPositionModel userPositionModel : userPositionModels) {
                            positionNames.add(userPositionModel.getPositionName());
                        }
                    }
                    // Runs whether or not the list was empty, so status 200 always leads to the
                    // first details query.
                    getUserVisitCheckDetailsData();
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
     * 查询人员拜访核查——明细数据
     */
    private void getUserVisitCheckDetailsData() {
        // The dialog appears only for a first-page load; load-more pages use the adapter's own
        // footer instead.
        if (isRegainDetails) {
            loadingDialog.show("正在加载数据");
        }
        // Copies of the regain flag and a fresh request id are captured here, because the fields
        // may change before the reply arrives.
        final boolean regain = isRegainDetails;
        final int requestId = ++detailsRequestId;

        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);

        Log.e(TAG, "getUserVisitCheckDetailsData: visitDate=" + visitDate);
        Log.e(TAG, "getUserVisitCheckDetailsData: userName=" + userName);
        Log.e(TAG, "getUserVisitCheckDetailsData: userPositionId=" + userPositionId);
        Log.e(TAG, "getUserVisitCheckDetailsData: taskType=" + taskType);
        Log.e(TAG, "getUserVisitCheckDetailsData: pageSize=" + pageSize);
        Log.e(TAG, "getUserVisitCheckDetailsData: skipCountDetails=" + skipCountDetails);
        // All filters are read from fields at this moment, so later filter changes do not alter a
        // request already sent.
        service.getUserVisitCheckDetails(visitDate, userName, userPositionId, taskType, true, pageSize, skipCountDetails,
                new Callback<CommonModel<List<VisitCheckDetailsUserModel>>>() {
                    @Override
                    public void success(CommonModel<List<VisitCheckDetailsUserModel>> commonModel, Response response) {
                        // A stale reply returns before dismissing the dialog, leaving it to the
                        // newest reply.
                        if (requestId != detailsRequestId) {
                            return;
                        }
                        Log.e(TAG, "success: modelCommonModel=" + new Gson().toJson(commonModel));
                        loadingDialog.dismiss();
                        int statusCode = commonModel.getStatus();
                        if (statusCode == 200) {//获取数据成功
                            List<VisitCheckDetailsUserModel> detailsUserModels = commonModel.getContent();

                            // An empty reply on a first page shows a "no data" toast and clears
                            // the list; on a later page it only ends paging.
                            if (detailsUserModels == null || detailsUserModels.isEmpty()) {
                                if (regain) {
                                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                    adapterDetails.setNewData(detailsEmptySections);
                                } else {
                                    adapterDetails.loadMoreEnd(false);
                                }

                            } else {
                                Log.e(TAG, "success: detailsUserModels.size()=" + detailsUserModels.size());
                                // Paging counts people, not rows: e.g. 3 people returned with
                                // pageSize 5 ends paging, while exactly 5 allows another load,
                                // which then ends through the empty branch if nothing is left.
                                if (detailsUserModels.size() < pageSize) {
                                    adapterDetails.loadMoreEnd(false);
                                } else {
                                    adapterDetails.loadMoreComplete();
                                }

                                // Each person becomes one header section followed by one section
                                // per store, e.g. 2 people with 3 and 1 stores give 6 sections.
                                List<VisitCheckDetailsSection> detailsSections = new ArrayList<>();
                                for (VisitCheckDetailsUserModel userModel : detailsUserModels) {
                                    detailsSections.add(new VisitCheckDetailsSection(true,
                                            "", userModel));
                                    for (VisitCheckDetailsStoreModel storeModel :
                                            userModel.getPersionTaskPlanDetail()) {
                                        detailsSections.add(new VisitCheckDetailsSection(storeModel));
                                    }
                                }

                                // regain is the value captured when the request started, so a
                                // first-page reply replaces the list even if a load-more started
                                // meanwhile.
                                if (regain) {
                                    adapterDetails.setNewData(detailsSections);
                                } else {
                                    adapterDetails.addData(detailsSections);
                                }
                            }
                        } else if (statusCode == 403) {
                            // A 403 reply opens the login screen and closes this activity.
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (statusCode == 201) {
                            // 201 and 500 show the server's message; any other status only
                            // dismisses the dialog.
                            Util.toastMsg(commonModel.getMsg());
                        } else if (statusCode == 500) {//服务器错误
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures are not matched against the request counter, so any failure
                        // dismisses the dialog and reports the error.
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 查询人员拜访核查——汇总数据
     */
    private void getUserVisitCheckSummaryData() {
        if (isRegainSummary) {
            loadingDialog.show("正在加载数据");
        }
        final boolean regain = isRegainSummary;
        // Same capture as in the details query, with the summary tab's own counter.
        final int requestId = ++summaryRequestId;

        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);

        Log.e(TAG, "getUserVisitCheckSummaryData: visitDate=" + visitDate);
        Log.e(TAG, "getUserVisitCheckSummaryData: userName=" + userName);
        Log.e(TAG, "getUserVisitCheckSummaryData: userPositionId=" + userPositionId);
        service.getUserVisitCheckSummary(visitDate, userName, userPositionId, true,
                pageSize, skipCountSummary, new Callback<CommonModel<VisitCheckSummaryCommModel>>() {
                    @Override
                    public void success(CommonModel<VisitCheckSummaryCommModel> commonModel, Response response) {
                        if (requestId != summaryRequestId) {
                            return;
                        }
                        Log.e(TAG, "success: modelCommonModel=" + new Gson().toJson(commonModel));
                        loadingDialog.dismiss();
                        int statusCode = commonModel.getStatus();
                        if (statusCode == 200) {//获取数据成功
                            // The totals are rewritten from every current reply, including
                            // load-more pages and replies whose list is empty.
                            txtSummaryTotalCount.setText(commonModel.getContent().getHasDoneAll());
                            txtSummaryReachPercent.setText(commonModel.getContent().getHasDonePert());
                            List<VisitCheckSummaryModel> summaryModels = commonModel.getContent().getVisitCheckSummaryList();

                            if (summaryModels == null || summaryModels.isEmpty()) {
                                if (regain) {
                                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                    // Clears the list with a new empty list rather than
                                    // summaryEmptyModels.
                                    adapterSummary.setNewData(new ArrayList<VisitCheckSummaryModel>());
                                } else {
                                    adapterSummary.loadMoreEnd(false);
                                }
                            } else {
                                Log.e(TAG, "success: summaryModels.size()=" + summaryModels.size());
                                // e.g. 5 rows returned keeps paging open, while 4 ends it.
                                if (summaryModels.size() < pageSize) {
                                    adapterSummary.loadMoreEnd(false);
                                } else {
                                    adapterSummary.loadMoreComplete();
                                }

                                // The summary rows go to the adapter as received; unlike details,
                                // there is no grouping into sections.
                                if (regain) {
                                    adapterSummary.setNewData(summaryModels);
                                } else {
                                    adapterSummary.addData(summaryModels);
                                }
                            }

                        } else if (statusCode == 403) {
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (statusCode == 201) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (statusCode == 500) {//服务器错误
                            Util.toastMsg(commonModel.getMsg());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * As a non-static inner class it keeps a reference to the activity until the task has
     * finished.
     */
    private class CalendarViewDecoratorToday extends AsyncTask<Void, Void, List<CalendarDay>> {//异步线程标记今天的日期

        @Override
        protected List<CalendarDay> doInBackground(Void... params) {
            try {
                //模拟耗时操作
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.MONTH, 0);
            final List<CalendarDay> dates = new ArrayList<>();
            // The list holds one day, today, which TodayEventDecorator marks on the calendar.
            dates.add(CalendarDay.today());

            return dates;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> dates) {
            super.onPostExecute(dates);
            // The null check skips decorating when calendarView has been cleared, as the
            // injector's reset does.
            if (null != calendarView) {
                calendarView.addDecorator(new TodayEventDecorator(dates, context));
            }
        }
    }
}
