/*
 * Lists submissions of one questionnaire, filtered by chosen users, stores and a date range, with
 * pull-to-refresh, paging and a tap-through to the details screen. Filter changes arrive through
 * onActivityResult (user and store choosers), onDateSet (date picker) and the swipe listener. Each
 * of these resets the paging state and calls getQuestionnaireLists, while onLoadMoreRequested
 * advances skipCount and calls it again. All of these paths share skipCount, the filter fields and
 * listGeneration. The response callbacks use listGeneration to drop answers that belong to a list
 * that has since been replaced.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryListsAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_questionnaire_query_lists)
public class QuestionnaireQueryListsActivity extends BaseActivity implements OnDateSetListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG=QuestionnaireQueryListsActivity.class.getSimpleName();

    /**
     * Holds the start or end label clicked last; onDateSet reads its id to know which bound the
     * picked date sets.
     */
    private View view;
    private Context context;
    @LifeCircleInject
    LoadingDialog dialog;

    TextView tvTitle;
    TextView txtQuestionnaireName;
    TextView txtSelectUser;
    TextView txtSelectStore;
    TextView txtSelectStart;
    TextView txtSelectEnd;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;

    private QuestionnaireQueryListsAdapter adapter;
    TimePickerDialog mDialogAll;
    /**
     * Formats dates as a four-digit year, month and day separated by dots, both for the labels and
     * for the request parameters.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * pageSize rows are asked for per request; skipCount is the offset of the next page, growing
     * by pageSize on each load-more.
     */
    private int pageSize = 20;
    private int skipCount = 0;//默认skip为0
    /**
     * Raised whenever the list is reset. Each request captures the value it started with, so a
     * response from before the reset no longer matches and is ignored.
     */
    private int listGeneration = 0;//列表重置次数

    String questionnaireId;
    String questionnaireName;
    String startTime;
    String endTime;
    /**
     * Both start empty until a chooser returns a selection.
     */
    String storeIds="";
    String userIds="";


    @Override
    protected void initViews() {
        context=this;
        tvTitle.setText("问卷调查");

        questionnaireId = getIntent().getStringExtra("questionnaireId");
        questionnaireName = getIntent().getStringExtra("questionnaireName");

        txtQuestionnaireName.setText(questionnaireName);

        // Both bounds start as today's date.
        startTime=sf.format(new Date());
        endTime=sf.format(new Date());
        txtSelectStart.setText(startTime);
        txtSelectEnd.setText(endTime);


        adapter = new QuestionnaireQueryListsAdapter(context,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Lets the adapter call onLoadMoreRequested when the end of the list is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);//开启加载更多的监听
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recy_drawable)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's model and the questionnaire name are handed to
                // QuestionnaireQueryDetailsActivity, which builds its header from them.
                QuestionnaireQueryListModel model = (QuestionnaireQueryListModel) adapter.getData().get(position);
                Intent i=new Intent(context,QuestionnaireQueryDetailsActivity.class);
                i.putExtra("model",model);
                i.putExtra("questionnaireName",questionnaireName);
                startActivity(i);
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The order matters. The generation is bumped first so any in-flight response is
                // discarded; then the list restarts at offset 0 with an emptied adapter before the
                // new request is made.
                listGeneration++;
                skipCount = 0;
                adapter.setNewData(new ArrayList<>());
                getQuestionnaireLists();
            }
        });

    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireLists();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode="+requestCode );
        Log.e(TAG, "onActivityResult: resultCode="+resultCode );
        // Any OK result resets and reloads the list. Request 1001 brings back userIds and 1002
        // brings back storeIds; a null data leaves the previous filter in place.
        if(resultCode==RESULT_OK){

            if(requestCode==1001 && data!=null){
                 userIds = data.getStringExtra("userIds");
            }
            if(requestCode==1002 && data!=null){
                storeIds= data.getStringExtra("storeIds");
            }
            listGeneration++;
            skipCount = 0;
            adapter.setNewData(new ArrayList<>());
            getQuestionnaireLists();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_questionnaire_select_user:
                Intent intentUser=new Intent(this,QuestionnaireQueryChooseUserActivity.class);
                intentUser.putExtra("userIds",userIds);
                // The current selection goes along to the chooser. The result comes back through
                // onActivityResult with request code 1001.
                startActivityForResult(intentUser,1001);
                break;
            case R.id.txt_questionnaire_select_store:
                Intent intentStore=new Intent(this,QuestionnaireQueryChooseStoreActivity.class);
                intentStore.putExtra("storeIds",storeIds);
                startActivityForResult(intentStore,1002);
                break;
            case R.id.txt_questionnaire_select_start:
                // Both date labels open the same picker; remembering the clicked view lets
                // onDateSet update the matching bound.
                showTime();
                this.view = view;
                break;

            case R.id.txt_questionnaire_select_end:
                showTime();
                this.view = view;
                break;

            default:
                break;
        }

    }


    private void getQuestionnaireLists() {
        if (isFinishing()) return;

        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        // Captured for each request and compared in both callbacks against the current
        // listGeneration.
        final int generation = listGeneration;

        Log.e(TAG, "getQuestionnaireLists: questionnaireId="+questionnaireId );
        Log.e(TAG, "getQuestionnaireLists: storeIds="+storeIds );
        Log.e(TAG, "getQuestionnaireLists: userIds="+userIds );
        Log.e(TAG, "getQuestionnaireLists: startTime="+startTime );
        Log.e(TAG, "getQuestionnaireLists: endTime="+endTime );
        service.getQuestionnaireListsByParams(true, pageSize, skipCount,questionnaireId,storeIds,userIds,startTime,endTime, new Callback<CommonModel<ListCommon<List<QuestionnaireQueryListModel>>>>() {

            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryListModel>>> model, Response response) {
                // A stale response is dropped before it touches the dialog, spinner or adapter, so
                // it cannot add rows from an old filter or offset.
                if (generation != listGeneration) {
                    return;
                }


                Log.e(TAG, "getQuestionnaireLists===" + new Gson().toJson(model));
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(swipe != null){
                    swipe.setRefreshing(false);//刷新完成
                }

                int mCode = model.getStatus();
                if (200 == mCode) {
                    List<QuestionnaireQueryListModel> list = model.getContent().getList();
                    // Example with pageSize 20: the first page has skipCount 0, so an empty result
                    // shows the no-data toast. At skipCount 40, an empty result only ends loading.
                    if (list == null||list.isEmpty()) {//没有更多了！
                        if (skipCount < pageSize) {//第一页即无数据
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        adapter.loadMoreEnd();//禁止继续加载
                    } else {
                        // Rows are appended, because every reset has already emptied the adapter.
                        // A page shorter than pageSize, such as 7 of 20, marks the end, while a
                        // full page allows another load-more.
                        adapter.addData(list);

                        if (list.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                } else if (403 == mCode) {
                    // 403 sends the user to LoginWorkBenchActivity and closes this screen. 201 and
                    // 500 show the server message. Other statuses only stop the dialog and
                    // spinner.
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
                if (generation != listGeneration) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(swipe != null){
                    swipe.setRefreshing(false);
                }
                // Undoes the offset step made by onLoadMoreRequested so a retry asks for the same
                // page; for example, 40 goes back to 20. A failed first page leaves 0 untouched.
                if (skipCount >= pageSize) {
                    skipCount -= pageSize;
                }
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }

        });
    }

    private void showTime() {
        // The picker allows dates from 365 days before to 365 days after now (31,536,000,000 ms
        // each way) and shows only year, month and day.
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
                .setMinMillseconds(System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12).build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Reformats the picked instant with sf, so any time of day is dropped.
        String time = sf.format(new Date(millseconds));
        if (view.getId()==R.id.txt_questionnaire_select_start){
            txtSelectStart.setText(time);
            startTime=time;
        }
        if (view.getId()==R.id.txt_questionnaire_select_end){
            txtSelectEnd.setText(time);
            endTime=time;
        }
        // Any date pick resets and reloads with the new range, the same way a pull-to-refresh
        // does.
        listGeneration++;
        skipCount = 0;
        adapter.setNewData(new ArrayList<>());
        getQuestionnaireLists();
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset advance and the request run 500 ms later on the view's message queue, not
        // directly inside the adapter's callback.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize;
                getQuestionnaireLists();
            }}, 500);
    }

   

}
