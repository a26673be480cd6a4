/*
 * Renders one multiple-choice questionnaire question from a FeedListModel and collects its answer.
 * It inflates its layout and binds the four view fields through ButterKnife. It then adds one
 * CheckBox for each non-empty option A to F and ticks the ones whose label appears in the saved
 * answer. A listener hears about user ticks, and setCheckBoxChecked can replay the ticks already
 * present. getDetailModel and getFeedListModel both build the answer by joining the checked labels
 * with ";". A question with a parent id starts hidden, and a hidden question always reports an
 * empty answer.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

/**
 * @类名 问卷多选框题型本地视图
 */

public class ViewCheckBox extends LinearLayout {
    /**
     * Log tag used by getDetailModel.
     */
    private static final String TAG = ViewCheckBox.class.getSimpleName();
    /**
     * Package-private so the generated ViewCheckBox$$ViewInjector can assign them; they stay null
     * until ButterKnife.inject runs.
     */
    TextView tvNum;
    TextView tvTitle;
    TextView tvType;
    LinearLayout linearCheckbox;

    /**
     * Reset to true at the start of each getDetailModel call. It turns false only when the
     * question is required, visible and nothing is checked.
     */
    private boolean isNecessary = true;
    private FeedListModel feedListModel;
    /**
     * Created once in initData and mutated on every getDetailModel call, so callers always get
     * back the same instance.
     */
    private FeedBackDetailModel detailModel;
    /**
     * Decides whether the question-number label is shown; it is read in initView.
     */
    private boolean isShowNo = true;
    /**
     * May stay null, in which case tick changes are not forwarded anywhere.
     */
    private OnCheckChangeListener mOnCheckChangeListener;
    /**
     * Receives the new checked state, the trimmed box label such as "A.xxx", and this view's
     * question model.
     */
    public interface OnCheckChangeListener {
      public  void  onCheckChanged(boolean isCheck, String text, FeedListModel feedDetailModel);
    }

    /**
     * Fields must be stored before initView and initData run, because both read them. initView
     * must come first so the bound views exist when initData fills them.
     */
    public ViewCheckBox(Context context,FeedListModel feedListModel,boolean isShowNo) {
        super(context);
        this.feedListModel = feedListModel;
        this.isShowNo = isShowNo;
        initView();
        initData();
    }

    /**
     * Inflating with this as the root attaches the layout as a child; inject must follow, or the
     * required views would not be found.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_report_checkbox, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        // Any value other than true hides the number label and frees its space.
        tvNum.setVisibility(isShowNo==true?View.VISIBLE:View.GONE);
    }

    /**
     * With a null model, only detailModel is created and no option boxes are added.
     */
    private void initData() {
        detailModel = new FeedBackDetailModel();
        if(feedListModel!=null) {
            // Any non-empty parent id marks a sub-question, which starts out GONE.
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                setVisibility(View.GONE);
            }
            // For a required question, a red "*" is appended. Content "Brand" gives "Brand*" with
            // l = 6, so the span 5..6 covers only the asterisk.
            if(feedListModel.getNecessary()){
                int l = (feedListModel.getContent()+"*").length();
                Spannable word2 = new SpannableStringBuilder(feedListModel.getContent()+"*");
                // 只设置部分字体的颜色，需要哪部分标红参数就写哪部分
                word2.setSpan(new ForegroundColorSpan(Color.RED), l - 1, l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置颜色
                tvTitle.setText(word2);
            }else {
                tvTitle.setText(feedListModel.getContent());
            }
            // Shows the prefix "问题 " followed by the question's sort value.
            tvNum.setText("问题 " + feedListModel.getSort());
            tvType.setText("多选");
            // The saved answer holds checked labels joined by ";", the same format getDetailModel
            // builds.
            String answer = feedListModel.getAnswer();
            // Each box is labelled "A." plus the option text and is ticked if the saved answer
            // contains that label. For example, the answer "A.Yes;C.No" ticks the A and C boxes.
            if(!TextUtils.isEmpty(feedListModel.getA())){
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText("A." + feedListModel.getA());
                linearCheckbox.addView(checkBox);
                if(answer.contains(checkBox.getText().toString().trim())){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                // When the shared visit status equals "5001030", every box is disabled and the
                // question becomes read-only.
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setEnabled(true);
                }
                // The listener is attached only after the initial check state is set, so
                // pre-filled answers do not fire onCheckChanged; setCheckBoxChecked replays them
                // on demand.
                checkBoxSetListener(checkBox);
            }
            // B to F repeat the A pattern. Empty options are skipped, so a box's child index need
            // not match its letter.
            if(!TextUtils.isEmpty(feedListModel.getB())){
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText("B." + feedListModel.getB());
                linearCheckbox.addView(checkBox);
                if(answer.contains(checkBox.getText().toString().trim())){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setEnabled(true);
                }

                checkBoxSetListener(checkBox);
            }
            if(!TextUtils.isEmpty(feedListModel.getC())){
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText("C." + feedListModel.getC());
                linearCheckbox.addView(checkBox);
                if(answer.contains(checkBox.getText().toString().trim())){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setEnabled(true);
                }

                checkBoxSetListener(checkBox);
            }
            if(!TextUtils.isEmpty(feedListModel.getD())){
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText("D." + feedListModel.getD());
                linearCheckbox.addView(checkBox);
                if(answer.contains(checkBox.getText().toString().trim())){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setEnabled(true);
                }

                checkBoxSetListener(checkBox);
            }
            if(!TextUtils.isEmpty(feedListModel.getE())){
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText("E." + feedListModel.getE());
                linearCheckbox.addView(checkBox);
                if(answer.contains(checkBox.getText().toString().trim())){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setEnabled(true);
                }

                checkBoxSetListener(checkBox);
            }
            if(!TextUtils.isEmpty(feedListModel.getF())){
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText("F." + feedListModel.getF());
                linearCheckbox.addView(checkBox);
                if(answer.contains(checkBox.getText().toString().trim())){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setEnabled(true);
                }

                checkBoxSetListener(checkBox);
            }
        }
    }

