/*
 * Shows one survey question whose answer is typed as a number, typed as text or picked as a date,
 * with the keyboard type code deciding which input is visible. The constructor inflates the
 * layout, injects the widgets and fills the title, hints and stored answer from the FeedListModel.
 * Watchers then cap text length and numeric value as the user types, and a tap on the date field
 * opens a picker whose callback writes the date back. getDetailModel copies the matching input
 * into one reused FeedBackDetailModel, and getNecessary runs it to tell whether a required,
 * visible question was left empty.
 */
package com.dorlador.app.module.dudaoac.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zilla.libcore.util.Util;

/**
 * 混合类型题型 自定义view 输入型和日期型
 */
public class ViewMixedType extends LinearLayout implements OnDateSetListener, View.OnClickListener {
    private static final String TAG = "ViewMixedType";

    // 由 ViewMixedType$$ViewInjector 注入
    TextView tvNum;
    TextView tvTitle;
    /**
     * Used for keyboard type 100022; editInputNum serves 100021 and txtDate serves 100023, and
     * initData hides the inputs that are not in use.
     */
    EditText editInputText;
    EditText editInputNum;
    TextView txtDate;

    private FeedBackDetailModel detailModel;
    private FeedListModel feedListModel;
    private List<FeedListModel> modelList;
    private boolean isShowNo = true;
    /**
     * Result of the last getDetailModel call: it is reset to true at the start of each call and
     * set to false only when a required, visible question has an empty answer.
     */
    private boolean isNecessary = true;
    private int maxNumber;
    private FragmentActivity activity;
    /**
     * Built once in initView and shown again on every tap of the date field.
     */
    TimePickerDialog mDialogYearMonthDay;
    /**
     * Shared by every date conversion, so each picked date is written as year-month-day with
     * zero-padded month and day.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * initView must run before initData, because initData writes into the widgets that the
     * injection step fills.
     */
    public ViewMixedType(FragmentActivity activity, FeedListModel feedListModel, List<FeedListModel> modelList, boolean isShowNo) {
        super(activity);
        this.activity = activity;
        this.feedListModel = feedListModel;
        this.modelList = modelList;
        this.isShowNo = isShowNo;
        initView();
        initData();
    }

