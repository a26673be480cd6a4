/*
 * Renders one questionnaire question whose answer is a time taken from the server. Pressing the
 * button calls getTime, which on success writes the returned time into the button and locks it.
 * The button's text is the stored answer, and the placeholder "记录时间" counts as no answer. As in
 * the checkbox question, sub-questions with a parent id start hidden, and getDetailModel clears
 * their answer.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.service.ProductService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.util.Util;

/**
 * @类名 问卷时间控件视图
 */

public class ViewCurrentDate extends LinearLayout {
    /**
     * Bound by the generated ViewCurrentDate$$ViewInjector; null until ButterKnife.inject runs.
     */
    TextView tvNum;
    TextView tvTitle;
    Button btnStart;

    /**
     * Reset to true by each getDetailModel call, and set to false when a required, visible
     * question has no recorded time.
     */
    private boolean isNecessary = true;
    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    private boolean isShowNo = true;

    /**
     * The model and isShowNo must be set before initView and initData, which read them in that
     * order.
     */
    public ViewCurrentDate(Context context,FeedListModel feedListModel,boolean isShowNo) {
        super(context);
        this.feedListModel = feedListModel;
        this.isShowNo = isShowNo;
        initView();
        initData();
    }

    /**
     * Inject must follow inflate so the bound views exist before they are used below.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_report_current_date, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);

        tvNum.setVisibility(isShowNo==true?View.VISIBLE:View.GONE);
        // Each click sends a request to the server; after a success the button is disabled, so no
        // more requests can follow from it.
        btnStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getTime();
            }
        });
    }

    /**
     * Same required-star title and hidden sub-question handling as the checkbox view.
     */
    private void initData() {
        detailModel = new FeedBackDetailModel();
        if(feedListModel!=null) {
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                setVisibility(View.GONE);
            }
            if(feedListModel.getNecessary()){
                int l = (feedListModel.getContent()+"*").length();
                Spannable word2 = new SpannableStringBuilder(feedListModel.getContent()+"*");
                // 只设置部分字体的颜色，需要哪部分标红参数就写哪部分
                word2.setSpan(new ForegroundColorSpan(Color.RED), l - 1, l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置颜色
                tvTitle.setText(word2);
            }
            else {
                tvTitle.setText(feedListModel.getContent());
            }
            tvNum.setText("问题 " + feedListModel.getSort());

            String answer = feedListModel.getAnswer();
            // A stored answer is shown as the button text, and the button is grayed and locked so
            // the time cannot be re-recorded.
            if(!answer.isEmpty()){
                btnStart.setText(answer);
                btnStart.setEnabled(false);
                btnStart.setBackgroundResource(R.drawable.btn_current_gray_background);
            }else {
                btnStart.setText("记录时间");
                btnStart.setEnabled(true);
                btnStart.setBackgroundResource(R.drawable.btn_current_background);
            }
            // The "5001030" visit status disables the button even when there is no answer yet.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {
                btnStart.setEnabled(false);
            }
        }
    }
    /**
     * Builds the service from ZillaApi's adapter and asks for the server's current time. A status
     * of 200 puts the content into the button and locks it; any other status shows the server
     * message. A network failure goes to ZillaApi.dealNetError.
     */
    public void getTime(){
        ProductService createService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        createService.queryDateTimeNow(
                new Callback<CommonModel<String>>() {
                    @Override
                    public void success(CommonModel<String> commonModel, Response response) {
                        if (200 == commonModel.getStatus()) {
                            btnStart.setText(commonModel.getContent());
                            btnStart.setEnabled(false);
                            btnStart.setBackgroundResource(R.drawable.btn_current_gray_background);
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    /**
     * The answer is read straight from the button text; empty text or the placeholder label counts
     * as unanswered.
     */
    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String s = btnStart.getText().toString().trim();
        if (feedListModel.getNecessary()&&getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(s) || s.equals("记录时间")) {
                Util.toastMsg("请完成必填项的填报再提交！");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(s);
            }
        } else {
            if (TextUtils.isEmpty(s) || s.equals("记录时间")) {
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(s);
            }
        }
        // A hidden view always reports an empty answer, overriding any recorded time.
        if(getVisibility() == View.GONE){
            //若当前视图隐藏，则清除答案换取detailModel
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Calls getDetailModel only to refresh isNecessary, so it may show the missing-answer toast.
     */
    public boolean getNecessary() {
        getDetailModel();
        return isNecessary;
    }

}
