/*
 * Renders price-search SKU rows in a BaseQuickAdapter list, inflating one fixed row layout and
 * filling each row's name and price from the model in convert.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;

import java.util.List;

public class PriceSearchSkuAdapter extends BaseQuickAdapter<PriceSearchSkuModel,BaseViewHolder> {

    public PriceSearchSkuAdapter(List<PriceSearchSkuModel> list) {
        super(R.layout.item_price_search_sku, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSearchSkuModel item) {
        // Both text views follow one colour rule: notice 0 gives black, and any other value, such
        // as 1 or -1, gives red, so the flag colours the whole row.
        helper.setText(R.id.txt_item_price_sku_name,item.getSkuName())
                .setTextColor(R.id.txt_item_price_sku_name,item.getNotice() == 0?Color.BLACK:Color.RED)
                .setText(R.id.txt_item_price_sku_price,item.getPrice())
                .setTextColor(R.id.txt_item_price_sku_price,item.getNotice() == 0?Color.BLACK:Color.RED);
    }
}
