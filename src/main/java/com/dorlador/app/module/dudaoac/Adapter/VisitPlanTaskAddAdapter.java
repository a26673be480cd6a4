/*
 * Binds AddTaskStoreModel rows where the user picks stores to visit and a time window for each.
 * Every bind reads name, counts, times and the join flag from the model, and every user change
 * writes back to it: the switch sets the join flag and shows or hides the time section, and the
 * start and end fields open an hour-minute picker whose result passes through setTime, which
 * rejects an end earlier than the start. The host passes the planned day to setDateSelected; when
 * it equals today in the yyyy年MM月dd日 form, the picker cannot go back past about now.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.AddTaskStoreModel;
import com.dorlador.app.widget.PopUpWindow.AddTaskDateInfoPopup;
import com.dorlador.app.widget.Switch.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 拜访任务-选择门店-时间选择-适配器
 */
public class VisitPlanTaskAddAdapter extends BaseQuickAdapter<AddTaskStoreModel, BaseViewHolder> {
    /**
     * Formats picked times and parses stored ones with the same HH:mm pattern, so comparisons see
     * only hour and minute.
     */
    private SimpleDateFormat sdfTime;
    /**
     * dateSelected must use this exact pattern for today to be recognized.
     */
    private SimpleDateFormat sdfDate;
    private FragmentManager manager;
    /**
     * Starts empty, which never matches today, so no minimum time applies until setDateSelected is
     * called.
     */
    private String dateSelected;

    public VisitPlanTaskAddAdapter(FragmentManager manager, List<AddTaskStoreModel> data) {
        super(R.layout.item_store_add_task, data);
        sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        sdfDate = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        dateSelected = "";
        this.manager = manager;
    }

    /**
     * A null value would make the equals check in showTimePickerDialog throw.
     */
    public void setDateSelected(String dateSelected) {
        this.dateSelected = dateSelected;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddTaskStoreModel item) {
        // Time fields are filled from the model on each bind because rows are recycled. The switch
        // below is set from the model for the same reason.
        helper.setText(R.id.txt_task_store_name, item.getStoreName())
                .setText(R.id.txt_task_store_address, item.getAddress())
                .setText(R.id.txt_task_count_should, "本月应拜访数 " + item.getShouldCountInMonth())
                .setText(R.id.txt_task_count_actual, "本月已拜访数 " + item.getVisitedCountInMonth())
                .setText(R.id.txt_task_has_add_count, "已排巡店计划 " + item.getExistCountInMonth())
                .setText(R.id.edit_task_time_start, item.getStartHHSS())
                .setText(R.id.edit_task_time_end, item.getEndHHSS());

        SwitchButton switchButton = helper.getView(R.id.switch_button_store);
        // The new listener is attached before setChecked, so any callback that call fires writes
        // to this row's item and not to the one the recycled view showed before.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                helper.getView(R.id.line_task_divider).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                helper.getView(R.id.layout_task_time_select).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                Log.e(TAG, "onCheckedChanged: isChecked="+isChecked);
                //设置是否参与拜访
                item.setJoinVisit(isChecked);

                Log.e(TAG, "onCheckedChanged: JoinVisit="+ item.getJoinVisit());
            }
        });
        // Boolean.TRUE.equals treats a null join flag as unchecked.
        switchButton.setChecked(Boolean.TRUE.equals(item.getJoinVisit()));

        helper.setOnClickListener(R.id.edit_task_time_start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog((EditText) helper.getView(R.id.edit_task_time_start), true, item);
            }
        });

        helper.setOnClickListener(R.id.edit_task_time_end, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog((EditText) helper.getView(R.id.edit_task_time_end), false, item);
            }
        });

        helper.setOnClickListener(R.id.txt_task_has_add_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty date list shows a toast instead of the popup.
                if (item.getExistVisitDates() != null && !item.getExistVisitDates().isEmpty()) {
                    AddTaskDateInfoPopup popup = new AddTaskDateInfoPopup(mContext, item.getExistVisitDates());
                    popup.showPopupWindow(v);
                } else {
                    Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //设置时间选择器
    private void showTimePickerDialog(final EditText editText, final boolean isStart, final AddTaskStoreModel item) {
            Log.e(TAG, "showTimePickerDialog: dateSelected="+dateSelected);
            // Today is formatted with the same pattern as dateSelected so the two strings can be
            // compared directly.
            String todayStr = sdfDate.format(new Date());
            Log.e(TAG, "showTimePickerDialog: today========"+todayStr );
            boolean isToday = dateSelected.equals(todayStr);
            final TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        setTime(millseconds, isStart, item, editText);
                    }
                })

                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")

                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(mContext.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(mContext.getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14);
                // Only for today is a minimum set, one minute before the dialog is built; other
                // dates allow any time.
                if (isToday){
                    builder.setMinMillseconds(System.currentTimeMillis() - 1000 * 60);
                }
                // The dialog is shown through the manager given to the constructor, under the tag
                // all.
                builder.build()
                .show(manager, "all");
    }

    /**
     * Accepts a picked time only if start stays no later than end; a rejected pick shows a toast
     * and leaves both the field and the model unchanged.
     */
    private void setTime(long date, boolean isStart, AddTaskStoreModel model, EditText editText) {
        String time = sdfTime.format(new Date(date));

        if (isStart) {
            // With no end time yet, any start is accepted.
            if (TextUtils.isEmpty(model.getEndHHSS())) {
                editText.setText(time);
                model.setStartHHSS(time);
            } else {
                long start = 0;
                long end = 0;
                try {
                    // Both strings parse onto the same base date, so the millisecond values differ
                    // only by time of day: start 14:00 and end 13:30 give end < start and a
                    // rejection, while equal times pass. A string that fails to parse leaves its
                    // variable at 0 and the comparison still runs.
                    start = sdfTime.parse(time).getTime();
                    end = sdfTime.parse(model.getEndHHSS()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (end < start) {
                    Toast.makeText(mContext, "开始时间不可以大于结束时间", Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText(time);
                    model.setStartHHSS(time);
                }
            }
        } else {
            // The end branch mirrors the start one, comparing the stored start with the picked
            // end.
            if (TextUtils.isEmpty(model.getStartHHSS())) {
                editText.setText(time);
                model.setEndHHSS(time);
            } else {
                long start = 0;
                long end = 0;
                try {
                    start = sdfTime.parse(model.getStartHHSS()).getTime();
                    end = sdfTime.parse(time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (end < start) {
                    Toast.makeText(mContext, "结束时间不可以小于开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText(time);
                    model.setEndHHSS(time);
                }
            }
        }
    }

}
