/*
 * Binds each CommissionModel to an item_commission_data row, putting its message, creation time
 * and reward into three text views. BaseQuickAdapter calls convert for each row it shows.
 */
package com.dorlador.app.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.CommissionModel;

import java.util.List;

public class CommissionDataAdapter extends BaseQuickAdapter<CommissionModel, BaseViewHolder> {
    public CommissionDataAdapter(List<CommissionModel> data) {
        super(R.layout.item_commission_data, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommissionModel item) {
        // setText returns the holder, so the three calls chain on the same row.
        baseViewHolder.setText(R.id.txt_commission_no, item.getMessage())
                .setText(R.id.txt_commission_date, item.getCreateTime())
                .setText(R.id.txt_commission_amount, item.getReward());
    }
}