    /**
     * The label passed on is trimmed, matching the form stored in answers.
     */
    private void checkBoxSetListener(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnCheckChangeListener != null) {
                    mOnCheckChangeListener.onCheckChanged(isChecked,buttonView.getText().toString().trim(),feedListModel);
                }
            }
        });
    }
    /**
     * Reports every currently ticked box to the listener as checked, for example after a listener
     * has been set. The cast holds because initData adds only CheckBoxes to linearCheckbox.
     */
    public void setCheckBoxChecked(){
        for (int i = 0; i < linearCheckbox.getChildCount(); i++) {
            CheckBox childAt = (CheckBox)linearCheckbox.getChildAt(i);
            if(childAt.isChecked()){
                if (mOnCheckChangeListener != null) {
                    mOnCheckChangeListener.onCheckChanged(true,childAt.getText().toString().trim(),feedListModel);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; it affects only changes made after this call.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mOnCheckChangeListener = listener;
    }

    /**
     * Copies the question's id, content, type and required flag, then fills the answer from the
     * ticked boxes. It may show a toast and clear isNecessary as a side effect.
     */
    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String checkStr = "";
        // Boxes are visited in the order they were added, so labels come out in option order.
        for (int i = 0; i < linearCheckbox.getChildCount(); i++) {
            CheckBox childAt = (CheckBox)linearCheckbox.getChildAt(i);
            if(childAt.isChecked()){
                checkStr += childAt.getText().toString().trim()+";";
            }
        }
        Log.e(TAG, "getDetailModel: checkStr~"+checkStr);
        // Removes the trailing separator, so "A.Red;C.Blue;" becomes "A.Red;C.Blue". An empty
        // string stays empty.
        if(checkStr.length() > 1){
            checkStr = checkStr.substring(0,checkStr.length()-1);
        }
        Log.e(TAG, "getDetailModel: checkStr="+checkStr );
        // The required-answer check applies only while the view is visible, so hidden
        // sub-questions never block submission.
        if (feedListModel.getNecessary()&&getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(checkStr)) {
                Util.toastMsg("请完成必填项的填报再提交！");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(checkStr);
            }
        } else {
            if (TextUtils.isEmpty(checkStr)) {
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(checkStr);
            }
        }
        // Runs after both branches, so a hidden view's answer is always cleared, whatever was
        // ticked.
        if(getVisibility() == View.GONE){
            //若当前视图隐藏，则清除答案换取detailModel
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Runs getDetailModel only for its side effect on isNecessary, so calling this can also show
     * the missing-answer toast.
     */
    public boolean getNecessary() {
        getDetailModel();
        return isNecessary;
    }

    /**
     * Writes the joined checked labels and the visible flag back into the model passed to the
     * constructor, changing the caller's object in place.
     */
    public FeedListModel getFeedListModel(){
        String s = "";
        for (int i = 0; i < linearCheckbox.getChildCount(); i++) {
            CheckBox childAt = (CheckBox)linearCheckbox.getChildAt(i);
            if(childAt.isChecked()){
                s += childAt.getText().toString().trim()+";";
            }
        }
        if(s.length() > 1){
            s = s.substring(0,s.length()-1);
        }
        feedListModel.setAnswer(s);
        feedListModel.setContent(feedListModel.getContent());
        // A hidden question is marked not visible and its answer cleared, mirroring
        // getDetailModel.
        if(getVisibility() == View.VISIBLE){
            feedListModel.setVisible(true);
        }else {
            feedListModel.setVisible(false);
            feedListModel.setAnswer("");
        }
        return feedListModel;
    }
}
