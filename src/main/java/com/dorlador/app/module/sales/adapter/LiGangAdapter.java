/*
 * Renders LeaveBackModel records into view_ligang rows as a timeline of leave-post and
 * return-to-post entries. The list starts empty, and update replaces it with the caller's list
 * before redrawing. Each row's title, marker icon and reason visibility are chosen from the
 * record's post type string.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.LeaveBackModel;

import java.util.ArrayList;
import java.util.List;

public class LiGangAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<LeaveBackModel> leaveBackModels;
    private Context context;

    public LiGangAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        leaveBackModels = new ArrayList<>();
    }

    public void update(List<LeaveBackModel> leaveBackModels) {
        this.leaveBackModels = leaveBackModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return leaveBackModels.size();
    }

    @Override
    public Object getItem(int i) {
        return leaveBackModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LeaveBackModel leaveBackModel = leaveBackModels.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.view_ligang, null);
        }
        TextView tvLiTitle = ViewHolderUtil.get(view, R.id.tvLiTitle);
        TextView tvLiTime = ViewHolderUtil.get(view, R.id.tvLiTime);
        ImageView ivLiRun = ViewHolderUtil.get(view, R.id.ivLiRun);
        TextView tvLiReason = ViewHolderUtil.get(view, R.id.tvLiReason);
        ImageView ivLi = ViewHolderUtil.get(view, R.id.ivLi);

        tvLiTime.setText(leaveBackModel.getStrLeavePostTime());
        // Only the exact type "LeaveDuty" is treated as a leave record, with a red marker and a
        // visible reason; every other value is shown as a return record. The type must be non-null
        // because equals is called on it.
        if (leaveBackModel.getStrLeavePostType().equals("LeaveDuty")) {
            tvLiTitle.setText("离岗记录");
            ivLi.setImageResource(R.drawable.circle_red);
            ivLiRun.setVisibility(View.VISIBLE);
            tvLiReason.setVisibility(View.VISIBLE);
            // When the chosen reason is the "other" option, the free-text otherReason is shown
            // after the reason label in its place.
            if (leaveBackModel.getLeavePostReason().equals("其他")) {
                tvLiReason.setText("离岗原因: " + leaveBackModel.getOtherReason());
            } else {
                tvLiReason.setText("离岗原因: " + leaveBackModel.getLeavePostReason());
            }
        } else {
            tvLiTitle.setText("返岗记录");
            // INVISIBLE rather than GONE keeps the space these views take up, so return rows keep
            // the leave row's layout.
            ivLiRun.setVisibility(View.INVISIBLE);
            tvLiReason.setVisibility(View.INVISIBLE);
            ivLi.setImageResource(R.drawable.circle);
        }
        return view;
    }
}
