/*
 * Shows schedules grouped by check date. The outer BaseQuickAdapter gives one card per date
 * string. Each card's ListView uses a ScheduleUserAdapter to list users with a schedule time and a
 * duration. convert attaches a fresh inner adapter built from item.getGetSchedualList() on every
 * bind. Inside each row, a missing value appears as a red "---" and a present one in grey.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleListModel;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleUserModel;

import java.util.List;

public class VerificationScheduleAdapter extends BaseQuickAdapter<VerificationScheduleListModel, BaseViewHolder> {

    public VerificationScheduleAdapter(List<VerificationScheduleListModel> list) {
        super(R.layout.item_verification_schedule, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VerificationScheduleListModel item) {
        viewHolder.setText(R.id.tv_schedule_date, item.getCheckDateString());
        ListView listView = viewHolder.getView(R.id.list_view);
        // A new inner adapter is created per bind rather than updated, so a recycled card shows
        // only the date now bound. The list must be non-null, because the inner getCount calls
        // size() on it.
        listView.setAdapter(new ScheduleUserAdapter(listView.getContext(), item.getGetSchedualList()));
    }

    /**
     * Builds the per-user rows for one date, from the list given at construction or replaced later
     * by update.
     */
    class ScheduleUserAdapter extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        private List<VerificationScheduleUserModel> scheduleUserModels;

        public ScheduleUserAdapter(Context context, List<VerificationScheduleUserModel> list) {
            this.context = context;
            this.scheduleUserModels = list;
            LayoutInflater.from(context);
        }

        public void update(List<VerificationScheduleUserModel> list) {
            this.scheduleUserModels = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return scheduleUserModels.size();
        }

        @Override
        public Object getItem(int position) {
            return scheduleUserModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_verification_schedule_user, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            VerificationScheduleUserModel model = scheduleUserModels.get(position);
            viewHolder.txtUserName.setText(model.getUserName());
            viewHolder.txtSchedule.setText(model.getSchedualTimeString());
            viewHolder.txtScheduleDuration.setText(model.getDuration());
            // A schedule string that is null, empty or already "---" becomes a red "---". Any
            // other value, for example "09:00-18:00", is shown unchanged in grey. Both branches
            // set the colour, so recycled rows are reset.
            if (model.getSchedualTimeString() == null || model.getSchedualTimeString().isEmpty() || model.getSchedualTimeString().equals("---")) {
                viewHolder.txtSchedule.setTextColor(Color.RED);
                viewHolder.txtSchedule.setText("---");
            } else {
                viewHolder.txtSchedule.setTextColor(Color.GRAY);
                viewHolder.txtSchedule.setText(model.getSchedualTimeString());
            }
            // The duration uses the same rule. An empty duration string, for instance, ends up as
            // a red "---".
            if (model.getDuration() == null || model.getDuration().isEmpty() || model.getDuration().equals("---")) {
                viewHolder.txtScheduleDuration.setTextColor(Color.RED);
                viewHolder.txtScheduleDuration.setText("---");
            } else {
                viewHolder.txtScheduleDuration.setTextColor(Color.GRAY);
                viewHolder.txtScheduleDuration.setText(model.getDuration());
            }
            return convertView;
        }

        /**
         * Caches the name, schedule and duration TextViews found in a newly inflated row.
         */
        class ViewHolder {

            TextView txtUserName, txtSchedule, txtScheduleDuration;

            public ViewHolder(View rootView) {
                this.txtUserName = rootView.findViewById(R.id.txt_item_user_name);
                this.txtSchedule = rootView.findViewById(R.id.txt_item_schedule);
                this.txtScheduleDuration = rootView.findViewById(R.id.txt_item_schedule_duration);
            }

        }

    }
}
