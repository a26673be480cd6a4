/*
 * Shows the current store's details and its questionnaire tasks. On every resume it reads StoreId
 * from shared preferences and requests the store details. On success it requests questionnaires
 * for the store id the server returned. One ProgressDialog covers both requests, and status 403 in
 * either one sends the user to the login screen and closes this screen. Tapping a task opens
 * DailyTaskDetailsActivity with the store, question and Ctrl values.
 */
package com.dorlador.app.module.sales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.sales.adapter.QuestionnaireTaskAdapter;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/****************************************************************************
 * Class Name：DailyTaskActivity
 * Function：日常任务列表
 ****************************************************************************/
@InjectLayout(value = R.layout.activity_work_task)
public class DailyTaskActivity extends BaseActivity {

    private static final String TAG = DailyTaskActivity.class.getSimpleName();

    /**
     * Reloaded from preferences on every resume, with an empty string as the default; it is the id
     * put into the details intent.
     */
    private String storeId;
    private Context context;
    /**
     * Replaced each time getStoreDetails runs, so it refers only to the most recent dialog.
     */
    private ProgressDialog proDia;

    /**
     * The adapter holds this same instance, and it is cleared and refilled in place, so click
     * positions always index the rows on screen.
     */
    private List<QuestionnaireTaskModel> questionnaireTaskModels = new ArrayList<>();

    TextView tvTitle;
    TextView store_name;
    TextView store_No_tv;
    TextView store_address;
    QuestionnaireTaskAdapter taskAdapter;
    ListView listViewQuestionnaire;

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("日常任务");
        taskAdapter = new QuestionnaireTaskAdapter(context, questionnaireTaskModels);
        listViewQuestionnaire.setAdapter(taskAdapter);
        listViewQuestionnaire.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemClick: position=" + position);
                // position indexes the same list the adapter shows, which stays valid because that
                // list is only changed in place.
                QuestionnaireTaskModel model = questionnaireTaskModels.get(position);
                Intent intent = new Intent(context, DailyTaskDetailsActivity.class);
                // Passes the id read from preferences, not the store id returned by the details
                // request.
                intent.putExtra("StoreId", storeId);
                intent.putExtra("QuestionId", model.getQuestionId());
                intent.putExtra("CtrlName", model.getCtrlName());
                intent.putExtra("CtrlId", model.getCtrlId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Any dialog from an earlier pass is dismissed here, because getStoreDetails is about to
        // overwrite proDia, and the old dialog could then no longer be closed.
        if (!isFinishing()) {
            if (proDia != null)
                proDia.dismiss();
        }
        super.onResume();
        // Reading this on each resume picks up a store change made on another screen before the
        // data is reloaded.
        storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        getStoreDetails(storeId);
    }

    /**************************************************************************************************************************/
    /********************************************** 获取数据 ******************************************************************/

    private void getStoreDetails(String storeId) {
        if (!isFinishing()) {
            proDia = new ProgressDialog(this);
            proDia.setTitle("正在加载数据");
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.onStart();
            // Touches outside the dialog will not close it, so it stays up until a callback
            // dismisses it.
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();
            // When questionnaires are requested the progress dialog stays open;
            // getWorkTaskQuestionnaires dismisses it.
            ZillaApi.NormalRestAdapter.create(StoreService.class).getstoreall(storeId, new Callback<CommonModel<StoreallModel>>() {
                @Override
                public void success(CommonModel<StoreallModel> storeAllModelCommonModel, Response response) {
                    Log.e(TAG, "storeAllModelCommonModel: =" + new Gson().toJson(storeAllModelCommonModel));
                    int state = storeAllModelCommonModel.getStatus();
                    // A non-200 status ends the flow here, so the dialog must be closed; on 200 it
                    // stays open for the questionnaire request.
                    if (200 != state && proDia != null)
                        proDia.dismiss();
                    if (200 == state) {
                        // The views are checked as well as the content. If any is missing, no
                        // questionnaire request is made and the dialog is closed in the branch
                        // below.
                        if (storeAllModelCommonModel.getContent() != null && store_name != null && store_No_tv != null && store_address != null) {
                            StoreallModel model = storeAllModelCommonModel.getContent();
                            store_name.setText(model.getStoreName());
                            store_No_tv.setText(model.getStoreNo());
                            store_address.setText(model.getAddress());
                            Log.e(TAG, "success: model.getStoreId()=" + model.getStoreId());
                            // Uses the id from the response, not the one read from preferences.
                            getWorkTaskQuestionnaires(model.getStoreId());
                        } else if (proDia != null) {
                            proDia.dismiss();
                        }
                    } else if (201 == state) {
                        Util.toastMsg(storeAllModelCommonModel.getMsg());
                    } else if (500 == state) {
                        Util.toastMsg(storeAllModelCommonModel.getMsg());
                    } else if (403 == state) {
                        // On 403 the user is sent to the login screen, and this activity finishes
                        // so it is not left in the back stack.
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(DailyTaskActivity.this, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (proDia != null)
                        proDia.dismiss();
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();
                }
            });
        }
    }

    private void getWorkTaskQuestionnaires(String storeId) {
        if (!isFinishing()) {
            ZillaApi.NormalRestAdapter.create(StoreService.class).getWorkTaskQuestionnaires(storeId, new Callback<CommonModel<List<QuestionnaireTaskModel>>>() {
                @Override
                public void success(CommonModel<List<QuestionnaireTaskModel>> listCommonModel, Response response) {
                    // This callback ends the two-request flow started in getStoreDetails, so the
                    // dialog is closed before the status is checked.
                    if (proDia != null)
                        proDia.dismiss();
                    Log.e(TAG, "getWorkTaskQuestionnaires listCommonModel: =" + new Gson().toJson(listCommonModel));
                    // The list is emptied before the status is checked, so a non-200 response
                    // leaves no stale tasks from an earlier load.
                    questionnaireTaskModels.clear();
                    taskAdapter.updateData(questionnaireTaskModels);
                    int state = listCommonModel.getStatus();
                    if (200 == state) {
                        if (listCommonModel.getContent() != null) {
                            // Content is added to the shared list instead of replacing it, which
                            // keeps the adapter and onItemClick on the same instance.
                            questionnaireTaskModels.addAll(listCommonModel.getContent());
                            taskAdapter.updateData(questionnaireTaskModels);
                        }
                    } else if (201 == state) {
                        Util.toastMsg(listCommonModel.getMsg());
                    } else if (500 == state) {
                        Util.toastMsg(listCommonModel.getMsg());
                    } else if (403 == state) {
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(DailyTaskActivity.this, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (proDia != null)
                        proDia.dismiss();
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();
                }
            });
        }
    }
}
