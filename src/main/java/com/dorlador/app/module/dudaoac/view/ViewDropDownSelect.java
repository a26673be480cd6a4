/*
 * Renders one survey question as a title plus an edit field whose value is picked from a dialog of
 * options loaded from the server. The constructor inflates and binds the views, then starts an
 * asynchronous queryCommTypeList request; until its callback fills items, tapping the field only
 * shows a toast. getDetailModel copies the question fields and the trimmed chosen text into one
 * reused FeedBackDetailModel. getNecessary runs getDetailModel and reports whether a required,
 * visible question was answered.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.util.Util;

public class ViewDropDownSelect extends LinearLayout {
    TextView tvNum;
    TextView tvTitle;
    EditText editType;
    private static final String TAG = ViewDropDownSelect.class.getSimpleName();
    /**
     * Option labels for the dialog, index-aligned with commTypeModels after filtering; stays null
     * until a status-200 response arrives.
     */
    private String[] items;
    private List<CommTypeModel> commTypeModels;
    /**
     * Reset to true at the start of every getDetailModel call, so it reflects only the latest
     * check.
     */
    private boolean isNecessary = true;//判断必填项是否填报

    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    private boolean isShowNo = true;
    private Context context;

    public ViewDropDownSelect (Context context, FeedListModel question, boolean isShowNo) {
        super(context);
        this.context = context;
        feedListModel = question;
        this.isShowNo = isShowNo;
        // initView must run first because initData writes into the views that ButterKnife.inject
        // assigns.
        initView();
        initData();
    }

    private void initView () {
        inflate(getContext(), R.layout.view_report_dropdown_select, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        tvNum.setVisibility(isShowNo ? VISIBLE : GONE);
        editType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                // Covers both a tap before getType's callback has run and a response that left no
                // usable options.
                if (items != null && items.length > 0) {
                    showType();
                } else {
                    Util.toastMsg("数据为空，请联系管理员");
                }
            }
        });
    }

    private void initData () {
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            // The request is asynchronous, so initData and the constructor return before items is
            // filled.
            getType();
            // Questions with a parent id start hidden; while GONE they skip the required check and
            // submit "".
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                setVisibility(View.GONE);
            }
            //处理必填项
            if (feedListModel.getNecessary()) {
                // Appends an asterisk and colours only that last character red, e.g. "Name"
                // becomes "Name*" with the span covering index 4 to 5.
                String str = feedListModel.getContent() + "*";
                Spannable redSpannable = new SpannableStringBuilder(str);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(redSpannable);
            } else {
                tvTitle.setText(feedListModel.getContent());
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            // Written as constant.equals, so a null visitStatus leaves the field enabled.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {//该状态下不可修改
                editType.setEnabled(false);
            }
        }
    }

    private void getType () {
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList(feedListModel.getQuestionType(), feedListModel.getKeyboardType(), new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success (CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getVacationType listCommonModel = " + new Gson().toJson(listCommonModel));
                // Any other status, like a network failure, leaves items null, so taps keep
                // showing the empty-data toast.
                if (200 == listCommonModel.getStatus()) {//查询成功
                    commTypeModels = listCommonModel.getContent();
                    // Drops options with an empty sub-type code and restarts the scan after each
                    // removal: for codes ["", "A", ""] the first is removed, i resets to -1 and
                    // then 0, "A" passes, the last is removed, and the list ends as ["A"].
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                            commTypeModels.remove(i);
                            i = -1;
                        }
                    }
                    items = new String[commTypeModels.size()];//数组

                    // Pre-fills the field with a label equal to the stored answer; if several
                    // labels match, the last one stays shown.
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        items[i] = commTypeModels.get(i).getSubTypeName();
                        if (feedListModel.getAnswer().equals(items[i])) {
                            editType.setText(items[i]);
                        }
                    }
                }
            }

            @Override
            public void failure (RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void showType () {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // which is the tapped row index, and it maps straight into items because the dialog is
        // built from that same array.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                editType.setText(items[which]);
                Log.e(TAG, "onClick: items[which]=" + items[which]);
            }
        });
        builder.create().show();
    }

    /**
     * Mutates and returns the same detailModel instance on every call, so a caller holding an
     * earlier result sees the new values.
     */
    public FeedBackDetailModel getDetailModel () {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());

        // Trimmed, so an answer of only spaces counts as empty.
        String answer = editType.getText().toString().trim();
        Log.e(TAG, "getDetailModel: typeStr=" + answer);

        // Only a required, visible question shows the toast and clears isNecessary; otherwise the
        // trimmed text or "" is stored without complaint.
        if (feedListModel.getNecessary() && getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(answer)) {
                Util.toastMsg("请完成必填项的填报再提交！");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(answer);
            }
        } else {
            if (TextUtils.isEmpty(answer)) {
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(answer);
            }
        }
        // Runs after both branches, so a hidden question submits "" even if text was entered
        // before it was hidden.
        if (getVisibility() == GONE) {
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Calls getDetailModel in full, so checking also refreshes detailModel and may show the toast.
     */
    public boolean getNecessary () {
        getDetailModel();
        return isNecessary;
    }
}
