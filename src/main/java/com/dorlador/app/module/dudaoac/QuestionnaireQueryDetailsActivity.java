/*
 * Shows one submitted questionnaire: the header comes from the list-row model passed in the
 * intent, and the answers are fetched from the server by that row's detail id. initViews reads the
 * "model" and "questionnaireName" extras, fills the header labels and attaches an empty multi-type
 * adapter. initDatas then shows the loading dialog and calls getQuestionnaireLists, whose callback
 * tags each answer with an item type and hands the list to the adapter. initViews must run first,
 * because the request uses detailsId and the callback uses the adapter it creates.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireDetailsMultipleAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryDetailsModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_questionnaire_query_details)
public class QuestionnaireQueryDetailsActivity extends BaseActivity {
    private static final String TAG=QuestionnaireQueryDetailsActivity.class.getSimpleName();

    private Context context;
    @LifeCircleInject
    LoadingDialog dialog;

    TextView tvTitle;
    TextView txtQuestionnaireName;
    TextView txtQuestionnaireNameStore;
    TextView txtQuestionnaireNameUser;
    TextView txtQuestionnaireUserPhone;
    TextView txtQuestionnaireCommitTime;
    RecyclerView recyclerView;

    private QuestionnaireDetailsMultipleAdapter adapter;
    private QuestionnaireQueryListModel model;

    /**
     * Holds the detail id as text for the request, filled in initViews from the passed model.
     */
    private String detailsId="";
    private String questionnaireName="";



    @Override
    protected void initViews() {
        context=this;
        // The list screen puts this extra, together with questionnaireName, when a row is tapped.
        model = (QuestionnaireQueryListModel) getIntent().getSerializableExtra("model");
        questionnaireName=getIntent().getStringExtra("questionnaireName");

        tvTitle.setText("问卷调查");

        // Concatenating with an empty string turns the id into its text form, whatever type
        // getDetailId returns.
        detailsId=model.getDetailId()+"";

        txtQuestionnaireName.setText("问卷名称："+questionnaireName);
        // Shows the store name followed by the store number in full-width parentheses.
        txtQuestionnaireNameStore.setText("门店名称："+model.getStoreName()+"（"+model.getStoreNo()+"）");
        txtQuestionnaireNameUser.setText("提报人名称："+model.getUserName());
        txtQuestionnaireUserPhone.setText("提报人手机："+model.getMobile());
        txtQuestionnaireCommitTime.setText("提报时间："+model.getUpTime());

        // Starts with an empty list; the rows arrive later through setNewData in the request
        // callback.
        adapter = new QuestionnaireDetailsMultipleAdapter(context,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recy_drawable)));
    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireLists();
    }



    private void getQuestionnaireLists() {
        // No request is sent once the activity is closing.
        if (isFinishing()) return;

        Service service = ZillaApi.NormalRestAdapter.create(Service.class);

        Log.e(TAG, "getQuestionnaireLists: detailsId="+detailsId );

        service.getQuestionnaireDetails(detailsId ,new Callback<CommonModel<ListCommon<List<QuestionnaireQueryDetailsModel>>>>() {

            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryDetailsModel>>> model, Response response) {


                Log.e(TAG, "getQuestionnaireLists===" + new Gson().toJson(model));
                // The dialog is dismissed before the status is checked, so it closes for every
                // status and not only on success.
                if (dialog != null) {
                    dialog.dismiss();
                }
                int mCode = model.getStatus();
                // The status is read from the response body. 200 carries data. 403 sends the user
                // to the login screen and closes this one. 201 and 500 show the server message.
                // Any other status only closes the dialog.
                if (200 == mCode) {
                    List<QuestionnaireQueryDetailsModel> list = model.getContent().getList();
                    // Each answer is tagged so the multi-type adapter can choose its row layout: a
                    // question type equal to "800003" becomes item type 2, and anything else
                    // becomes item type 1.
                    for(QuestionnaireQueryDetailsModel modelItem:list){
                        if(modelItem.getQuestionType().equals("800003")){
                            modelItem.setItemType(2);
                        }else {
                            modelItem.setItemType(1);
                        }
                    }

                    adapter.setNewData(list);
                } else if (403 == mCode) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == mCode) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == mCode) {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }

        });
    }





   

}
