/*
 * Shows one free-text survey question: the constructor inflates the layout, injects the title,
 * number and answer widgets, then fills them from the FeedListModel, marking a required title with
 * a red asterisk and hiding child questions. getDetailModel copies the trimmed answer into one
 * reused FeedBackDetailModel, showing a toast when a required, visible answer is empty, and
 * getNecessary runs it to report that result.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

/**
 * 纯文字类型 自定义View
 */
public class ViewPureText extends LinearLayout {
    private static final String TAG = "ViewPureText";

    // 由 ViewPureText$$ViewInjector 注入
    TextView tvNum;
    TextView tvTitle;
    EditText editContent;

    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    private boolean isShowNo = true;
    private boolean isNecessary = true;

    /**
     * initView must come before initData, which writes into the injected widgets.
     */
    public ViewPureText(Context context, FeedListModel feedListModel, boolean isShowNo) {
        super(context);
        this.feedListModel = feedListModel;
        this.isShowNo = isShowNo;
        initView();
        initData();
    }

    /**
     * 初始化操作
     */
    private void initView() {
        inflate(getContext(), R.layout.view_report_pure_text, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        tvNum.setVisibility(isShowNo ? View.VISIBLE : View.GONE);
    }

    /**
     * 框架赋值
     */
    private void initData() {
        detailModel = new FeedBackDetailModel();
        // With a null model the widgets keep their layout defaults.
        if (feedListModel != null) {
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                setVisibility(View.GONE);
            }
            if (feedListModel.getNecessary()) {
                String strTitle = feedListModel.getContent() + "*";
                SpannableStringBuilder builder = new SpannableStringBuilder(strTitle);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, strTitle.length() - 1, strTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(builder);
            } else {
                tvTitle.setText(feedListModel.getContent());
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            editContent.setText(feedListModel.getAnswer());
            // Under this visit status the answer field is read-only.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {
                editContent.setEnabled(false);
            }
        }

    }

    /**
     * 获取输入框中的答案
     *
     * @return
     */
    public FeedBackDetailModel getDetailModel() {
        // Reset first so that only the current answer decides the flag; whitespace-only text
        // counts as empty after trimming.
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String answer = editContent.getText().toString().trim();
        if (feedListModel.getNecessary() && getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(answer)) {
                // The toast fires on every call that finds the answer empty, including each call
                // made through getNecessary.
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
        // A hidden question always reports an empty answer, whatever was typed.
        if (getVisibility() == View.GONE) {
            detailModel.setAnswer("");
        }

        return detailModel;
    }

    /**
     * False only when the question is required, visible and has an empty trimmed answer.
     */
    public boolean getNecessary() {
        getDetailModel();
        return isNecessary;
    }

}
