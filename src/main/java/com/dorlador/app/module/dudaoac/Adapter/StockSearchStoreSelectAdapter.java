/*
 * Binds StoreStatusModel items to store rows in a BaseQuickAdapter list, showing the store name,
 * the store number, an updated or not-updated status and a warning SKU count label. The library
 * calls convert once per bound row with that row's holder and item.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.StoreStatusModel;

import java.util.List;

/**
 * 门店选择
 */

public class StockSearchStoreSelectAdapter extends BaseQuickAdapter<StoreStatusModel, BaseViewHolder> {


    public StockSearchStoreSelectAdapter(List<StoreStatusModel> data) {
        super(R.layout.item_store_select_price_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreStatusModel item) {
        // The prefix before the count is exactly 7 characters, so index 7 is where the count
        // starts, and both spans cover only the count; for example, a count of 15 turns just "15"
        // red and larger.
        String str = "预警SKU数/" + item.getSkuCount();
        Context context = helper.getConvertView().getContext();
        //dp 转换为像素 px
        float textSize = context.getResources().getDisplayMetrics().density * 16;
        Spannable span = new SpannableStringBuilder(str);
        span.setSpan(new ForegroundColorSpan(Color.RED), 7, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小（绝对值，单位：像素）
        span.setSpan(new AbsoluteSizeSpan((int) textSize), 7, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.e(TAG, "convert: isUpdated=" + item.isUpdated());
        // The status text and colour follow isUpdated, blue when updated and red otherwise; the
        // same flag also drives the warning label's visibility through setGone.
        helper.setText(R.id.txt_item_store_name, item.getStoreName())
                .setText(R.id.txt_item_store_no, "门店编号：" + item.getStoreNo())
                .setText(R.id.txt_item_store_status, item.isUpdated() ? "已更新" : "未更新")
                .setTextColor(R.id.txt_item_store_status, item.isUpdated() ?Color.parseColor("#298BF4") : Color.RED)
                .setText(R.id.txt_item_store_alarm_count, span)
                .setGone(R.id.txt_item_store_alarm_count, item.isUpdated());


    }

}
