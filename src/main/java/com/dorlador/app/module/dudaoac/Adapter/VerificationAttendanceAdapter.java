/*
 * Shows a two-level attendance list. The outer BaseQuickAdapter gives one card per store. Each
 * card holds a ListView whose AttendanceUserAdapter lists that store's users with their attendance
 * and schedule times. convert runs on every bind and attaches a fresh inner adapter built from
 * item.getList(), so the inner rows always match the group bound at that moment. Colour encodes
 * missing data: red marks an absent value, and grey marks a present one.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceListModel;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceUserModel;

import java.util.Collection;
import java.util.List;

public class VerificationAttendanceAdapter extends BaseQuickAdapter<VerificationAttendanceListModel, BaseViewHolder> {

    public VerificationAttendanceAdapter(List<VerificationAttendanceListModel> list) {
        super(R.layout.item_verification_attendance, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VerificationAttendanceListModel item) {
        Log.e(TAG, "convert: item=" + item.getStoreName());
        viewHolder.setText(R.id.tv_store_name, item.getStoreName());
        ListView listView = viewHolder.getView(R.id.list_view);
        // A new inner adapter is built on every bind rather than reused, so a recycled card never
        // shows the previous group's users. item.getList() must be non-null, because the inner
        // getCount calls size() on it.
        listView.setAdapter(new AttendanceUserAdapter(listView.getContext(), item.getList()));
    }

    @Override
    public void addData(Collection<? extends VerificationAttendanceListModel> newData) {
        super.addData(newData);
    }

    /**
     * Builds the per-user rows for one store. Its list is fixed when convert creates it, unless
     * update replaces it.
     */
    class AttendanceUserAdapter extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        private List<VerificationAttendanceUserModel> attendanceModels;

        public AttendanceUserAdapter(Context context, List<VerificationAttendanceUserModel> list) {
            this.context = context;
            this.attendanceModels = list;
            LayoutInflater.from(context);
        }

        public void update(List<VerificationAttendanceUserModel> list) {
            this.attendanceModels = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return attendanceModels.size();
        }

        @Override
        public Object getItem(int position) {
            return attendanceModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_verification_attendance_user, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            VerificationAttendanceUserModel model = attendanceModels.get(position);
            viewHolder.txtUserName.setText(model.getUserName());
            // Four cases, decided by which times are null. With both absent, the row shows "---"
            // in red. With only an on-time, for example "09:00", it shows "09:00-". With only an
            // off-time, for example "18:00", it shows "-18:00". With both present, it shows
            // "09:00-18:00". Every branch sets the colour, because a recycled row would otherwise
            // keep the red from an earlier user.
            if (model.getAttOnTime() == null && model.getAttOffTime() == null) {
                viewHolder.txtTimeAttendance.setTextColor(Color.RED);
                viewHolder.txtTimeAttendance.setText("---");
            } else if (model.getAttOnTime() != null && model.getAttOffTime() == null) {
                Log.e(TAG, "getView: model.getAttOnTime()=" + model.getAttOnTime());
                viewHolder.txtTimeAttendance.setTextColor(Color.GRAY);
                viewHolder.txtTimeAttendance.setText(model.getAttOnTime() + "-");
            } else if (model.getAttOnTime() == null && model.getAttOffTime() != null) {
                viewHolder.txtTimeAttendance.setTextColor(Color.GRAY);
                viewHolder.txtTimeAttendance.setText("-" + model.getAttOffTime());
            } else {
                viewHolder.txtTimeAttendance.setTextColor(Color.GRAY);
                viewHolder.txtTimeAttendance.setText(model.getAttOnTime() + "-" + model.getAttOffTime());
            }
            // The schedule text is shown as given. Then "---" turns it red and any other value
            // turns it grey. equals is called on the value, so getSchedualTime must not return
            // null.
            viewHolder.txtTimeScheduling.setText(model.getSchedualTime());
            if (model.getSchedualTime().equals("---")) {
                viewHolder.txtTimeScheduling.setTextColor(Color.RED);
            } else {
                viewHolder.txtTimeScheduling.setTextColor(Color.GRAY);
            }
            return convertView;
        }

        /**
         * Looks up the three row TextViews once for each inflated row.
         */
        class ViewHolder {

            TextView txtUserName, txtTimeAttendance, txtTimeScheduling;

            public ViewHolder(View rootView) {
                this.txtUserName = rootView.findViewById(R.id.txt_item_user_name);
                this.txtTimeAttendance = rootView.findViewById(R.id.txt_item_time_attendance);
                this.txtTimeScheduling = rootView.findViewById(R.id.txt_item_time_scheduling);
            }

        }

    }
}
