/*
 * Shows each sub-brand with a reported or not-reported label. getView reuses row views through a
 * ViewHolder tag and picks both label text and color from the model's getFinished flag. getItem is
 * declared to return StockstatusModel, so callers get the model without a cast.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;

import java.util.List;

public class WillExpireSubAdapter extends BaseAdapter {
    private List<StockstatusModel> modelList;
    private Context context;

    public WillExpireSubAdapter(Context context, List<StockstatusModel> modelList) {
        this.context = context;
        this.modelList = modelList;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public StockstatusModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root means the layout's own root layout params are not
            // applied; the ListView gives the row default params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockstatusModel model = modelList.get(position);
        holder.txtSubName.setText(model.getSubBrandName());
        // Each branch sets both text and color, so a recycled row never keeps the other state's
        // color: finished rows show "已提报" and unfinished rows show "未提报".
        if (model.getFinished()) {
            holder.txtSubStatus.setText("已提报");
            holder.txtSubStatus.setTextColor(Color.parseColor("#929A9F"));
        } else {
            holder.txtSubStatus.setText("未提报");
            holder.txtSubStatus.setTextColor(Color.parseColor("#FD3C35"));
        }
        return convertView;
    }

    class ViewHolder {

        TextView txtSubName, txtSubStatus;

        public ViewHolder(View view) {
            txtSubName = (TextView) view.findViewById(R.id.subname);
            txtSubStatus = (TextView) view.findViewById(R.id.status);
        }
    }
}
