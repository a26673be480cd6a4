/*
 * Binds ShopSellModel rows to item_shop_sold, showing the store name and address plus two count
 * labels. In each label only the number is coloured, using a span whose bounds are computed from
 * the label's fixed prefix and suffix.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;

import java.util.List;

public class ShopSellAdapter extends BaseQuickAdapter<ShopSellModel, BaseViewHolder> {

    public ShopSellAdapter(List<ShopSellModel> data) {
        super(R.layout.item_shop_sold, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSellModel item) {
        // Each label has a six-character prefix ending in a colon and a one-character suffix. The
        // span offsets below rely on both lengths.
        String planCount = "应卖进人数:" + item.getShouldSellCount() + "人";
        String actualCount = "实卖进人数:" + item.getActuallySellCount() + "人";
        Spannable spanPlan = new SpannableStringBuilder(planCount);
        Spannable spanActual = new SpannableStringBuilder(actualCount);
        // Fixed colours: the first for the planned count, the second for the actual count.
        int color1 = Color.parseColor("#0E79FE");
        int color2 = Color.parseColor("#FB2F3E");
        ForegroundColorSpan foregroundColorSpan_1 =
                new ForegroundColorSpan(color1);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(color2);
        // The span starts at 6, just after the prefix, and ends at length - 1, before the suffix,
        // so only the count is coloured. For example, a count of 12 gives a 9-character string,
        // and the span [6, 8) covers "12". SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the colour.
        spanPlan.setSpan(foregroundColorSpan_1, 6, planCount.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanActual.setSpan(foregroundColorSpan, 6, actualCount.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spannable values are passed to setText so the coloured ranges survive into the
        // TextViews.
        helper.setText(R.id.tv_shop_name, item.getStoreName())
                .setText(R.id.tv_shop_plan_count, spanPlan)
                .setText(R.id.tv_shop_actual_count, spanActual)
                .setText(R.id.tv_shop_address, item.getStoreAddress());
    }
}
