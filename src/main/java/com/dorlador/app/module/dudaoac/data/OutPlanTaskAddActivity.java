/*
 * Screen for adding a temporary work task: the user picks an execution date, start and end times
 * and a content type, may add a remark, then submits. On start it reads taskTypeCode and
 * taskTypeName from the intent and loads the content-type list for that code into commTypeModels
 * and the parallel items array used by the type chooser. Clicks go through onClick, which stores
 * the tapped view so the shared picker callback onDateSet knows which box to fill. commit
 * validates the fields in a fixed order, checks that start is before end, then posts the task and
 * closes the screen on success.
 */
package com.dorlador.app.module.dudaoac.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * Implements OnDateSetListener so both the date picker and the time picker report back to the same
 * onDateSet.
 */
@InjectLayout(R.layout.activity_out_plan_task_add)
//临时工作添加
public class OutPlanTaskAddActivity extends BaseActivity implements OnDateSetListener {
    private static final String TAG = OutPlanTaskAddActivity.class.getSimpleName();
    TextView tvTitle;
    TextView tvCommit;
    TextView tvAddType;
    EditText editDateExecution;//执行日期
    EditText editStart;//开始时间
    EditText editEnd;//结束时间
    EditText editType;//工作内容类型
    EditText editRemark;//备注

    @LifeCircleInject
    LoadingDialog dialog;

    private TimePickerDialog mDialogAll;
    private Context context;
    /**
     * Milliseconds in 365 days: 365*24*60*60 is computed in int as 31,536,000, then the final
     * 1000L makes the product a long, 31,536,000,000; without the L the result would overflow int.
     */
    private long oneYear = 365 * 24 * 60 * 60 * 1000L;
    /**
     * Writes picked times into the start and end boxes and parses them back in checkTime, so both
     * uses depend on this one pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());//日期格式化
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//日期格式化
    private String taskTypeCode;//任务类型code
    private String taskTypeName;//任务类型name
    /**
     * Filled by getTaskContentType; index i here matches items[i], which showType relies on.
     */
    private List<CommTypeModel> commTypeModels = new ArrayList<>();
    /**
     * Stays empty until a type is chosen in showType; commit refuses to submit while it is empty.
     */
    private String TaskDetailTypeCode = "";
    /**
     * The view last tapped to open a picker; onDateSet switches on its id to decide which box
     * receives the result.
     */
    private View view;
    /**
     * Type names for showType; left null when the loaded list is null or empty.
     */
    private String[] items;

    @Override
    protected void initViews() {
        context = this;
        taskTypeCode = getIntent().getStringExtra("taskTypeCode");
        taskTypeName = getIntent().getStringExtra("taskTypeName");
        Log.e(TAG, "initViews: taskTypeCode=" + taskTypeCode);
        tvTitle.setText(taskTypeName);
        tvAddType.setText(taskTypeName);
        tvCommit.setText("提交");

    }

