/*
 * Binds sub-brand rows in a quick adapter, showing each model's name and its comment as a colored
 * status line.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.SubBrandDataStatusModel;

import java.util.List;

public class SubBrandDataStatusAdapter extends BaseQuickAdapter<SubBrandDataStatusModel, BaseViewHolder> {

    public SubBrandDataStatusAdapter(List<SubBrandDataStatusModel> data) {
        super(R.layout.item_sub_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubBrandDataStatusModel item) {
        // Only a comment exactly equal to 已提报 is drawn in gray #929A9F; any other text is drawn in
        // red #FD3C35.
        helper.setText(R.id.txt_sub_brand_name, item.getSubBrandName())
                .setText(R.id.txt_sub_brand_status, item.getComment())
                .setTextColor(R.id.txt_sub_brand_status, Color.parseColor(item.getComment().equals("已提报") ? "#929A9F" : "#FD3C35"));
    }
}
