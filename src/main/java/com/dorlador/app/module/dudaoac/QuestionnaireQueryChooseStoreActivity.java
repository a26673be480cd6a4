/*
 * Shows a paged, searchable list of stores. The user ticks stores and returns the choice as a
 * semicolon-joined "storeIds" extra with RESULT_OK. initViews reads the incoming selection and
 * wires up the adapter, the search watcher, the select-all checkbox and item clicks, and initDatas
 * loads the first page. Every reload goes through getQuestionnaireStores, which pages with
 * skipCount and pageSize. It tags each request with requestSeq so that only the newest response is
 * applied. The checkbox state, storeIds and selectIds together decide whether each fetched row
 * arrives ticked.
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
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryStoresAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryStoreModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.workbench.UserConfig;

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
 * @Description: 问卷查询选择门店
 */
@InjectLayout(R.layout.activity_questionnaire_query_choose_store)
public class QuestionnaireQueryChooseStoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = QuestionnaireQueryChooseStoreActivity.class.getSimpleName();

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

    private Context context;

    /**
     * Rows asked for per request. It is also the step by which skipCount moves forward on
     * load-more and back on failure.
     */
    private int pageSize = 20;
    /**
     * Offset of the next page. It is set to 0 on each new search or clear, raised by pageSize on
     * load-more, and lowered again when a load fails.
     */
    private int skipCount = 0;
    private String searchStr;
    /**
     * Starts as the caller's selection. Checking select-all empties it, which makes later pages
     * follow the checkbox, and commit rebuilds it from the ticked rows.
     */
    private String storeIds = "";

    /**
     * Ids parsed from the incoming selection. Fetched rows whose id matches one of them are
     * pre-ticked.
     */
    private List<String> selectIds;

    private QuestionnaireQueryStoresAdapter adapter;

    /**
     * True only when the select-all row itself was tapped. Unchecking then clears every row, while
     * an uncheck caused by deselecting a single item leaves the other rows ticked.
     */
    private boolean isAllTextViewClick = false;

    /**
     * Raised on each request. A response whose captured seq no longer matches is ignored, so a
     * late reply from an older search cannot add rows to a newer list.
     */
    private int requestSeq = 0;

    @Override
    protected void initViews() {
        context = this;
        selectIds = new ArrayList<>();
        tvTitle.setText("门店");
        tvCommit.setText("确定");
        storeIds = getIntent().getStringExtra("storeIds");
        // String.split drops trailing empty strings, so "12;15;" gives ["12","15"], while "" gives
        // [""], leaving one empty id in selectIds.
        String[] split = storeIds.split(";");
        for (String str : split) {
            selectIds.add(str);
        }

        // Any incoming selection starts with select-all off, so rows are ticked only through
        // selectIds.
        if (storeIds != null && !storeIds.isEmpty()) {
            checkBoxAll.setChecked(false);
        }

        tvChooseStatus.setTextColor(checkBoxAll.isChecked() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
        adapter = new QuestionnaireQueryStoresAdapter(this, new ArrayList<QuestionnaireQueryStoreModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Connects the adapter's end-of-list trigger to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        //LinearLayout的分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        //输入框查询
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic setText("") in the clear button
                // case, and always restarts the list from offset 0.
                dialog.show();
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    layoutChooseAll.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    layoutChooseAll.setVisibility(View.GONE);
                    // While a search is active, the select-all row is hidden and forced off, so a
                    // search can only return rows ticked one by one.
                    checkBoxAll.setChecked(false);
                }
                skipCount = 0;
                adapter.setNewData(new ArrayList<QuestionnaireQueryStoreModel>());
                getQuestionnaireStores();
            }
        });

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Emptying storeIds makes the success handler tick every row on later pages too,
                // not just the rows already loaded.
                if (isChecked) {
                    storeIds = "";
                    adapter.setAllCheckOrUnCheck(true);
                } else {
                    // A programmatic uncheck, after a single row was deselected, skips this step
                    // so the remaining rows keep their ticks.
                    if (isAllTextViewClick) {
                        adapter.setAllCheckOrUnCheck(false);
                    }
                }
                tvChooseStatus.setTextColor(isChecked ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped row. Select-all is then checked only when isAllSelect finds
                // every loaded row ticked, and any deselection turns it off.
                QuestionnaireQueryStoreModel model = (QuestionnaireQueryStoreModel) adapter.getData().get(position);
                model.setCheck(!model.isCheck());
                adapter.notifyItemChanged(position);
                //判断数据中有无未勾选的，如果有则全选按钮为未选中，否则为选中状态
                if (model.isCheck()) {
                    if (isAllSelect()) {
                        checkBoxAll.setChecked(true);
                    }
                } else {
                    isAllTextViewClick = false;
                    checkBoxAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Loads the first page with skipCount still at 0.
        dialog.show();
        getQuestionnaireStores();
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_tv_commit:
                // With no search text, a checked select-all returns an empty string. Otherwise the
                // ticked rows are joined, each id followed by ';'; for example, stores 12 and 15
                // give "12;15;". During a search, only the ticked rows among the search results
                // are returned.
                if (searchContent.getText().toString().trim().isEmpty()) {
                    if (checkBoxAll.isChecked()) {
                        storeIds = "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                            QuestionnaireQueryStoreModel model = adapter.getData().get(i);
                            if (model.isCheck()) {
                                builder.append(model.getStoreId());
                                builder.append(";");
                            }
                        }
                        storeIds = builder.toString();
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                        QuestionnaireQueryStoreModel model = adapter.getData().get(i);
                        if (model.isCheck()) {
                            builder.append(model.getStoreId());
                            builder.append(";");
                        }
                    }
                    storeIds = builder.toString();
                }
                Log.e(TAG, "onClick: storeIds=" + storeIds);
                Intent intent = new Intent();
                intent.putExtra("storeIds", storeIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_questionnaire:
                // Tapping the background hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.re_search:
                // Swaps the collapsed search bar for the editable one and opens the keyboard on
                // it.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.clearBtn:
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // setText("") fires the text watcher, which already reloads. The reload below then
                // raises requestSeq again, so only its response is applied.
                searchContent.setText("");
                isAllTextViewClick = false;
                checkBoxAll.setChecked(false);
                skipCount = 0;
                adapter.setNewData(new ArrayList<QuestionnaireQueryStoreModel>());
                dialog.show();
                getQuestionnaireStores();
                break;
            case R.id.layout_questionnaire_choose_all:
                // Marks the change as coming from the row, so unchecking clears every item, and
                // toggles the checkbox, whose listener does the rest.
                isAllTextViewClick = true;
                checkBoxAll.setChecked(!checkBoxAll.isChecked());
                Log.e(TAG, "onClick: checkBoxAll.isChecked()=" + checkBoxAll.isChecked());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 500 ms, then asks for the next page; for example, skipCount goes from 20 to 40.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount = skipCount + pageSize;
                getQuestionnaireStores();
            }
        }, 500);
    }

    private void getQuestionnaireStores() {
        // A finishing activity sends no request, so no callback touches views that are being torn
        // down.
        if (isFinishing()) {
            return;
        }
        searchStr = searchContent.getText().toString().trim();
        // The sequence number is captured in the callback so it can be compared against the newest
        // request when the reply arrives.
        final int seq = ++requestSeq;
        ZillaApi.NormalRestAdapter.create(Service.class).getQuestionnaireStores(true, pageSize, skipCount, searchStr, new Callback<CommonModel<ListCommon<List<QuestionnaireQueryStoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryStoreModel>>> listCommonModel, Response response) {
                if (seq != requestSeq) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // 200 carries data. 403 clears auto-login and sends the user to the login screen.
                // 201 and 500 show the server's message; any status but 200 and 403 fails the page load.
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<QuestionnaireQueryStoreModel> list = listCommonModel.getContent().getList();
                    if (list != null && !list.isEmpty()) {
                        for (QuestionnaireQueryStoreModel model : list) {
                            // Rows whose id was in the incoming selection arrive ticked.
                            for (String str : selectIds) {
                                if (model.getStoreId().equals(str)) {
                                    model.setCheck(true);
                                }
                            }
                            // With no stored selection, the select-all checkbox decides each row's
                            // tick, overriding the match above.
                            if (storeIds == null || storeIds.isEmpty()){
                                if (checkBoxAll.isChecked()) {
                                    model.setCheck(true);
                                } else {
                                    model.setCheck(false);
                                }
                            }
                            // Search results always arrive unticked, whatever the earlier rules
                            // chose.
                            if (searchStr != null && !searchStr.isEmpty()) {
                                model.setCheck(false);
                            }
                        }
                        adapter.addData(list);

                        int size = list.size();
                        // A short page means no more data: 13 rows against a pageSize of 20 ends
                        // paging, while a full 20 leaves load-more enabled.
                        if (size < pageSize) {
                            adapter.loadMoreEnd();          //显示没有加载更多
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty reply toasts only for the first page, where skipCount is 0; a
                        // later empty page just ends paging.
                        if (skipCount < pageSize) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Toast.makeText(QuestionnaireQueryChooseStoreActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                Util.toastMsg("暂无数据，请确认输入的门店关键字/门店编号");
                            }
                        }
                        adapter.loadMoreEnd();
                    }
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
                // Undoes the offset step that load-more took. A failure at skipCount 40 goes back
                // to 20, so the next load-more asks for 40 again; at 0 nothing is subtracted.
                if (200 != status && 403 != status) {
                    if (skipCount >= pageSize) {
                        skipCount -= pageSize;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (seq != requestSeq) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Network errors roll back the offset in the same way as failing statuses, so
                // retrying asks for the same page.
                if (skipCount >= pageSize) {
                    skipCount -= pageSize;
                }
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Looks only at rows already loaded, and returns true when the list is empty.
     */
    private boolean isAllSelect() {
        for (QuestionnaireQueryStoreModel model : adapter.getData()) {
            if (!model.isCheck()) {
                return false;
            }
        }
        return true;
    }

}
