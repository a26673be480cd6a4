/*
 * Finishes a task: the screen shows the store name and address from the VisitPlanModel in the
 * "taskmodel" extra, offers a spinner of detail task types fetched from SystemParamService, and
 * takes a comment. initViews reads the task fields that initDatas then uses to request the type
 * list, and the spinner's selection fills TaskDetailTypeCode. After the user confirms the finish
 * button's dialog, commitData sends the task plan id, that code and the comment through
 * VisitorPlanService.finishOther, and a 200 reply closes the screen.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.TaskTypeAdapter;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanModel;
import com.dorlador.app.module.model.TaskTypeModel;
import com.dorlador.app.module.service.SystemParamService;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.DateSlider.dateslider.DateSlider;
import com.dorlador.app.widget.DateSlider.dateslider.TimeSlider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 拜访会议中 结束 任务
 */

@InjectLayout(R.layout.activity_finish_conference)
public class FinishConferenceActivity extends BaseActivity implements View.OnClickListener
{
    TextView add1;

    Button finishBtn;

    TextView name_tv;

    TextView detai_tv;

    LinearLayout spiner_linear;

    Spinner taskType_spinner;

    EditText comment_et;

    /**
     * Recreated on each finishOther call and dismissed by its callback.
     */
    private ProgressDialog proDia;
    private TaskTypeAdapter taskTypeAdapter;

    private static final String TAG = "FinishConference";
    private static final int TIMESELECTOR_ID = 1;


    /**
     * Which time row opened the time dialog: 0 for none yet, 1 for start, 2 for end; read by
     * mTimeSetListener.
     */
    private int whichTime = 0;

    /**
     * Filled from the intent model in initViews, and empty strings remain when the extra is
     * absent; taskType is also the query that getTaskType sends.
     */
    private String taskType = "";
    private String visitStatus = "";
    /**
     * Parameter code of the spinner's selected item, sent as the task type in finishOther; it
     * stays empty until an item is selected.
     */
    private String TaskDetailTypeCode = "";
    private String taskPlanId = "";


    /**
     * Starts as an empty list handed to the adapter, then is replaced by the server list on a 200
     * reply.
     */
    private List<TaskTypeModel> tasklist = null;

    @Override
    public void onClick(View v)
    {
        // Only the two time rows are handled; any other view falls through the switch with no
        // effect.
        switch (v.getId())
        {
            case R.id.startTime_linear:// 开始时间
                whichTime = 1;
                showDialog(TIMESELECTOR_ID);
                break;

            case R.id.endTime_linear:// 结束时间
                whichTime = 2;

                showDialog(TIMESELECTOR_ID);
                break;
        }
    }