    @Override
    protected void initDatas() {
        getTaskContentType(taskTypeCode);

    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_execution://选择执行日期
            case R.id.edit_date_execution:
                showDateSelectDialog();
                // Stored after show(): the picker reports through onDateSet only when the user
                // confirms, by which time this field holds the tapped view.
                this.view = view;
                break;
            case R.id.lay_start://选择开始时间
            case R.id.edit_add_start:
                showTime();
                this.view = view;
                break;
            case R.id.lay_end://选择结束时间
            case R.id.edit_add_end:
                showTime();
                this.view = view;
                break;
            case R.id.lay_type:
            case R.id.edit_add_type:
                // Until getTaskContentType has stored a non-empty list, the chooser is not opened
                // and a toast appears instead.
                if (commTypeModels != null && commTypeModels.size() > 0) {
                    showType();
                } else {
                    Util.toastMsg("工作内容数据为空，请联系管理员");
                }

                break;
            case R.id.toolbar_tv_commit://点击提交
                commit();
                break;
            default:
                break;
        }
    }

    //获取工作内容分类数据
    private void getTaskContentType(String taskType) {
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList("30030", taskType, new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getTaskContentType listCommonModel = " + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // On 200 the content replaces commTypeModels (it may be null) and items is rebuilt
                // in the same order; other statuses leave the previous list as it was.
                if (200 == status) {
                    commTypeModels = listCommonModel.getContent();
                    if (commTypeModels != null && commTypeModels.size() > 0) {
                        items = new String[commTypeModels.size()];
                        for (int i = 0; i < commTypeModels.size(); i++) {
                            items[i] = commTypeModels.get(i).getSubTypeName();
                        }
                    }
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    OutPlanTaskAddActivity.this.finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request leaves commTypeModels as it was, empty at start, so choosing a
                // type keeps showing the empty-data toast.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    //工作内容类型选择对话框
    public void showType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // which is an index into items and, since both were built in one loop, also into
        // commTypeModels; the display name goes into the box and the sub-type code is kept for
        // commit.
        builder.setTitle("工作内容类型").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editType.setText(items[which]);
                TaskDetailTypeCode = commTypeModels.get(which).getSubTypeCode();
            }
        });
        builder.create().show();
    }

    //选择日期
    private void showDateSelectDialog() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()) //当前日期
                .setMaxMillseconds(System.currentTimeMillis() + oneYear) //设置选择一年以内的日期（加上一年时间的毫秒数）
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    //选择时间
    private void showTime() {
        String executionStr = editDateExecution.getText().toString();//选则的日期
        //当选择的日期为空 或者 选择的日期和当前时间一样的时候  给最小时间为当前时间
        boolean isNeedCurrent = executionStr.isEmpty() || executionStr.equals(sdfDate.format(new Date()));
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(isNeedCurrent ? System.currentTimeMillis() - 60 * 1000 : 1) //当前日期
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    //提交
    public void commit() {
        // Checks run in this order and stop at the first failure, each with its own toast:
        // execution date, both times, content type, then checkTime.
        if (TextUtils.isEmpty(editDateExecution.getText().toString().trim())) {
            Util.toastMsg("请选择执行日期");
        } else if (TextUtils.isEmpty(editStart.getText().toString().trim())
                || TextUtils.isEmpty(editEnd.getText().toString().trim())) {
            Util.toastMsg("请选择时间");
        } else if (TextUtils.isEmpty(TaskDetailTypeCode)) {
            Util.toastMsg("请选择工作内容");
        } else if (checkTime()) {
            // The loading dialog is shown only after every check has passed, and both callbacks
            // dismiss it before anything else.
            dialog.show();
            String executeDate = editDateExecution.getText().toString();//执行日期
            String startTime = editStart.getText().toString();//开始时间
            String endTime = editEnd.getText().toString();//结束时间
            String TaskDetailContent = editRemark.getText().toString();//内容
            // Arguments are positional: date, chosen sub-type code, the task type code from the
            // intent, start, end, then the remark text.
            ZillaApi.NormalRestAdapter.create(StoreService.class).commitOtherTaskData(
                    executeDate,
                    TaskDetailTypeCode,//临时工作内容类型
                    taskTypeCode,
                    startTime,
                    endTime,
                    TaskDetailContent,
                    new Callback<CommonModel>() {
                        @Override
                        public void success(CommonModel commonModel, Response response) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Log.e(TAG, "commit success: commonModel=" + new Gson().toJson(commonModel));
                            int status = commonModel.getStatus();
                            // 200 closes the screen; 202 shows an overlap message and keeps the
                            // form so the times can be changed; 403 sends the user to login as in
                            // getTaskContentType.
                            if (200 == status) {
                                Util.toastMsg("任务添加成功");
                                finish();
                            } else if (201 == status) {
                                Util.toastMsg(commonModel.getMsg());
                            } else if (202 == status) {
                                Toast.makeText(context, "任务开始结束时间有重叠，请修改后再试", Toast.LENGTH_SHORT).show();
                            } else if (403 == status) {
                                UserConfig.getInstance().clearAutoLogin();
                                finish();
                                Util.toastMsg(R.string.relogin);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            } else if (500 == status) {
                                Util.toastMsg(commonModel.getMsg());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            // The form stays filled, so the user can submit again.
                            Log.e(TAG, "failure: error=" + error.toString());
                            ZillaApi.dealNetError(error);
                        }
                    });
        }
    }



    //开始时间和结束时间的比较,开始时间晚于结束时间时不允许提交
    public boolean checkTime() {
        // Returns true when either box is empty or a value fails to parse, so only two parsed
        // times can block submission.
        boolean isCurrent = true;
        if (!TextUtils.isEmpty(editStart.getText().toString().trim()) && !TextUtils.isEmpty(editEnd.getText().toString().trim())) {
            try {
                // Both strings are parsed with HH:mm onto the same day, so before compares time of
                // day only.
                Date dateStart = sdf.parse(editStart.getText().toString().trim());
                Date dateEnd = sdf.parse(editEnd.getText().toString().trim());
                Log.e(TAG, "checkTime: dateStart=" + dateStart);
                Log.e(TAG, "checkTime: dateEnd===" + dateEnd);
                // Equal times are rejected too: 09:00 to 09:00 fails because 09:00 is not before
                // 09:00, while 09:00 to 09:01 passes.
                if (!dateStart.before(dateEnd)) {
                    Util.toastMsg("结束时间要大于开始时间,请重新选择时间");
                    isCurrent = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return isCurrent;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // time is the HH:mm form used for start and end; the execution date is reformatted as
        // yyyy-MM-dd below from the same millis.
        String time = sdf.format(new Date(millseconds));
        Log.e(TAG, "onDateSet: str=" + time);
        switch (view.getId()) {
            case R.id.edit_add_start:
            case R.id.lay_start:
                editStart.setText(time);
                break;
            case R.id.edit_add_end:
            case R.id.lay_end:
                editEnd.setText(time);
                break;
            case R.id.edit_date_execution:
            case R.id.lay_execution:
                editDateExecution.setText(sdfDate.format(new Date(millseconds)));
                break;
            default:
                break;
        }
    }
}