    /**
     * 初始化操作
     */
    private void initView() {
        // Attaches the layout as children of this view, so the injection below finds the ids
        // inside this view.
        inflate(getContext(), R.layout.view_report_mixed_type, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        // With isShowNo false the "问题 n" label takes no space at all.
        tvNum.setVisibility(isShowNo ? View.VISIBLE : View.GONE);

        // setCallBack(this) routes the chosen date to onDateSet.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择时间")
                .setCallBack(this)//注册回调处理事件
                .setThemeColor(getResources().getColor(R.color.kcred))//颜色
                .build();
        // A question with a non-empty parent id starts hidden, and getDetailModel reports an empty
        // answer for it while it stays hidden.
        if (!TextUtils.isEmpty(feedListModel.getParentId())) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Scratch values left over from the last getDetailModel call.
     */
    private String number;
    private int number_int;
    private String numbers;
    private int numberlength;
    private String dates;

    /**
     * 赋值操作
     */
    private void initData() {
        // This one object is refilled by every getDetailModel call, so a result a caller kept from
        // an earlier call changes with later calls.
        detailModel = new FeedBackDetailModel();

        if (!TextUtils.isEmpty(feedListModel.getParentId())) {
            setVisibility(View.GONE);
        }
        // For a required question only the appended asterisk is red: for content "Score" the text
        // is "Score*" and the span covers index 5 to 6.
        if (feedListModel.getNecessary()) {
            String strTitle = feedListModel.getContent() + "*";
            SpannableStringBuilder builder = new SpannableStringBuilder(strTitle);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, strTitle.length() - 1, strTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(builder);
        } else {
            tvTitle.setText(feedListModel.getContent());
        }
        // A maximum of 0 means no limit and gives the plain hints; with a maximum of 50 the number
        // hint reads "<=50" and the text hint names 50 characters.
        if (feedListModel.getMaxNumber() != 0 && !TextUtils.isEmpty(String.valueOf(feedListModel.getMaxNumber()))) {
            editInputNum.setHint("<=" + feedListModel.getMaxNumber());
            editInputText.setHint("请输入描述(最多" + feedListModel.getMaxNumber() + "字)");
        } else {
            editInputNum.setHint("请输入");
            editInputText.setHint("请输入");
        }
        tvNum.setText("问题 " + feedListModel.getSort());
        // Only the 100023 branch shows txtDate; in the other cases it keeps the visibility set in
        // the layout, and any other code leaves all three inputs as the layout set them.
        if (feedListModel.getKeyboardType().equals("100021")) {
            editInputNum.setVisibility(View.VISIBLE);
            editInputText.setVisibility(View.GONE);
        } else if (feedListModel.getKeyboardType().equals("100022")) {
            editInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editInputNum.setVisibility(View.GONE);
            editInputText.setVisibility(View.VISIBLE);
        } else if (feedListModel.getKeyboardType().equals("100023")) {
            txtDate.setVisibility(View.VISIBLE);
            editInputText.setVisibility(View.GONE);
            editInputNum.setVisibility(View.GONE);
        }
        // The stored answer goes into all three inputs, so whichever one is visible shows it.
        editInputNum.setText(feedListModel.getAnswer());
        editInputText.setText(feedListModel.getAnswer());
        txtDate.setText(feedListModel.getAnswer());
        // The watchers are attached only after the stored answer is filled in, so the prefilled
        // text is neither truncated nor cleared, and it does not fire the compare callback.
        editInputText.addTextChangedListener(new MyTextWatcherText(editInputText));
        editInputNum.addTextChangedListener(new MyTextWatcherNum(editInputNum));
        txtDate.setOnClickListener(this);

        // Under this visit status the two text inputs are disabled, while the date field stays
        // clickable.
        if ("5001030".equals(MonthreportActivity.visitStatus)) {
            editInputText.setEnabled(false);
            editInputNum.setEnabled(false);
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String text = getDateToString(millseconds);
        txtDate.setText(text);

    }

    /**
     * Converts epoch milliseconds to a year-month-day string in the device's default time zone
     * through the shared formatter.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * 对比监听活动
     */
    public interface OnCompareListener {
        /**
         * In this class only compareListener is invoked, from the number watcher after each edit.
         */
        void onCompareListener(View view, String answer, FeedListModel questionModel);

        void compareListener();
    }

    /**************总设置监听****************************/
    private OnCompareListener onCompareListener;

    /**
     * A null listener is allowed and simply means no compare callbacks.
     */
    public void setOnCompareListener(OnCompareListener onCompareListener) {
        this.onCompareListener = onCompareListener;
    }

    /**
     * 获取输入框中的答案
     *
     * @return
     */
    public FeedBackDetailModel getDetailModel() {
        // Cleared to true first so that only this call's inputs decide the flag.
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        detailModel.setCompareId(feedListModel.getCompareId());
        detailModel.setCompareType(feedListModel.getCompareType());
        maxNumber = feedListModel.getMaxNumber();
        // Required and visible: an empty input here clears isNecessary. A keyboard type outside
        // the three codes matches no branch, so it leaves isNecessary true and the answer as the
        // previous call left it.
        if (feedListModel.getNecessary() && getVisibility() == View.VISIBLE) {
            detailModel.setNecessary(true);
            if (feedListModel.getKeyboardType().equals("100021")) {
                editInputNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                number = editInputNum.getText().toString();//获取输入框输入的内容
                Log.e(TAG, "number---" + number);
                if (TextUtils.isEmpty(number)) {
                    try {
                        number_int = Integer.parseInt(number);//string转Int
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "getDetailModel: feedListModel.getSort()！！！=" + feedListModel.getSort());//显示写的问题的序号 即第几个问题
                    isNecessary = false;
                    detailModel.setAnswer("");
                } else {
                    try {
                        number_int = Integer.parseInt(number);//string转Int
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The raw text is stored, not the parsed int: "12.5" is saved as "12.5", while
                    // parseInt on it fails and is only logged.
                    detailModel.setAnswer(String.valueOf(number));
                }
            } else if (feedListModel.getKeyboardType().equals("100022")) {
                editInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // Trimming makes whitespace-only input count as empty, so "   " yields an empty
                // answer and a false isNecessary.
                numbers = editInputText.getText().toString().trim();
                numberlength = numbers.length();
                if (TextUtils.isEmpty(numbers)) {
                    isNecessary = false;
                    detailModel.setAnswer("");
                } else {
                    detailModel.setAnswer(numbers);

                }

            } else if (feedListModel.getKeyboardType().equals("100023")) {
                dates = txtDate.getText().toString().trim();
                Log.e(TAG, "dates=" + dates);
                if (TextUtils.isEmpty(dates)) {
                    isNecessary = false;
                    detailModel.setAnswer("");
                } else {
                    detailModel.setAnswer(dates);

                }

            }
        } else {
            // Optional or hidden: an empty input gives an empty answer but never changes
            // isNecessary.
            detailModel.setNecessary(false);
            if (feedListModel.getKeyboardType().equals("100021")) {
                editInputNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                number = editInputNum.getText().toString();
                Log.e(TAG, "number====" + number);
                Log.e(TAG, "CompareId=" + detailModel.getCompareId());
                if (TextUtils.isEmpty(number)) {
                    detailModel.setAnswer("");
                } else {
                    try {
                        number_int = Integer.parseInt(number);//string转Int
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    detailModel.setAnswer(String.valueOf(number));
                }
            } else if (feedListModel.getKeyboardType().equals("100022")) {
                editInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                numbers = editInputText.getText().toString().trim();
                numberlength = numbers.length();
                if (TextUtils.isEmpty(numbers)) {
                    detailModel.setAnswer("");
                } else {
                    detailModel.setAnswer(numbers);
                }
            } else if (feedListModel.getKeyboardType().equals("100023")) {
                dates = txtDate.getText().toString().trim();
                Log.e(TAG, "dates=" + dates);
                if (TextUtils.isEmpty(dates)) {
                    detailModel.setAnswer("");
                } else {
                    detailModel.setAnswer(dates);
                }
            }
        }
        // Being hidden overrides whatever answer the branches above read.
        if (getVisibility() == View.GONE) {
            detailModel.setAnswer("");
        }

        return detailModel;

    }

    /**
     * Recomputes the answer from the current inputs first, so the result never reflects stale
     * state.
     */
    public boolean getNecessary() {
        getDetailModel();
        return isNecessary;
    }

    @Override
    public void onClick(View view) {
        // Only txtDate registers this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.txt_select_date:
                mDialogYearMonthDay.show(activity.getSupportFragmentManager(), "year_month_day");
                break;
        }

    }

    /**
     * 为空时提示信息
     *
     * @param msg
     */
    public void setEmpty(String msg) {
        // Shows msg as a toast and returns without changing any state.
        Util.toastMsg(msg);
    }

    //自定义类继承自TextWatcher
    private class MyTextWatcherText implements TextWatcher {
        private EditText editText;

        public MyTextWatcherText(EditText editText) {
            this.editText = editText;
        }


        //在字符改变前，不做任何操作
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        //在字符改变过程中，对字符超出范围后面的字符进行删除操作
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The nested call from the setText below sees at most the limit, so it does not
            // truncate again.
            if (s == null) {
                return;
            }
            //限制的最大字数
            int max_value = feedListModel.getMaxNumber();
            //获取editText中填写的内容
            Editable edt = editText.getText();
            //editText中超出 限制范围的数据（最大字数为0时不限制）
            if (max_value > 0 && edt.length() > max_value) {
                //获取光标的最后位置
                int selEndIndex = Selection.getSelectionEnd(edt);
                // Example with a limit of 10: pasting 15 characters with the cursor at 15 keeps
                // characters 0 to 9 and puts the cursor at 10. Text past the limit is dropped even
                // when it was typed in the middle.
                String str = edt.toString();

                //截取新的数据
                String newStr = str.substring(0, max_value);
                editText.setText(newStr);

                //设置新的数据源
                edt = editText.getText();
                //判断光标的最后的位置是否大于 设置长度

                //若大于 设置新的光标位置 为设置的最大长度
                Selection.setSelection(edt, (selEndIndex > edt.length() ? edt.length() : selEndIndex));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 如果输入框内的数据大于限制的数据则清空editText 重新输入
     */
    private class MyTextWatcherNum implements TextWatcher {
        private EditText editText;
        private boolean updating;

        public MyTextWatcherNum(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below calls back into this method, so this flag stops the rewrite from
            // re-entering itself.
            if (!updating) {
                int numMax = feedListModel.getMaxNumber();//限制输入的最大值
                float numInput = 0;
                try {
                    // Text that does not parse, such as "" or ".", leaves numInput at 0, which
                    // always passes the limit check.
                    numInput = Float.valueOf(s.toString().trim());//输入框输入的内容
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                int selectionEnd = editText.getSelectionEnd();
                Log.e(TAG, "numInput=" + numInput + " &numMax=" + numMax);
                updating = true;
                // With a maximum of 100, "99.5" is kept, while "150" clears the whole field rather
                // than trimming it.
                if (numMax == 0 || numInput <= numMax) {//判断输入内容是否大于限制的内容
                    // Writing back the same text and restoring the cursor keeps the caret where
                    // the user was typing.
                    editText.setText(s);
                    editText.setSelection(selectionEnd);
                } else {
                    editText.setText("");
                }
                updating = false;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

            //根据判断是否需要对比数据
            if (onCompareListener != null) {

                // The nested setText calls in onTextChanged also reach this method, so the compare
                // callback can run more than once per keystroke.
                onCompareListener.compareListener();
            }
        }
    }

}
