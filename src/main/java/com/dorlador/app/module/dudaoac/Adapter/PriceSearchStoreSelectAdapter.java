/*
 * Renders store rows for the price-search store picker. For each StoreStatusModel, convert builds
 * a styled warning string from the notice name plus the SKU count, then sets the store name,
 * number, update status and that warning through the holder's chained setters.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.StoreStatusModel;

import java.util.List;

public class PriceSearchStoreSelectAdapter extends BaseQuickAdapter<StoreStatusModel, BaseViewHolder> {
    public PriceSearchStoreSelectAdapter(List<StoreStatusModel> list) {
        super(R.layout.item_store_select_price_search, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreStatusModel item) {
        String noticeName = item.getNoticeName();//警告
        // The count is appended straight after the name, so with a two-character name and count 12
        // the text is four characters long and the spans below cover indices 2 to 4, which is just
        // the digits.
        String noticeCount = noticeName+ item.getSkuCount();//警告数量
        // The density turns the 16 below into pixels for AbsoluteSizeSpan: at density 2.0 the
        // count is drawn at 32 px, which is 16 dp on any screen.
        DisplayMetrics displayMetrics = helper.getConvertView().getContext().getResources().getDisplayMetrics();
        //处理变色
        Spannable abnormalCountSp = new SpannableStringBuilder(noticeCount);
        abnormalCountSp.setSpan(new ForegroundColorSpan(Color.RED), noticeName.length(), noticeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        abnormalCountSp.setSpan(new AbsoluteSizeSpan((int)(16*displayMetrics.density)), noticeName.length(), noticeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Log.e(TAG, "convert: getNoticeStatus="+item.getNoticeStatus() );

        // Store status 0 shows 未更新 in red, and any other value shows 已更新 in #298BF4.
        // BaseQuickAdapter's setGone takes a visible flag, so the warning count shows only when
        // noticeStatus is 1 and is removed from layout otherwise.
        helper
                .setText(R.id.txt_item_store_name, item.getStoreName())
                .setText(R.id.txt_item_store_no, "门店编号："+item.getStoreNo())
                .setText(R.id.txt_item_store_status, item.getStoreStatus() == 0?"未更新":"已更新")
                .setTextColor(R.id.txt_item_store_status,item.getStoreStatus() == 0?Color.RED: Color.parseColor("#298BF4"))
                .setText(R.id.txt_item_store_alarm_count, abnormalCountSp)
                .setGone(R.id.txt_item_store_alarm_count,item.getNoticeStatus() == 1)
        ;
    }
}
