/*
 * Shows the user's name, number, position and photo above a server-loaded list of daily exercise
 * topics, and submits the chosen answers. initViews reads userId and storeId and creates the
 * adapter; getExerciseData clears and refills it and uses the server's submitType to show or hide
 * commit and answers. Commit runs onClick, which needs an answer on every topic and a confirmation
 * before collectData turns the items into JSON for commitData. A successful submit reloads the
 * list; in both requests status 403 leads to the login screen.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.AttendanceDayExerciseAdapter;
import com.dorlador.app.module.sales.model.DayExerciceTopicCommitModel;
import com.dorlador.app.module.sales.model.DayExerciceTopicModel;
import com.dorlador.app.module.sales.model.DayExerciseModel;
import com.dorlador.app.module.service.SignService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 每日一练
 */
@InjectLayout(R.layout.activity_attendance_day_exercise)
public class AttendanceDayExerciseActivity extends BaseActivity {
    private static final String TAG = "AttendanceDayExerciseActivity";
    private UserConfig mUserConfig;
    private Context mContext;
    /**
     * userId and storeId are read once in initViews and sent unchanged with both the fetch and the
     * submit; a missing preference yields an empty string, not null.
     */
    private String userId;
    private String storeId;
    /**
     * Its items' chosen answers serve both as the completeness check in onClick and as the source
     * of the submitted payload.
     */
    private AttendanceDayExerciseAdapter mExerciseAdapter;
    TextView tvTitle;

    TextView tvCommit;


    TextView tvUserName;
    TextView tvUserNo;
    TextView tvUserPosition;
    RoundImageView imgIcon;

    RecyclerView recyclerView;

    RadioGroup rbOptions;
    /**
     * Shown at the start of each request and dismissed first in both its success and failure
     * callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        this.mContext = this;
        mUserConfig = new UserConfig(this);


        // Stays hidden until a fetch reports the day as not yet submitted, so nothing can be
        // committed before topics arrive.
        tvCommit.setVisibility(View.INVISIBLE);
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        storeId = SharedPreferenceService.getInstance().get("StoreId", "");

        tvTitle.setText("每日一练");
        tvUserName.setText(mUserConfig.getUserName());
        tvUserNo.setText(mUserConfig.getUserNo());
        tvUserPosition.setText(mUserConfig.getUserPosition());
        // asBitmap makes Glide hand a decoded Bitmap to the SimpleTarget, which sets it on imgIcon
        // itself rather than Glide loading into the view.
        Glide.with(mContext)
                .asBitmap() //强制Glide返回一个Bitmap对象
                .load(mUserConfig.getThemePhotoPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imgIcon.setImageBitmap(resource);

            }
        });
        // The selection is only logged; it does not filter or change the topic list.
        rbOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.e(TAG, "onCheckedChanged: i=" + i);
            }
        });
        // Starts with an empty list; getExerciseData fills it and sets answer display through
        // setShowAnswer.
        mExerciseAdapter = new AttendanceDayExerciseAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(mExerciseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initDatas() {
        // getExerciseData relies on the adapter and the userId and storeId that initViews sets up.
        getExerciseData();

    }

    /**
     * Reached through the debounced listener bound to the commit button.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                // A topic whose chosen answer is null or empty stops here with a toast, so a
                // submission covers every listed topic; an empty list passes the loop and the
                // dialog still appears.
                for (DayExerciceTopicModel item : mExerciseAdapter.getData()) {
                    if (TextUtils.isEmpty(item.getChooseAnswer())) {
                        Toast.makeText(this, "请答完所有题目后再提交", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only the positive button submits; cancelling just dismisses the dialog and keeps
                // the answers in the adapter.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.confirm_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        collectData();
                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one commit entry per adapter item in list order, copying topic ID, answer value and
     * answer detail, then serializes them with Gson into one JSON array string; three answered
     * topics give a three-element array.
     */
    private void collectData() {
        List<DayExerciceTopicCommitModel> topicModels = new ArrayList<>();
        for (DayExerciceTopicModel item : mExerciseAdapter.getData()) {
            Log.e(TAG, "onClick: getChooseAnswer()=======" + item.getChooseAnswer());
            Log.e(TAG, "onClick: getChooseAnswerDetail()=" + item.getChooseAnswerDetail());
            DayExerciceTopicCommitModel topicCommitModel = new DayExerciceTopicCommitModel();
            topicCommitModel.setTopicId(item.getTopicId());
            topicCommitModel.setAnswerValue(item.getChooseAnswer());
            topicCommitModel.setAnswerDetail(item.getChooseAnswerDetail());
            topicModels.add(topicCommitModel);
        }
        Gson gson = new Gson();
        String data = gson.toJson(topicModels);
        Log.e(TAG, "onClick: data=" + data);
        commitData(data);
    }

