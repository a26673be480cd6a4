/*
 * Renders OverTimeModel requests into item_over_time rows for a ListView, showing the overtime
 * type, creation time, status and an optional reason. The list starts empty, and update swaps in
 * the caller's list and triggers a redraw. The status text is coloured by the same three approval
 * states used in the expense lists, and each bind writes the status to the error log.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.OverTimeModel;

import java.util.ArrayList;
import java.util.List;

public class OverTimeAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<OverTimeModel> overTimeModels;

    public OverTimeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        overTimeModels = new ArrayList<>();
    }

    public void update(List<OverTimeModel> overTimeModels) {
        this.overTimeModels = overTimeModels;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return overTimeModels.size();
    }

    @Override
    public Object getItem(int i) {
        return overTimeModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OverTimeModel overTimeModel = overTimeModels.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.item_over_time, null);
        }
        TextView tvOverName = ViewHolderUtil.get(view, R.id.tvOverName);
        TextView tvOverTime = ViewHolderUtil.get(view, R.id.tvOverTime);
        TextView tvReason = ViewHolderUtil.get(view, R.id.tvReason);
        TextView tvOverTpye = ViewHolderUtil.get(view, R.id.tvOverTpye);

        // The overtime type goes into the name slot of the row.
        tvOverName.setText(overTimeModel.getOverTimeType());
        tvOverTime.setText(overTimeModel.getStrCreateTime());
        tvOverTpye.setText(overTimeModel.getStatusName());
        // A null or empty reason sets the line to GONE and blanks its text, so rows without a
        // reason collapse. A reason R reads as the reason label followed by R.
        if(!TextUtils.isEmpty(overTimeModel.getReason())){
            tvReason.setText("原因: "+overTimeModel.getReason());
            tvReason.setVisibility(View.VISIBLE);
        }else {
            tvReason.setText("");
            tvReason.setVisibility(View.GONE);
        }
        // Logs at error level under the OverTimeAdapter tag once for every row bound, so scrolling
        // produces repeated entries.
        Log.e("OverTimeAdapter", "getView: overTimeModel.getStatusName()="+overTimeModel.getStatusName() );
        // The three recognised status names map to fixed colours; any other name leaves the
        // current colour in place, which on a recycled row is the previous row's colour.
        if ("已同意".equals(overTimeModel.getStatusName())){
            tvOverTpye.setTextColor(Color.parseColor("#88FA67"));
        }else if ("未审批".equals(overTimeModel.getStatusName())){
            tvOverTpye.setTextColor(Color.parseColor("#BCBCBC"));
        }else if("已拒绝".equals(overTimeModel.getStatusName())){
            tvOverTpye.setTextColor(Color.parseColor("#EB473B"));
        }
        return view;
    }
}
