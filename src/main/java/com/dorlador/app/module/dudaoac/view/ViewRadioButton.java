/*
 * Builds one single-choice question row for a feedback form from a FeedListModel. The constructor
 * inflates the layout, binds the views, then adds one RadioButton for each non-empty option A to F
 * and pre-checks those whose text appears in the stored answer. Child questions, which have a
 * parent id, start hidden. Every option is disabled when MonthreportActivity.visitStatus equals
 * the code tested below. Selections are reported through OnChangeListener, and the getters read
 * the checked buttons back into the models, writing an empty answer whenever the row is hidden.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

public class ViewRadioButton extends LinearLayout {
    private static final String TAG = ViewRadioButton.class.getSimpleName();
    /**
     * Result of the last required-field check. getDetailModel resets it to true and sets it false
     * only for a visible required question with nothing checked.
     */
    private boolean isNecessary = true;//true 正常，false 不正常
    private boolean isShowNo = true;
    RadioGroup radioGroup;

    TextView tvNum;
    TextView tvTitle;
    TextView tvType;

    /**
     * Question definition passed in by the caller. getFeedListModel writes the answer and
     * visibility back into this same object.
     */
    private FeedListModel feedListModel;
    /**
     * Created once in initData and refilled on every getDetailModel call, so each call returns the
     * same instance.
     */
    private FeedBackDetailModel detailModel;
    private OnChangeListener mOnChangeListener;


    public ViewRadioButton(Context context, FeedListModel feedListModel, boolean isShowNo) {
        super(context);
        this.feedListModel = feedListModel;
        this.isShowNo = isShowNo;
        initView();
        initData();
    }

    /**
     * Must run before initData, because the bound fields stay null until ButterKnife.inject has
     * run on the inflated layout.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_report_radio_group, this);
        ButterKnife.inject(this);
        setOrientation(VERTICAL);
        tvNum.setVisibility(isShowNo ? VISIBLE : GONE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reports the first checked child's trimmed text, such as "B.No", together with
                // the question model. Nothing is sent while no listener is set.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        if (mOnChangeListener != null) {
                            mOnChangeListener.onChanged(radioButton.getText().toString().trim(), feedListModel);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * The listener is still null here because it can only be set after construction, so
     * preselecting buttons notifies no one; setChecked replays that state later.
     */
    public void initData() {
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            //子问题默认隐藏
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                this.setVisibility(GONE);
            }
            if (feedListModel.getNecessary()) {
                String str = feedListModel.getContent() + "*";
                Spannable sp = new SpannableStringBuilder(str);
                // Colours only the appended asterisk red: for content "Name" the string is "Name*"
                // and the span covers index 4 to 5.
                sp.setSpan(new ForegroundColorSpan(0xFFFF0000), str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(sp);
            } else {
                tvTitle.setText(feedListModel.getContent());
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvType.setText("单选");
            // Stored answers use the button text form "Letter.option", joined by ";" as
            // getDetailModel builds them. So an answer of "A.Yes" checks the button labelled
            // "A.Yes" through the contains test below. The answer must be non-null whenever any
            // option is present.
            String answer = feedListModel.getAnswer();
            Log.e(TAG, "initData: answer=" + answer);
            //选择策略，这段代码看起来很胖
            if (!TextUtils.isEmpty(feedListModel.getA())) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText("A." + feedListModel.getA());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                //拜访状态为5001030时选项不可用
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getB())) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText("B." + feedListModel.getB());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getC())) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText("C." + feedListModel.getC());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getD())) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText("D." + feedListModel.getD());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getE())) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText("E." + feedListModel.getE());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getF())) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText("F." + feedListModel.getF());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                if ("5001030".equals(MonthreportActivity.visitStatus)) {
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                }
            }
            // Disabling a ViewGroup does not disable its children, which is why each button was
            // also disabled above.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {
                radioGroup.setEnabled(false);
            }
        }
    }

    /**
     * Sends every checked button to the listener, letting a caller receive the preselected answer
     * once the listener is attached. With nothing checked it sends nothing.
     */
    public void setChecked() {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChanged(radioButton.getText().toString().trim(), feedListModel);
                }
            }
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }


    /**
     * @return 根据当前选中项填好的FeedBackDetailModel
     */
    public FeedBackDetailModel getDetailModel() {
        // Copies the question's id, content, type and required flag. It then joins the trimmed
        // text of the checked buttons with ";" and drops the trailing separator, so "A.Yes;"
        // becomes "A.Yes". An empty string stays empty because the length test needs more than one
        // character.
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String radioStr = "";
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
            if (childAt.isChecked()) {
                radioStr += childAt.getText().toString().trim() + ";";
            }
        }
        Log.e(TAG, "getDetailModel: radioStr~" + radioStr);
        if (radioStr.length() > 1) {
            radioStr = radioStr.substring(0, radioStr.length() - 1);
        }
        Log.e(TAG, "getDetailModel: radioStr=" + radioStr);
        //如果是必填项，并且需要显示的
        if (feedListModel.getNecessary() && getVisibility() == VISIBLE) {//如果是必选项，并且当前控件可见（并没有隐藏）
            if (TextUtils.isEmpty(radioStr)) {
                Util.toastMsg("请完成必填项的填报再提交！");
                isNecessary = false;
                detailModel.setAnswer("");//空值
            } else {
                detailModel.setAnswer(radioStr);
            }
        } else {
            if (TextUtils.isEmpty(radioStr)) {
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(radioStr);
            }
        }
        // Runs last, so a hidden child question always ends with an empty answer even if buttons
        // were checked before it was hidden.
        if (getVisibility() == GONE) {
            detailModel.setAnswer("");//如果此控件是隐藏的，应当将以填写内容清空，不接受上传。
        }
        return detailModel;
    }

    /**
     * @return 是否符合条件判断，首先调用getDetailModel方法重新获取一遍数据
     */
    public boolean getNecessary() {
        // Called for its side effect of refreshing isNecessary, so this also rebuilds the detail
        // model and may show the required-field toast.
        getDetailModel();
        return isNecessary;
    }

    /**
     * @return FeedListModel ,这个里面不仅仅有ID、Problem、Answer等等属性
     */
    public FeedListModel getFeedListModel() {
        // Builds the same ";"-joined answer as getDetailModel but stores it on the shared
        // feedListModel. It marks the model visible or not, and clears the answer when the row is
        // hidden.
        String radioStr = "";
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
            if (childAt.isChecked()) {
                radioStr += childAt.getText().toString().trim() + ";";
            }
        }
        if (radioStr.length() > 1) {
            radioStr = radioStr.substring(0, radioStr.length() - 1);
        }
        feedListModel.setAnswer(radioStr);
        feedListModel.setContent(feedListModel.getContent());
        if (getVisibility() == VISIBLE) {
            feedListModel.setVisible(true);
            return feedListModel;
        } else {
            feedListModel.setVisible(false);
            feedListModel.setAnswer("");//如果此控件是隐藏的，应当将以填写内容清空，不接受上传。
            return feedListModel;
        }

    }

    /**
     * Receives the trimmed label of the checked option and the question it belongs to.
     */
    public interface OnChangeListener {
        void onChanged(String answer, FeedListModel feedListModel);
    }
}
