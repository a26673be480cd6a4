/*
 * Shows vacation requests in a list. Each row gets the type, creation time and status name, and
 * the status text is tinted by matching it against three fixed status strings. The approval reason
 * line appears only when a reason is present. Views are found through ViewHolderUtil.get on the
 * row instead of a holder class, and update replaces the whole list.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.VacationModel;

import java.util.ArrayList;
import java.util.List;

public class VacationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<VacationModel> vacationModels;

    public VacationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Starting with an empty list lets the adapter be attached before data arrives; getCount
        // returns 0 until update is called.
        vacationModels = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself rather than a copy, then refreshes the attached view.
     */
    public void update(List<VacationModel> vacationModels) {
        this.vacationModels = vacationModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vacationModels.size();
    }

    @Override
    public Object getItem(int position) {
        return vacationModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VacationModel vacationModel = vacationModels.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_over_time, null);
        }
        TextView tvOverName = ViewHolderUtil.get(convertView, R.id.tvOverName);
        TextView tvOverTime = ViewHolderUtil.get(convertView, R.id.tvOverTime);
        TextView tvOverTpye = ViewHolderUtil.get(convertView, R.id.tvOverTpye);
        TextView tvReason = ViewHolderUtil.get(convertView, R.id.tvReason);


        tvOverName.setText(vacationModel.getType());
        tvOverTime.setText(vacationModel.getStrCreateTime());
        tvOverTpye.setText(vacationModel.getStatusName());
        // The color is set only for the three matching status names. Any other status leaves the
        // text color as it was on the reused row.
        if ("已同意".equals(vacationModel.getStatusName())) {
            tvOverTpye.setTextColor(Color.parseColor("#88FA67"));
        } else if ("未审批".equals(vacationModel.getStatusName())) {
            tvOverTpye.setTextColor(Color.parseColor("#BCBCBC"));
        } else if ("已拒绝".equals(vacationModel.getStatusName())) {
            tvOverTpye.setTextColor(Color.parseColor("#EB473B"));
        }
        // A null or empty reason hides the line and clears its text, so a recycled row does not
        // show a previous reason.
        if (!TextUtils.isEmpty(vacationModel.getApproveReason())) {
            tvReason.setText("理由: " + vacationModel.getApproveReason());
            tvReason.setVisibility(View.VISIBLE);
        } else {
            tvReason.setText("");
            tvReason.setVisibility(View.GONE);
        }
        return convertView;
    }
}
