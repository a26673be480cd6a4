/*
 * Shows one task's details. initViews reads a VisitPlanModel from the "taskmodel" intent extra,
 * fills in the store name and address, hides the content rows for task type "970", and calls
 * getOtherTaskDetail with the plan id. The callback passes a status-200 body to updateUI, which
 * fills in the planned and actual times, the content and the comment. A 403 sends the user to
 * login, 500 and 201 toast, and a network failure goes to ZillaApi.dealNetError without a toast.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanModel;
import com.dorlador.app.module.dudaoac.model.OtherTaskDetaiModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.module.workbench.UserConfig;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_othertask_detail)
public class OtherTaskDetailActivity extends BaseActivity {

    private static final String TAG = "OtherTaskDetailActivity";
    TextView add1;
    TextView name_tv;
    TextView detai_tv;
    LinearLayout startTime_linear;
    TextView startTime_tv;
    LinearLayout realStartTime_linear;
    TextView realStartTime_tv;
    LinearLayout endTime_linear;
    TextView endTime_tv;
    LinearLayout realEndTime_linear;
    TextView realEndTime_tv;
    LinearLayout taskConetent_linear;
    LinearLayout realtaskConetent_linear;
    TextView content_tv;
    TextView realContent_tv;
    TextView comment_et;

    //任务类型
    private String taskType = "";
    //任务状态
    private String visitStatus = "";
    private String TaskDetailTypeCode = "";

    /**
     * Set from the passed model and sent as the only argument of the detail request.
     */
    private String taskPlanId = "";

    /**
     * Without the "taskmodel" extra, only the title is set and no request is made, so all other
     * views keep their layout defaults.
     */
    @Override
    protected void initViews() {
        //标题
        add1.setText("任务详情");
        //获取传值
        VisitPlanModel planModel = (VisitPlanModel) this.getIntent().getSerializableExtra("taskmodel");
        if (planModel != null) {
            taskType = planModel.getTaskType();
            taskPlanId = planModel.getTaskPlanId();
            visitStatus = planModel.getTaskStatus();
            Log.i(TAG, "结束任务 visitStatus= "+visitStatus +" taskPlanId= "+taskPlanId);
            //门店名称
            name_tv.setText(planModel.getStoreName());
            // The size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
            name_tv.setTextSize(20);
            //地址
            detai_tv.setText(planModel.getStoreAddress());
            //评论框可编辑
            comment_et.setEnabled(true);
            // The constant sits on the left, so a null task type from the model gives false
            // instead of throwing.
            if ("970".equals(taskType)) {
                //原任务内容隐藏,实际任务内容隐藏
                taskConetent_linear.setVisibility(View.GONE);
                realtaskConetent_linear.setVisibility(View.GONE);
            }
            // The request runs at the end of initViews, after the header views are set, so the
            // detail fields fill in only when the response arrives.
            getOtherTaskDetail(taskPlanId);
        }

    }

    @Override
    protected void initDatas() {
    }

    private void getOtherTaskDetail(String taskPlanId) {
        ZillaApi.NormalRestAdapter.create(VisitorPlanService.class).getOtherTaskDetail(taskPlanId, new Callback<CommonModel<OtherTaskDetaiModel>>() {
            @Override
            public void success(CommonModel<OtherTaskDetaiModel> otherTaskDetaiModelCommonModel, Response response) {
                // Statuses other than 200, 403, 500 and 201 are ignored without a message.
                if (200 == otherTaskDetaiModelCommonModel.getStatus()) {
                    Log.i(TAG, otherTaskDetaiModelCommonModel.toString());
                    OtherTaskDetaiModel otherTaskDetaiModel = otherTaskDetaiModelCommonModel.getContent();
                    updateUI(otherTaskDetaiModel);
                } else if (403 == otherTaskDetaiModelCommonModel.getStatus()) {
                    //重定向到登录页面
                    OtherTaskDetailActivity.this.finish();
                    // The activity finishes before auto-login is cleared and the login screen
                    // opens, so back navigation does not return to this task.
                    UserConfig config = new UserConfig(getBaseContext());
                    config.clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(OtherTaskDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == otherTaskDetaiModelCommonModel.getStatus()) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == otherTaskDetaiModelCommonModel.getStatus()) {
                    // For 201 the toast shows the server's message from the body.
                    Util.toastMsg(otherTaskDetaiModelCommonModel.getMsg());
                }
            }

            // Unlike the success branches, a network failure only logs the stack trace and hands
            // the error to ZillaApi.dealNetError.
            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                ZillaApi.dealNetError(error);
            }
        });
    }


    /**
     * A null model, such as a 200 response without content, leaves every detail field as it was.
     */
    private void updateUI(OtherTaskDetaiModel model) {
        if (model != null) {

            startTime_tv.setText(model.getStartTime());
            realStartTime_tv.setText(model.getRealStartTime());
            endTime_tv.setText(model.getEndTime());
            realEndTime_tv.setText(model.getRealEndTime());
            content_tv.setText(model.getTaskPlanDetailType());
            realContent_tv.setText(model.getRealTaskPlanDetailType());
            // The server's comment fills comment_et, which initViews has already enabled.
            comment_et.setText(model.getComment());

        }
    }


}
