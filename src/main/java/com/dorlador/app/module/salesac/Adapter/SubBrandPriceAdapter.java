/*
 * Binds each PriceSubBrandStatusModel to one item_sub_brand_price row, showing the sub-brand name
 * and comment, with the status color and red-dot visibility chosen per item.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.PriceSubBrandStatusModel;

import java.util.List;

public class SubBrandPriceAdapter extends BaseQuickAdapter<PriceSubBrandStatusModel,BaseViewHolder> {



    /**
     * Hands the layout and the list to BaseQuickAdapter, which calls convert for each row it
     * binds.
     */
    public SubBrandPriceAdapter(List<PriceSubBrandStatusModel> data) {
        super(R.layout.item_sub_brand_price,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSubBrandStatusModel item) {
        // A Finished value of 1 colors the comment #929A9F. Any other value, including 0, colors
        // it #FD3C35.
        helper.setText(R.id.txt_item_sub_name,item.getSubBrandName())
                .setText(R.id.txt_item_sub_status,item.getComment())
                .setTextColor(R.id.txt_item_sub_status, Color.parseColor(item.getFinished() == 1 ? "#929A9F" : "#FD3C35"))
                ;

        // The red dot's visibility depends only on whether NoticeStatus is 1, and setGone's flag
        // chooses between shown and gone.
        helper.setGone(R.id.img_item_sub_red_dot,item.getNoticeStatus() == 1);

    }

}
