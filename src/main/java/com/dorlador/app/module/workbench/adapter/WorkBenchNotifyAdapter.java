/*
 * Lists attendance reminders. Each row shows the creation time, a fixed bold title, the message
 * split into a leading part and the rest, the planned shift window and the store name. The row's
 * button opens the attendance screen for plan type "1", and otherwise opens the store visit screen
 * with the plan id as an extra. Time strings with a "T" between date and time are reformatted by
 * parseStringTime before display.
 */
package com.dorlador.app.module.workbench.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.model.NotifyModel;
import com.dorlador.app.module.sales.AttendanceNewActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchNotifyAdapter extends BaseAdapter {

    private List<NotifyModel.Model> messages = new ArrayList<>();
    private Context context;

    public WorkBenchNotifyAdapter(Context context, List<NotifyModel.Model> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void update(List<NotifyModel.Model> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workbench_notify_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NotifyModel.Model model = messages.get(position);
        viewHolder.viewTime.setText(parseStringTime(model.getCreateTime()));
        viewHolder.viewTitle.setText("考勤提醒");
        viewHolder.viewTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The first five characters of the message go to the leading view and the rest to the
        // content, so the message needs at least five characters or substring throws.
        viewHolder.viewLeading.setText(model.getMsg().substring(0, 5));
        viewHolder.viewContent.setText(model.getMsg().substring(5));
        viewHolder.viewWork.setText("排班：" + parseStringTime(model.getPlanStartTime()) + "-" + parseStringTime(model.getPlanEndTime()));
        viewHolder.viewStore.setText("门店：" + model.getStoreName());
        viewHolder.viewAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Calling "1".equals keeps a null plan type on the store visit branch instead of
                // throwing.
                if ("1".equals(model.getPlanType())) {
                    intent = new Intent(context, AttendanceNewActivity.class);
                } else {
                    intent = new Intent(context, StoreVisitActivity.class);
                    // Only the store visit path gets the plan id; the attendance screen opens with
                    // no extras.
                    intent.putExtra("planId", model.getPlanId());
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private String parseStringTime(String time) {
        // Splits on "T" and keeps the date part plus the first eight characters of the time part.
        // A value shaped like date T hh:mm:ss.fff becomes the date, a space and hh:mm:ss. The
        // input needs a "T" followed by at least eight characters, or the indexing or substring
        // throws; a null time throws as well.
        String[] times = time.split("T");
        return times[0] + " " + times[1].substring(0, 8);
    }

    static class ViewHolder {
        TextView viewTime;
        TextView viewTitle;
        TextView viewLeading;
        TextView viewContent;
        TextView viewWork;
        TextView viewStore;
        Button viewAction;

        public ViewHolder(View convertView) {
            viewTime = (TextView) convertView.findViewById(R.id.tv_item_notify_time);
            viewTitle = (TextView) convertView.findViewById(R.id.tv_item_notify_title);
            viewLeading = (TextView) convertView.findViewById(R.id.tv_item_notify_leading);
            viewContent = (TextView) convertView.findViewById(R.id.tv_item_notify_content);
            viewWork = (TextView) convertView.findViewById(R.id.tv_item_notify_work);
            viewStore = (TextView) convertView.findViewById(R.id.tv_item_notify_store);
            viewAction = (Button) convertView.findViewById(R.id.tv_item_notify_action);
        }

    }

}
