/*
 * Lets the user pick stores for visit tasks on one selected day and submit them. initViews sets
 * the title, the search watcher and today's date; initDatas fetches whether task times are
 * required, builds the adapter over storeModelList and loads the first page. Typing, clearing or
 * stepping the day each reload the list from StoreService, and a sequence counter discards replies
 * to outdated requests. Submitting collects the stores flagged JoinVisit, checks their start and
 * end times when required, confirms in a dialog and posts them as JSON with the date and task
 * type.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanTaskAddAdapter;
import com.dorlador.app.module.dudaoac.model.AddTaskStoreCommitModel;
import com.dorlador.app.module.dudaoac.model.AddTaskStoreModel;
import com.dorlador.app.module.dudaoac.model.AddTaskStoreNetModel;
import com.dorlador.app.module.service.StoreService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_store_add_task)
public class StoreAddTaskActivity extends BaseActivity {

    private final static String TAG = "StoreAddTaskActivity";

    /**
     * Filled by StoreAddTaskActivity$$ViewInjector, which is why these stay package-private; they
     * are null before injection and after reset.
     */
    TextView txtRight;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    ImageView imgDayLast;
    ImageView imgDayNext;
    RecyclerView recyclerView;
    TextView txtDayCurrent;
    TextView txtTitle;

    /**
     * Created in initDatas; every path that reloads the list calls into it, so it must exist
     * before any of them run.
     */
    private VisitPlanTaskAddAdapter adapter;
    private Context context;
    /**
     * Shared by the day-change reload and the submit; each shows a new dialog into this field, and
     * the callbacks dismiss whichever one it holds at that moment.
     */
    ProgressDialog proDialog;
    /**
     * The same list instance is handed to the adapter and refilled in place, so isDataLegal and
     * getCommitData read the very models the adapter displays.
     */
    private List<AddTaskStoreModel> storeModelList = new ArrayList<>();
    /**
     * Bumped once per list request; a reply is applied only if its captured value still matches,
     * e.g. typing two characters fires requests 1 and 2, and if 1 answers last it is ignored.
     */
    private int listRequestSeq = 0;
    /**
     * Read from the "typeCode" extra and sent unchanged with both the list and the commit request.
     */
    private String taskTypeCode;
    /**
     * Stays true until getNeedTimeStatus answers, and keeps its last value if that call fails.
     */
    private boolean taskTimeNeed = true;

    /**
     * The displayed text is also the stored state and is parsed back when stepping days, so
     * display and parse must use this same pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()); //设置日期格式
    /**
     * Set to today in initViews; requests turn yyyy年MM月dd日 into yyyy-MM-dd by replacing the two
     * separators with hyphens and dropping the final character.
     */
    private String dateCurrent = "";  //选中的日期

    @Override
    protected void initViews() {
        this.context = this;
        txtTitle.setText("添加任务");
        txtRight.setText("提交");

        Intent intent = getIntent();
        // May be null if the caller omits the extra; nothing here checks it.
        taskTypeCode = intent.getStringExtra("typeCode");

        /**
         * 设置事件监听：searchContent事件监听
         */
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit empties the list, hides or shows the clear button and sends a new
            // request; the sequence counter leaves only the reply to the last keystroke in effect.
            @Override
            public void afterTextChanged(Editable s) {
                //通过检测当前文本框中是否有字符串用来控制clearBtn的显示或隐藏
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                Log.e(TAG, "afterTextChanged: s=" + s);
                // 搜索内容改变时
                storeModelList.clear();
                adapter.setNewData(storeModelList);
                getAddTaskStoreList();
            }
        });

        //获取当前本地日期
        dateCurrent = sdf.format(new Date());
        txtDayCurrent.setText(dateCurrent);
        // Today is the earliest selectable day, so the previous-day arrow starts hidden.
        imgDayLast.setVisibility(View.INVISIBLE);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initDatas() {
        //获取任务时间开关的状态
        getNeedTimeStatus();

        // Receives storeModelList itself, not a copy.
        adapter = new VisitPlanTaskAddAdapter(getSupportFragmentManager(), storeModelList);
        recyclerView.setAdapter(adapter);
        // getNeedTimeStatus is asynchronous, so this first load can run while taskTimeNeed still
        // holds its default.
        getAddTaskStoreList();
    }

    /**
     * Called by the injector's listeners for the five clickable views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps the search bar for the expanded search area; nothing in this class switches it
            // back.
            case R.id.re_search:
                // 搜索框出现 和 关闭
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.toolbar_tv_right:
                Log.e(TAG, "onClick: taskTimeNeed=" + taskTimeNeed);
                // When times are required the stores are validated first, and a failed check stops
                // before the confirm dialog.
                if (taskTimeNeed) {
                    if (isDataLegal()) {
                        // 如果需要任务开始和结束时间, 则需验证是否选择了任务开始和结束时间，有空则不可提交
                        showCommitDataTips();
                    }
                } else {
                    // 如果不需要任务的开始和结束时间
                    showCommitDataTips();
                }
                break;
            case R.id.img_add_task_day_last:
                getSpecifiedDayOfType(dateCurrent, true);
                break;
            case R.id.img_add_task_day_next:
                getSpecifiedDayOfType(dateCurrent, false);
                break;
            // Setting empty text also fires afterTextChanged, which reloads too; only the later
            // reply is applied because of the sequence counter.
            case R.id.clearBtn:
                searchContent.setText("");
                adapter.setNewData(new ArrayList<AddTaskStoreModel>());
                getAddTaskStoreList();
                break;
            default:
                break;
        }
    }

    /**
     * 通过传入的日期字符串 和 计算方式， 把选中日期设为 前一天或后一天 并刷新门店列表
     * @param specifiedDay String    传入的某一天的日期
     * @param lastDay Boolean  传入false，则获得后一天的日期，传入true，则获得前一天的日期
     */
    private void getSpecifiedDayOfType(String specifiedDay, boolean lastDay) {
        // The parsed date sits at local midnight, and that matters for the comparison with now
        // below.
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        // Calendar is lenient by default, so stepping past a month edge rolls over, e.g. setting
        // day 0 from the 1st lands on the last day of the previous month.
        int day = c.get(Calendar.DATE);

        if (lastDay) {
            day -= 1;
            c.set(Calendar.DATE, day);
        } else {
            day += 1;
            c.set(Calendar.DATE, day);
        }

        dateCurrent = sdf.format(c.getTime());
        txtDayCurrent.setText(dateCurrent);

        //获取指定好的日期
        long dateCurrent = c.getTime().getTime();

        //获取当前本地日期
        Date dateNow = new Date();
        long todayLong = dateNow.getTime();

        Log.e(TAG, "getSpecifiedDayOfType: select=" + dateCurrent);
        Log.e(TAG, "getSpecifiedDayOfType: today==" + todayLong);
        // A day's midnight is later than now only for days after today, e.g. stepping to tomorrow
        // shows the previous arrow and stepping back to today hides it again.
        if (dateCurrent > todayLong) {
            //选中的数据大于今天
            imgDayLast.setVisibility(View.VISIBLE);
        } else {
            //选中的数据小于今天,不可选择
            imgDayLast.setVisibility(View.INVISIBLE);
        }
        // Shown before the reload; the list callbacks dismiss it.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("数据请求中");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        getAddTaskStoreList();
    }

    /**
     * 获取任务时间开关的状态
     */
    private void getNeedTimeStatus() {
        ZillaApi.NormalRestAdapter.create(StoreService.class).getNeedTimeStatus(new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "success: " + new Gson().toJson(commonModel));
                // The content is cast to String, and only "0" means start and end times are
                // required; any other value turns the check off.
                String status = (String) commonModel.getContent();
                taskTimeNeed = status.equals("0");
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取分配任务的门店列表;
     */
    private void getAddTaskStoreList() {
        //adapter设置当前日期
        adapter.setDateSelected(dateCurrent);

        // Trimmed, so whitespace-only input is sent as an empty name.
        String storeName = searchContent.getText().toString().trim();
        String date = dateCurrent.replace("年", "-").replace("月", "-").replace("日", "");

        final int seq = ++listRequestSeq;
        if (!isFinishing()) {
            ZillaApi.NormalRestAdapter.create(StoreService.class)
                    .getTaskStoreList(taskTypeCode, storeName, date, new Callback<CommonModel<AddTaskStoreNetModel>>() {
                        @Override
                        public void success(CommonModel<AddTaskStoreNetModel> listCommonModel, Response response) {
                            // A stale reply returns here before touching the list or the progress
                            // dialog.
                            if (seq != listRequestSeq) return;
                            Log.i(TAG, "listCommonModel=" + new Gson().toJson(listCommonModel));
                            if (proDialog != null) proDialog.dismiss();
                            // The status comes from the HTTP response here, whereas the commit
                            // callback reads the status in the body.
                            int code = response.getStatus();
                            // Cleared for every current reply, so a 201, 403 or 500 leaves an
                            // empty list.
                            storeModelList.clear();
                            if (200 == code) {
                                //添加数据成功
                                AddTaskStoreNetModel addTaskStoreNetModel = listCommonModel.getContent();
                                // Null content leaves the list empty rather than failing.
                                if (addTaskStoreNetModel != null) {
                                    storeModelList.addAll(addTaskStoreNetModel.getAllStore());
                                    adapter.setNewData(storeModelList);
                                }
                            } else if (201 == code) {
                                Util.toastMsg(listCommonModel.getMsg());
                            } else if (403 == code) {
                                // A 403 closes this screen and opens the login screen.
                                finish();
                                Util.toastMsg(R.string.relogin);
                                Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                                startActivity(intent);
                            } else if (500 == code) {
                                Util.toastMsg(listCommonModel.getMsg());
                            }
                            // Runs for every status so the cleared or refilled list is redrawn.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On network failure the list is left as it was and only the dialog is
                            // dismissed.
                            ZillaApi.dealNetError(error);
                            error.printStackTrace();
                            if (proDialog != null) proDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 验证数据是否合法
     * 如果JoinVisit 为TRUE，则StartHHSS与EndHHSS 不为 空
     */
    private boolean isDataLegal() {
        // Checks only the stores currently loaded; it returns true for an empty list and stops at
        // the first joined store missing either time.
        List<AddTaskStoreModel> dealData = storeModelList;
        for (AddTaskStoreModel singleStoreData : dealData) {
            Log.e(TAG, "isDataLegal: StoreName=" + singleStoreData.getStoreName()
                    + " & JoinVisit=" + singleStoreData.getJoinVisit());
            if (singleStoreData.getJoinVisit()) {
                if (TextUtils.isEmpty(singleStoreData.getStartHHSS())
                        || TextUtils.isEmpty(singleStoreData.getEndHHSS())) {
                    // 开始时间与结束时间不可为空
                    Toast.makeText(context, "任务的开始时间和结束时间不可为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取需要提交的数据
     * 提交时把选择的任务（StoreId StartTime EndTime）
     */
    private List<AddTaskStoreCommitModel> getCommitData() {
        // Builds a fresh list on each call, so the size check and the later commit each rebuild it
        // from storeModelList.
        List<AddTaskStoreCommitModel> commitData = new ArrayList<>();
        for (AddTaskStoreModel singleStoreData : storeModelList) {
            if (singleStoreData.getJoinVisit()) {
                AddTaskStoreCommitModel singleCommitData = new AddTaskStoreCommitModel();
                singleCommitData.setStoreId(singleStoreData.getStoreId());
                singleCommitData.setStartHHSS(singleStoreData.getStartHHSS());
                singleCommitData.setEndHHSS(singleStoreData.getEndHHSS());
                commitData.add(singleCommitData);
            }
        }
        return commitData;
    }

    /**
     * 提交数据前的提示
     */
    private void showCommitDataTips() {
        // With no store joined, a toast is shown and no dialog opens.
        if (getCommitData().size() == 0) {
            Toast.makeText(context, "您尚未选择任何门店", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setMessage(R.string.addplan_confirm);
        normalDialog.setTitle(R.string.tip);
        normalDialog.setPositiveButton(R.string.app_sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 显示进度加载框
                        proDialog = new ProgressDialog(context);
                        proDialog.setTitle(R.string.submittingdata);
                        proDialog.setMessage(getString(R.string.pleasewait));
                        proDialog.onStart();
                        proDialog.setCanceledOnTouchOutside(false);
                        proDialog.show();

                        // 执行提交操作
                        commitTaskStoreData();
                    }
                })
                .setNegativeButton(R.string.app_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        // 显示
        normalDialog.create().show();
    }

    /**
     * 提交数据
     */
    private void commitTaskStoreData() {
        // Same conversion as the list request, so both send the date in yyyy-MM-dd form.
        final String _date = dateCurrent.replace("年", "-").replace("月", "-").replace("日", "");
        final List<AddTaskStoreCommitModel> dealData = getCommitData();
        Log.e(TAG, "Stores = " + new Gson().toJson(dealData));
        // The selected stores travel as one JSON string holding store id and start and end times.
        ZillaApi.NormalRestAdapter.create(StoreService.class).commitTaskData(_date, new Gson().toJson(dealData), taskTypeCode, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDialog != null) proDialog.dismiss();
                // Unlike the list call, the result code is read from the response body.
                int code = commonModel.getStatus();
                if (200 == code) {
                    //添加数据成功
                    Util.toastMsg(R.string.addplan_success);
                    // Only a 200 closes the screen; other codes keep it open with the selection
                    // intact so the user can correct it.
                    finish();
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (202 == code) {
                    // 202 means the server rejected overlapping start and end times.
                    Toast.makeText(context, "任务开始结束时间有重叠，请修改后再试", Toast.LENGTH_SHORT).show();
                } else if (403 == code) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == code) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                if (proDialog != null) proDialog.dismiss();
            }
        });
    }
}
