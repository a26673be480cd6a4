/*
 * Shows the questionnaires matching the text in the search box, and opens a questionnaire's detail
 * list when a row is tapped. Any text change, the clear button, pull-to-refresh and the first load
 * each empty the adapter and call getQuestionnaireLists. That call fetches the whole filtered list
 * in one request, with no paging. Each request takes a new number from requestSeq, and a success
 * callback is applied only if its number is still the latest. Click handling comes from the view
 * injector, which forwards taps on three views to onClick.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryModel;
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

/**
 * 问卷列表页面
 */
@InjectLayout(R.layout.activity_questionnaire_query)
public class QuestionnaireQueryActivity extends BaseActivity {
    private static final String TAG = "QuestionnaireQueryActivity";
    private Context context;
    private QuestionnaireQueryAdapter adapter;
    private String searchStr;
    /**
     * The number of the most recent list request. A success callback compares against it to drop
     * superseded responses.
     */
    private int requestSeq;
    LinearLayout layoutQuestionnaire;
    TextView tvTitle;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog dialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("问卷调查");
        adapter = new QuestionnaireQueryAdapter(this,new ArrayList<QuestionnaireQueryModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, this.getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id is turned into a string before it is put in the intent, so the
                // next screen reads it as a string extra.
                QuestionnaireQueryModel questionnaireQueryModel = (QuestionnaireQueryModel) adapter.getData().get(position);
                Intent intent = new Intent(context, QuestionnaireQueryListsActivity.class);
                intent.putExtra("questionnaireId", questionnaireQueryModel.getQuestionListId() + "");
                intent.putExtra("questionnaireName", questionnaireQueryModel.getQuestionListName());
                startActivity(intent);
            }
        });

        //输入框内容变化监听
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "afterTextChanged: s="+editable );
                // Both branches clear the list and refetch with the current text. They differ only
                // in whether the clear button is shown, so emptying the field reloads the
                // unfiltered list.
                if(editable.length() == 0){
                    clearBtn.setVisibility(View.GONE);
                    adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                    getQuestionnaireLists();
                }else{
                    clearBtn.setVisibility(View.VISIBLE);
                    adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                    getQuestionnaireLists();
                }
            }
        });

        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                getQuestionnaireLists();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The dialog is shown only for the first load. A success that is still current, or any
        // failure, dismisses it.
        dialog.show();
        getQuestionnaireLists();
    }

    /**
     * Registered by the view injector rather than here. It receives taps on the root layout, the
     * clear button and the search bar.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn://清除搜索
                // Setting empty text already triggers afterTextChanged, which clears the list and
                // starts a request. The reload below starts a second one, whose higher number
                // makes the first success be ignored.
                searchContent.setText("");
                adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                getQuestionnaireLists();
                break;
            case R.id.re_search://搜索
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.layout_questionnaire://隐藏键盘
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }


    private void getQuestionnaireLists() {
        if(isFinishing()){
            return;
        }

        final int seq = ++requestSeq;
        // The number is taken before the text is read, but both happen synchronously here, so the
        // request always carries the text present when it was sent.
        searchStr = searchContent.getText().toString().trim();
        Log.e(TAG, "getQuestionnaireLists: searchStr="+searchStr );
        Service questionnaireService = ZillaApi.NormalRestAdapter.create(Service.class);
        // Only the search text is sent, so each response is the complete list for that filter.
        questionnaireService.getQuestionnaireLists(searchStr, new Callback<CommonModel<ListCommon<List<QuestionnaireQueryModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryModel>>> model, Response response) {
                Log.e(TAG, "getQuestionnaireLists===" + new Gson().toJson(model));
                // The response is logged even when it is stale. Only then is it checked against
                // the latest request and dropped if superseded.
                if (seq != requestSeq) {
                    return;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int code = model.getStatus();
                if (200 == code) {

                    List<QuestionnaireQueryModel> models = model.getContent().getList();

                    // An empty result leaves the list empty and shows a hint. The hint differs
                    // depending on whether a search term was entered.
                    if(models == null || models.isEmpty()){
                        if(searchContent.getText().toString().trim().isEmpty()){
                            Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                        }else{
                            Util.toastMsg("暂无数据，请确认输入的问卷名称");
                        }
                        return;
                    }

                    adapter.addData(models);
                    // The whole result arrives in one response, so the load-more state is ended
                    // right after the rows are added.
                    adapter.loadMoreEnd();


                } else if (403 == code) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == code) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == code) {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError e) {
                // This path runs for every failed request without comparing numbers. It stops both
                // indicators, adds no rows and passes the error to ZillaApi.dealNetError.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                ZillaApi.dealNetError(e);
                e.printStackTrace();
            }
        });

    }


}
