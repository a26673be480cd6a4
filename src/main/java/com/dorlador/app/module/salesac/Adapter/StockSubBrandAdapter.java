/*
 * Lists sub-brands by name, with a red dot for those whose model reports a warning. Rows are
 * recycled: a row is inflated and given a holder only when no convertView is passed, otherwise the
 * holder is read from the view's tag. updateSubs replaces the list and redraws.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSubBrandModel;

import java.util.List;

/**
 * 报价业务员分品牌适配器
 */

public class StockSubBrandAdapter extends BaseAdapter {

    private Context context;
    private List<StockSubBrandModel> subBrandModels;

    public StockSubBrandAdapter(Context context, List<StockSubBrandModel> subBrandModels) {
        this.context = context;
        this.subBrandModels = subBrandModels;
    }

    public void updateSubs(List<StockSubBrandModel> subBrandModels) {
        this.subBrandModels = subBrandModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subBrandModels.size();
    }

    @Override
    public Object getItem(int position) {
        return subBrandModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockSubBrandAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row is inflated without a parent, so it is not attached to the list at this
            // point.
            convertView = inflater.inflate(R.layout.item_sub_brand_price,null);
            viewHolder = new StockSubBrandAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }  else {
            viewHolder = (StockSubBrandAdapter.ViewHolder) convertView.getTag();
        }
        StockSubBrandModel subBrandModel = subBrandModels.get(position);
        viewHolder.txtSubName.setText(subBrandModel.getSubBrandName());
        // The status text is hidden on every bind and this adapter never fills it.
        viewHolder.txtStatus.setVisibility(View.GONE);
        // Visibility is set in both branches because a recycled row may still be showing another
        // sub-brand's dot.
        if (subBrandModel.isHasWarning()) {
            viewHolder.imgRedDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgRedDot.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {

        TextView txtSubName;
        TextView txtStatus;
        ImageView imgRedDot;

        /**
         * Looks up the three views once, and the holder then travels with the row through its tag.
         */
        public ViewHolder(View convertView) {
            txtSubName = convertView.findViewById(R.id.txt_item_sub_name);
            txtStatus = convertView.findViewById(R.id.txt_item_sub_status);
            imgRedDot = convertView.findViewById(R.id.img_item_sub_red_dot);
        }
    }
}
