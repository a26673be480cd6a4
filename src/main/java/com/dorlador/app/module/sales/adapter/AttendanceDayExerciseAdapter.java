/*
 * Renders single-choice questions, building each question's options as radio buttons afresh on
 * every bind. The chosen option's value and text are written back into the question model, so the
 * choice survives scrolling and can be read from the models later. When showAnswer is true, the
 * options are disabled and a line appears below the question with a right or wrong icon and the
 * highlighted correct answer.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.DayExerciceTopicModel;
import com.dorlador.app.module.sales.model.DayExerciseParamterModel;

import java.util.List;

/**
 * 每日一题
 */
public class AttendanceDayExerciseAdapter extends BaseQuickAdapter<DayExerciceTopicModel, BaseViewHolder> {
    /**
     * Switches rows between answering mode and review mode.
     */
    private boolean showAnswer = false;

    public AttendanceDayExerciseAdapter(List<DayExerciceTopicModel> data, boolean showAnswer) {
        super(R.layout.item_attendance_day_exercise, data);
        this.showAnswer = showAnswer;
    }

    /**
     * Only changes the flag. Rows already bound keep their look until the adapter rebinds them,
     * for example after notifyDataSetChanged.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DayExerciceTopicModel item) {
        // Numbers questions from 1 by adding one to the adapter position.
        helper.setText(R.id.txt_exercise_name, (helper.getAdapterPosition() + 1) + ".  " + item.getExerciseName() + "(单选)");
        RadioGroup radioGroup = (RadioGroup) helper.getView(R.id.rb_exercise_options);
        // The row view is reused, so the old buttons are removed before this question's options
        // are added.
        radioGroup.removeAllViews();
        for (DayExerciseParamterModel paramterModel : item.getExerciseParamter()) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(paramterModel.getAnswerdetail());
            // The option's value is kept in the tag, and the check listener reads it back from
            // there.
            radioButton.setTag(paramterModel.getAnswervalue());
            radioButton.setGravity(Gravity.TOP);
            radioButton.setPadding(((int) dp2px(mContext, 10)), 0, 0, 0);
            radioButton.setButtonDrawable(R.drawable.bg_exercise_radio_button_selector);
            radioButton.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            // In review mode every option is locked.
            radioButton.setEnabled(!showAnswer);

            // A button is checked only when the saved choice and the option value are both
            // non-empty and equal. For example, a saved "B" checks only the option whose value is
            // "B".
            if (!TextUtils.isEmpty(item.getChooseAnswer()) &&
                    !TextUtils.isEmpty(paramterModel.getAnswervalue()) &&
                    item.getChooseAnswer().equals(paramterModel.getAnswervalue())) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,((int) dp2px(mContext,10)),0,0);
            radioGroup.addView(radioButton,lp);
        }
        // The buttons get no id here; RadioGroup assigns one to each child added without an id,
        // and the listener finds the checked button by that id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // The lookup can give null, for example when checkedId is -1 after the selection
                // is cleared, so the model is then left unchanged.
                if (checkedRadioButton != null) {
                    item.setChooseAnswer(checkedRadioButton.getTag().toString());
                    item.setChooseAnswerDetail(checkedRadioButton.getText().toString());
                }

            }
        });

        helper.setGone(R.id.txt_exercise_answer, showAnswer);

        if (showAnswer) {
            TextView txt_exercise_answer = ((TextView) helper.getView(R.id.txt_exercise_answer));
            // An isRight of 1 gets the right icon; any other value gets the wrong icon.
            txt_exercise_answer.setCompoundDrawablesWithIntrinsicBounds(item.getIsRight() == 1 ? R.mipmap.ic_exercise_answer_right : R.mipmap.ic_exercise_answer_wrong, 0, 0, 0);

            String answer = "正确答案: " + item.getCurrentAnswer();
            SpannableStringBuilder builder = new SpannableStringBuilder(answer);

            // The prefix before the answer is six characters long, so the spans from index 6
            // colour, bold and enlarge by 1.2 only the answer text.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#388DF2")), 6, answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 6, answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.2f), 6, answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            txt_exercise_answer.setText(builder);
        }
    }

    /**
     * dp转px
     */
    private float dp2px(Context context, float dpVal) {
        // Scales by the device density. At density 2.0, 10 dp gives 20 px, and callers cast the
        // result to int, which drops any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
}