    /**
     * 提交数据 重新获取数据当前答题情况数据
     */
    private void commitData(String data) {
        loadingDialog.show("数据提交中...");
        SignService service = ZillaApi.create(SignService.class);
        Log.e(TAG, "commitData: userId=" + userId);
        Log.e(TAG, "commitData: storeId=" + storeId);
        // The whole JSON answer array is sent as a single parameter next to userId and storeId.
        service.commitExerciseData(userId, storeId, data, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                int status = commonModel.getStatus();
                Gson gson = new Gson();
                Log.e(TAG, "commitExerciseData success: =" + gson.toJson(commonModel));
                // On 200 the list is fetched again, so the server's post-submit submitType decides
                // whether commit hides and answers show.
                if (200 == status) {
                    getExerciseData();
                } else if (403 == commonModel.getStatus()) {
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                    Intent intent = new Intent(
                            AttendanceDayExerciseActivity.this,
                            LoginWorkBenchActivity.class);
                    AttendanceDayExerciseActivity.this.startActivity(intent);

                } else {
                    // Any other status shows the server's message and leaves the answers in place
                    // for another try.
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                // Network and HTTP errors go to ZillaApi.dealNetError after the dialog closes; the
                // adapter keeps the entered answers.
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * 获取每日一练数据
     */
    private void getExerciseData() {
        loadingDialog.show("数据加载中");
        // Clearing first means the old topics disappear while the request runs and stay gone if it
        // fails.
        mExerciseAdapter.setNewData(new ArrayList<>());
        ZillaApi.create(SignService.class).getDayExerciseData(userId, storeId, new Callback<CommonModel<DayExerciseModel>>() {
            @Override
            public void success(CommonModel<DayExerciseModel> dayExerciseModelCommonModel, Response response) {
                Log.e(TAG, "dayExerciseModelCommonModel: =" + new Gson().toJson(dayExerciseModelCommonModel));
                loadingDialog.dismiss();
                if (200 == dayExerciseModelCommonModel.getStatus()) {
                    List<DayExerciceTopicModel> list = dayExerciseModelCommonModel.getContent().getExerciceTopic();
                    // A null or empty topic list shows a no-data toast and leaves tvCommit
                    // visibility and answer display as they were.
                    if (list == null || list.size() == 0) {
                        Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        mExerciseAdapter.setNewData(new ArrayList<>());
                    } else {
                        mExerciseAdapter.setNewData(list);
                        //1 答题完毕
                        boolean isSubmit = dayExerciseModelCommonModel.getContent().getSubmitType() == 1;
                        Log.e(TAG, "success: hasCommit=" + isSubmit);
                        tvCommit.setVisibility(isSubmit ? View.INVISIBLE : View.VISIBLE);
                        mExerciseAdapter.setShowAnswer(isSubmit);
                    }
                    // Runs after either list branch, so every row is redrawn with the current data
                    // and showAnswer flag.
                    mExerciseAdapter.notifyDataSetChanged();
                } else if (403 == dayExerciseModelCommonModel.getStatus()) {
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                    Intent intent = new Intent(
                            AttendanceDayExerciseActivity.this,
                            LoginWorkBenchActivity.class);
                    AttendanceDayExerciseActivity.this.startActivity(intent);

                } else {
                    // Other statuses show the server's message and leave the list empty, as it was
                    // cleared before the request.
                    Util.toastMsg(dayExerciseModelCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // The list stays empty after a failure, because it was cleared before the request
                // was sent.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
