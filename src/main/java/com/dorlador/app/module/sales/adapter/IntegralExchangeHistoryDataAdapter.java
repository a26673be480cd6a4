/*
 * Shows exchange history entries as item_integral_exchange_history_data rows, with only the entry
 * name and its creation time.
 */
package com.dorlador.app.module.sales.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.IntegralDataModel;

import java.util.List;

public class IntegralExchangeHistoryDataAdapter extends BaseQuickAdapter<IntegralDataModel, BaseViewHolder> {

    public IntegralExchangeHistoryDataAdapter(List<IntegralDataModel> dataModels) {
        super(R.layout.item_integral_exchange_history_data, dataModels);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralDataModel model) {
        // A null or empty name falls back to "N/A"; the model's point value is not displayed in
        // this list.
        holder.setText(R.id.txt_item_integral_origin_name, (model.getDetailName() == null || model.getDetailName().isEmpty()) ? "N/A" : model.getDetailName())
                .setText(R.id.txt_item_integral_date, model.getCreateTime());
    }
}
