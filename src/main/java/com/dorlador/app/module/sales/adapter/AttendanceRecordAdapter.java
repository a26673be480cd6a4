/*
 * Shows attendance history rows with the date, on-duty, off-duty and schedule times taken from
 * each record.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.AttendanceRecordModel;

import java.util.List;

public class AttendanceRecordAdapter extends BaseQuickAdapter<AttendanceRecordModel, BaseViewHolder> {
    public AttendanceRecordAdapter(List<AttendanceRecordModel> data) {
        super(R.layout.item_attendance_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceRecordModel item) {
        // Stripes rows by position: even positions (0, 2, ...) get light grey 247,248,250 and odd
        // ones get white. Both branches set a colour because row views are reused.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.setBackgroundColor(R.id.layout_item_attendance, Color.rgb(247, 248, 250));
        } else {
            helper.setBackgroundColor(R.id.layout_item_attendance, Color.WHITE);
        }

        helper.setText(R.id.txt_item_attendance_date, item.getDateString())
                .setText(R.id.txt_item_attendance_time_on, item.getOnDutyTimeString())
                .setText(R.id.txt_item_attendance_time_off, item.getOffDutyTimeString())
                .setText(R.id.txt_item_attendance_schedule, item.getSchedualTimeString());
    }
}
