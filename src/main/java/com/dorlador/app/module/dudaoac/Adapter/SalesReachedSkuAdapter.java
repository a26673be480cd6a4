/*
 * Binds SalesReachedBrandItemModel rows to item_sales_reached_sku with zebra-striped backgrounds.
 * Each row shows the name, the percent text and the actual/target text, formatted the same way as
 * the brand section adapter.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;

import java.util.List;

public class SalesReachedSkuAdapter extends BaseQuickAdapter<SalesReachedBrandItemModel,BaseViewHolder>{

    public SalesReachedSkuAdapter (List<SalesReachedBrandItemModel> data) {
        super(R.layout.item_sales_reached_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedBrandItemModel item) {
        // Striping is keyed on adapter position: even positions get rgb(247, 248, 250) and odd
        // positions white. Both branches set a colour so that recycled rows never keep the wrong
        // stripe.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.layout_item_sales_reached, Color.rgb(247, 248, 250));
        } else {
            helper.setBackgroundColor(R.id.layout_item_sales_reached, Color.WHITE);
        }
        // Null or empty shows "N/A". A value with exactly one "/" breaks after the slash, so
        // "8/10" becomes "8/" over "10". Anything else is shown as given.
        if (item.getActualandTarget() == null
                || item.getActualandTarget().isEmpty()) {
            helper.setText(R.id.txt_item_sales_reached_sku_target,
                    "N/A");
        } else {
            String[] split = item.getActualandTarget().split("/");
            if (split != null && split.length == 2) {
                helper.setText(R.id.txt_item_sales_reached_sku_target,
                        split[0] + "/\r\n" + split[1]);
            } else {
                helper.setText(R.id.txt_item_sales_reached_sku_target,
                        item.getActualandTarget());
            }
        }
        helper.setText(R.id.txt_item_sales_reached_sku_name,
                    item.getName())
                .setText(R.id.txt_item_sales_reached_sku_percent,
                        item.getPercentRate());
    }
}
