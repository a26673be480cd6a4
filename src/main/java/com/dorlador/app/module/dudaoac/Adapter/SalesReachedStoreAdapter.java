/*
 * Binds SalesReachedItemModel rows to item_sales_reached_store, showing the store name and number,
 * actual sales, target and the achievement percent.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;

import java.util.List;
import java.util.Locale;

public class SalesReachedStoreAdapter extends BaseQuickAdapter<SalesReachedItemModel,BaseViewHolder>{

    public SalesReachedStoreAdapter (List<SalesReachedItemModel> data) {
        super(R.layout.item_sales_reached_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedItemModel item) {
        //目标达成百分比
        Double percent = Double.parseDouble(item.getSalesTargetRate()) * 100;
        //目标达成百分比（string类型，保留2位小数）
        String rawPercent = String.format(Locale.getDefault(), "%.2f", percent) + "%";
        // The rate string must parse as a decimal, because parseDouble runs on every bind. It is
        // multiplied by 100 and formatted to two places in the default locale, so "0.8567" becomes
        // "85.67%". In some locales the decimal separator is a comma. The store name and number
        // are joined by two spaces.
        helper.setText(R.id.txt_item_sales_reached_store_name,
                item.getStoreName() + "  " + item.getStoreNo())
                .setText(R.id.txt_item_sales_reached_sales,
                        item.getSalesActual())
                .setText(R.id.txt_item_sales_reached_target,
                        item.getSalesTarget())
                .setText(R.id.txt_item_sales_reached_percent, rawPercent);
    }
}