    @Override
    protected void initViews()
    {

        add1.setText("结束任务");

        // A missing extra leaves the name and address views untouched and the task fields empty.
        VisitPlanModel single = (VisitPlanModel) getIntent()
                .getSerializableExtra("taskmodel");
        if(single != null)
        {
            taskType = single.getTaskType();
            taskPlanId = single.getTaskPlanId();
            visitStatus = single.getTaskStatus();

            Log.i(TAG, "结束任务 visitStatus= " + visitStatus + " taskType = " + taskType);

            name_tv.setText(single.getStoreName());
            name_tv.setTextSize(20);
            detai_tv.setText(single.getStoreAddress());

            // For task type 970 the detail type row is hidden, so no type can be picked there; the
            // literal is compared first so a null taskType does not throw.
            if("970".equals(taskType))
            {
                spiner_linear.setVisibility(View.GONE);
            }
        }


        // Finishing goes through a confirmation dialog: only its positive button calls commitData,
        // and the negative one just dismisses.
        finishBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(FinishConferenceActivity.this);
                builder.setMessage(R.string.finish_task_tip);
                builder.setTitle(R.string.tip);


                builder.setPositiveButton(R.string.app_sure,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                commitData();
                            }
                        }).setNegativeButton(R.string.app_cancel,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        }).create().show();

            }
        });
    }

    @Override
    protected void initDatas()
    {

        // The request is sent before the adapter exists; Retrofit delivers the reply later, after
        // this method has built the taskTypeAdapter that success updates.
        getTaskType(taskType);

        tasklist = new ArrayList<TaskTypeModel>();
        taskTypeAdapter = new TaskTypeAdapter(this, tasklist);
        taskType_spinner.setAdapter(taskTypeAdapter);

        taskType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The position maps to the adapter's item, whose parameter code becomes the value
                // commitData sends.
                TaskTypeModel typeModel = (TaskTypeModel) taskTypeAdapter.getItem(position);
                TaskDetailTypeCode = typeModel.getParameterCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }


    private void commitData()
    {

        new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // The comment is trimmed, so input of only whitespace is sent as an empty string.
        String comment = comment_et.getText().toString().trim();

        Log.i(TAG, "" + "finish task : "
                + "taskPlanId = " + taskPlanId
                + "  TaskDetailTypeCode = " + TaskDetailTypeCode
                + " comment = " + comment);

        finishOther(taskPlanId, TaskDetailTypeCode, comment);
    }


    private void getTaskType(String taskType)
    {
        ZillaApi.NormalRestAdapter.create(SystemParamService.class).getTaskType(taskType, new Callback<CommonModel<List<TaskTypeModel>>>()
        {
            @Override
            public void success(CommonModel<List<TaskTypeModel>> commonModel, Response response)
            {
                int status = commonModel.getStatus();

                // Replies are dispatched on the status field of CommonModel; statuses other than
                // 200, 403, 201 and 500 are ignored.
                if(200 == status)
                {
                    tasklist = commonModel.getContent();

                    // A null content leaves the adapter on its previous list, though tasklist
                    // itself now holds null.
                    if(tasklist != null)
                    {
                        taskTypeAdapter.updateData(tasklist);
                    }

                }
                else if(403 == status)
                {
                    // On 403 this screen closes and the login screen opens; unlike finishOther,
                    // auto-login is not cleared here.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(FinishConferenceActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                }
                else if(201 == status)
                {
                    Util.toastMsg(commonModel.getMsg());
                }
                else if(500 == status)
                {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                error.printStackTrace();
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * @param taskplanId 任务Id
     * @param taskType   任务类型
     * @param comments   留言
     */
    private void finishOther(final String taskplanId, String taskType, String comments)
    {
        // An outside touch cannot dismiss the dialog, so it blocks the screen until a callback
        // dismisses it.
        proDia = new ProgressDialog(this);
        proDia.setTitle(com.dorlador.app.R.string.submittingdata);
        proDia.setMessage(getString(com.dorlador.app.R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        // taskType here is the TaskDetailTypeCode passed by commitData, not the field taskType.
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class).finishOther(taskplanId, taskType, comments, new Callback<CommonModel>()
        {
            @Override
            public void success(CommonModel commonModel, Response response)
            {

                if(proDia != null)
                {
                    proDia.dismiss();
                }

                int status = commonModel.getStatus();
                if(200 == status)
                {
                    // Only a 200 reply closes the screen; 500 and 201 show a message and keep the
                    // form so the user can try again.
                    Util.toastMsg("成功结束！");
                    finish();
                }
                else if(403 == status)
                {
                    // 403 clears the stored auto-login, then closes this screen and opens login.
                    new UserConfig(FinishConferenceActivity.this).clearAutoLogin();
                    finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(FinishConferenceActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                }
                else if(500 == status)
                {
                    Util.toastMsg(R.string.background_error);
                }
                else if(201 == status)
                {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                if(proDia != null)
                {
                    proDia.dismiss();
                }

                error.printStackTrace();
                ZillaApi.dealNetError(error);
            }
        });

    }

    /**
     * Callback for the TimeSlider built in onCreateDialog; whichTime says which row opened it.
     */
    private DateSlider.OnDateSetListener mTimeSetListener = new DateSlider.OnDateSetListener()
    {
        public void onDateSet(DateSlider view, Calendar selectedDate)
        {
            switch (whichTime)
            {
                case 1:
                    break;
                case 2:
                    break;

            }
        }


    };

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Android calls onCreateDialog only the first time showDialog uses an id and then reuses
        // that dialog, so this current time is taken at the first opening and serves both rows.
        Calendar c = Calendar.getInstance();
        switch (id)
        {

            case TIMESELECTOR_ID:
                return new TimeSlider(this, mTimeSetListener, c, id);

        }

        // Unknown ids return null, and showDialog then shows no dialog.
        return null;
    }
}
