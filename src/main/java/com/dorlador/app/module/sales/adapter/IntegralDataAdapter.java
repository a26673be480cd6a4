/*
 * Renders points history entries into item_integral_data rows, striping row backgrounds by
 * position and colouring each point value by its sign prefix.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.IntegralDataModel;

import java.util.List;

public class IntegralDataAdapter extends BaseQuickAdapter<IntegralDataModel, BaseViewHolder> {

    public IntegralDataAdapter(List<IntegralDataModel> dataModels) {
        super(R.layout.item_integral_data, dataModels);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralDataModel model) {

            // Even adapter positions get the light grey stripe and odd ones white, so position 0
            // is grey, 1 white and 2 grey; the position is read from the holder at bind time.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.setBackgroundColor(R.id.layout_item_integral, Color.rgb(247, 248, 250));
            } else {
                holder.setBackgroundColor(R.id.layout_item_integral, Color.WHITE);
            }
        // A point string starting with "+" is shown in blue; anything else, including a leading
        // "-", is red. The value must be non-null for startsWith.
        if (model.getDetailPoint().startsWith("+")){
            holder.setTextColor(R.id.txt_item_integral_count, Color.rgb(41, 139, 244));
        } else {
            holder.setTextColor(R.id.txt_item_integral_count, Color.RED);
        }
        // A null or empty source name is shown as "N/A".
        holder.setText(R.id.txt_item_integral_origin_name, (model.getDetailName() == null || model.getDetailName().isEmpty()) ? "N/A" : model.getDetailName())
                        .setText(R.id.txt_item_integral_date, model.getCreateTime())
                        .setText(R.id.txt_item_integral_count, model.getDetailPoint());

    }
}
