/*
 * Lets the user pick users from a paged, searchable list and returns the picked ids to the caller
 * as a semicolon-joined "userIds" result extra. The starting selection comes in through the same
 * extra. Each page is fetched through the service with a skip offset, and the result is merged
 * into the adapter, with check marks decided by the incoming ids, the select-all box and whether
 * search text is present. Editing the search text, clearing it and loading more all go through
 * getQuestionnaireUsers. These paths share skipCount and requestSeq, so a response only counts if
 * no newer request has started. A failed load rolls the offset back so that the same page is
 * fetched again.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryUsersAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryUserModel;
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

@InjectLayout(R.layout.activity_questionnaire_query_choose_user)
public class QuestionnaireQueryChooseUserActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "QuestionnaireQueryChooseUserActivity";
    LinearLayout layoutQuestionnaire;
    TextView tvTitle;
    TextView tvCommit;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    LinearLayout layoutChooseAll;
    CheckBox checkBoxAll;
    TextView tvChooseStatus;
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog dialog;
    private QuestionnaireQueryUsersAdapter adapter;
    private String searchStr;
    private int pageSize = 20;
    /**
     * Offset of the next page to request; it grows by pageSize per load-more, e.g. 0, 20, 40.
     */
    private int skipCount = 0;
    private Context context;
    /**
     * Semicolon-joined ids, read from the caller and written back on commit. Checking the
     * select-all box sets this to empty, and while it is empty the box decides every loaded row's
     * check state.
     */
    private String userIds = "";
    /**
     * Set only when the choose-all row is tapped. An uncheck with this true clears every row; an
     * uncheck caused by deselecting one row leaves the other rows as they are.
     */
    private boolean isAllTextViewClick = false;
    private boolean isHasSearch = false;
    /**
     * Incremented per request; a callback whose captured seq differs from it is ignored.
     */
    private int requestSeq = 0;

    /**
     * Ids from the incoming extra; loaded rows whose id matches are pre-checked.
     */
    private List<String> selectIds = new ArrayList<>();

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("提报人");
        tvCommit.setText("确定");
        userIds = getIntent().getStringExtra("userIds");
        // String.split drops trailing empty strings, so "7;9;" yields just "7" and "9".
        String[] idsArray = userIds.split(";");
        for (String id : idsArray) {
            selectIds.add(id);
        }
        if (userIds != null && !userIds.isEmpty()) {
            checkBoxAll.setChecked(false);
        }
        tvChooseStatus.setTextColor(checkBoxAll.isChecked() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));

        adapter = new QuestionnaireQueryUsersAdapter(this, new ArrayList<QuestionnaireQueryUserModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling to the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit clears the list and restarts paging from offset 0. While search text is
            // present, every row loaded arrives unchecked.
            @Override
            public void afterTextChanged(Editable s) {
                dialog.show();
                isHasSearch = s.length() > 0;
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    // The choose-all row is shown only without search text, so select-all never
                    // applies to a filtered list.
                    layoutChooseAll.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    layoutChooseAll.setVisibility(View.GONE);
                    checkBoxAll.setChecked(false);
                }
                skipCount = 0;
                adapter.setNewData(new ArrayList<QuestionnaireQueryUserModel>());
                getQuestionnaireUsers();
            }
        });
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing userIds makes the later pages arrive checked as well, through the
                // select-all rule in success.
                if (isChecked) {
                    userIds = "";
                    adapter.setAllCheckOrUnCheck(true);
                } else if (isAllTextViewClick) {
                    adapter.setAllCheckOrUnCheck(false);
                }
                tvChooseStatus.setTextColor(isChecked ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionnaireQueryUserModel userModel = (QuestionnaireQueryUserModel) adapter.getData().get(position);
                Log.e(TAG, "onItemClick: position=" + position);
                Log.e(TAG, "onItemClick: userModel.getUserName()=" + userModel.getUserName());
                Log.e(TAG, "onItemClick: userModel.isCheck()=" + userModel.isCheck());
                // The model is flipped in place and only that row is redrawn.
                userModel.setCheck(!userModel.isCheck());
                adapter.notifyItemChanged(position);
                if (userModel.isCheck()) {
                    // isAllSelect looks only at rows loaded so far, so checking the last unchecked
                    // loaded row ticks the box.
                    if (isAllSelect()) {
                        checkBoxAll.setChecked(true);
                    }
                } else {
                    // Clearing the flag first makes the listener keep the other rows' checks when
                    // the box unchecks.
                    isAllTextViewClick = false;
                    checkBoxAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireUsers();
    }

    /**
     * Reached through the injected click listeners; it branches on the clicked view's id.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_questionnaire_choose_all:
                isAllTextViewClick = true;
                // Toggling fires the checked listener, which with the flag set checks or clears
                // every loaded row.
                checkBoxAll.setChecked(!checkBoxAll.isChecked());
                Log.e(TAG, "onClick: checkBoxAll.isChecked()=" + checkBoxAll.isChecked());
                break;
            case R.id.layout_questionnaire:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.clearBtn:
                InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                methodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                // setText fires afterTextChanged, which already starts a request; the request
                // issued below takes a higher sequence number, so only its response is used.
                searchContent.setText("");
                isAllTextViewClick = false;
                checkBoxAll.setChecked(false);
                skipCount = 0;
                adapter.setNewData(new ArrayList<QuestionnaireQueryUserModel>());
                dialog.show();
                getQuestionnaireUsers();
                break;
            case R.id.re_search:
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                ims.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.toolbar_tv_commit:
                // With no search text and the box checked, an empty string is returned. Otherwise
                // the checked ids of the loaded rows are joined, each followed by ";", e.g.
                // checked ids 7 and 9 give "7;9;".
                if (searchContent.getText().toString().trim().isEmpty()) {
                    if (checkBoxAll.isChecked()) {
                        userIds = "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0, length = adapter.getData().size(); i < length; i++) {
                            QuestionnaireQueryUserModel userModel = adapter.getData().get(i);
                            if (userModel.isCheck()) {
                                builder.append(userModel.getUserId());
                                builder.append(";");
                            }
                        }
                        userIds = builder.toString();
                    }
                } else {
                    // With search text, only checked rows of the filtered list are returned, even
                    // though they arrive unchecked after each reload.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0, length = adapter.getData().size(); i < length; i++) {
                        QuestionnaireQueryUserModel userModel = adapter.getData().get(i);
                        if (userModel.isCheck()) {
                            builder.append(userModel.getUserId());
                            builder.append(";");
                        }
                    }
                    Log.e(TAG, "onClick: builder.toString()=" + builder.toString());
                    userIds = builder.toString();
                }
                Log.e(TAG, "onClick: userIds=" + userIds);
                Intent intent = new Intent();
                intent.putExtra("userIds", userIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 500 ms delay the offset is advanced before the fetch; onLoadFailed undoes the
        // advance if the fetch fails.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize;
                getQuestionnaireUsers();
            }
        }, 500);
    }

    private void getQuestionnaireUsers() {
        // Prevents a delayed load-more from firing a request after the activity has begun
        // finishing.
        if (QuestionnaireQueryChooseUserActivity.this.isFinishing())
            return;
        // Captured by the callback to detect whether a newer request replaced this one.
        final int seq = ++requestSeq;
        searchStr = searchContent.getText().toString().trim();
        Log.e(TAG, "getQuestionnaireUsers: searchStr=" + searchStr);
        com.dorlador.app.module.dudaoac.service.Service service = ZillaApi.NormalRestAdapter.create(com.dorlador.app.module.dudaoac.service.Service.class);
        service.getQuestionnaireUsers(true, pageSize, skipCount, searchStr, new Callback<CommonModel<ListCommon<List<QuestionnaireQueryUserModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryUserModel>>> commonModel, Response response) {
                // A stale response leaves the dialog showing; the newer request's callback
                // dismisses it.
                if (seq != requestSeq) {
                    return;
                }
                Log.e(TAG, "getQuestionnaireUsers===" + new Gson().toJson(commonModel));
                if (dialog != null) {
                    dialog.dismiss();
                }
                int status = commonModel.getStatus();
                if (200 == status) {
                    List<QuestionnaireQueryUserModel> userModels = commonModel.getContent().getList();
                    if (userModels != null && !userModels.isEmpty()) {
                        // These rules run in order and the last to apply wins. First, ids passed
                        // in are pre-checked. Then, with no userIds, the select-all box decides.
                        // Finally, search text forces the row unchecked.
                        for (QuestionnaireQueryUserModel model : userModels) {
                            for (String id : selectIds) {
                                if (model.getUserId().equals(id)) {
                                    model.setCheck(true);
                                }
                            }
                            if (userIds == null || userIds.isEmpty()) {
                                if (checkBoxAll.isChecked()) {
                                    model.setCheck(true);
                                } else {
                                    model.setCheck(false);
                                }
                            }
                            if (isHasSearch) {
                                model.setCheck(false);
                            }
                        }

                        adapter.addData(userModels);
                        // A short page means the end, e.g. 13 rows with pageSize 20 ends paging; a
                        // full page of 20 allows another load.
                        if (userModels.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // The toast appears only for an empty first page (skipCount 0); an empty
                        // later page just ends paging.
                        if (skipCount < pageSize) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                Util.toastMsg("暂无数据，请确认输入的提报人姓名");
                            }
                        }
                        adapter.loadMoreEnd();
                    }
                } else if (403 == status) {
                    // Status 403 sends the user to the login screen and closes this one without
                    // rolling back the offset.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
                // Every status except 200 and 403, including 201, 500 and any unlisted code,
                // counts as a failed load.
                if (200 != status && 403 != status) {
                    onLoadFailed();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (seq != requestSeq) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                ZillaApi.dealNetError(retrofitError);
                retrofitError.printStackTrace();
                onLoadFailed();
            }
        });
    }

    /**
     * Undoes the load-more advance, e.g. a failed fetch at 40 goes back to 20 so a retry requests
     * the same page; at 0 it stays 0.
     */
    private void onLoadFailed() {
        if (skipCount >= pageSize) {
            skipCount -= pageSize;
        }
        adapter.loadMoreFail();
    }

    /**
     * Returns true for an empty list, since no row is unchecked.
     */
    private boolean isAllSelect() {
        for (QuestionnaireQueryUserModel model : adapter.getData()) {
            if (!model.isCheck())
                return false;
        }
        return true;
    }

}
