/*
 * Binds SalesReachedItemModel rows to item_sales_reached_user, showing the user name, store name,
 * the two-line actual/target text and the achievement percent.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;

import java.util.List;
import java.util.Locale;

public class SalesReachedUserAdapter extends BaseQuickAdapter<SalesReachedItemModel,BaseViewHolder>{

    public SalesReachedUserAdapter (List<SalesReachedItemModel> data) {
        super(R.layout.item_sales_reached_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedItemModel item) {
        //目标达成百分比
        Double percent = Double.parseDouble(item.getSalesTargetRate()) * 100;
        //目标达成百分比（string类型，保留2位小数）
        String rawPercent = String.format(Locale.getDefault(), "%.2f", percent) + "%";
        // The percent text above needs a rate string that parses as a decimal; "0.5" gives
        // "50.00%" in a locale that uses a dot. A null or empty actual/target string shows "N/A".
        // A value that splits into exactly two parts on "/" breaks after the slash, so "120/200"
        // becomes "120/" over "200". Any other value is shown unchanged.
        if (item.getSalesActAndTar() == null
                || item.getSalesActAndTar().isEmpty()) {
            helper.setText(R.id.txt_item_sales_reached_target,
                    "N/A");
        } else {
            String[] split = item.getSalesActAndTar().split("/");
            if (split != null && split.length == 2) {
                helper.setText(R.id.txt_item_sales_reached_target,
                        split[0] + "/\r\n" + split[1]);
            } else {
                helper.setText(R.id.txt_item_sales_reached_target,
                        item.getSalesActAndTar());
            }
        }
        // Each field is set on every bind, so a recycled row shows only the current item's values.
        helper.setText(R.id.txt_item_sales_reached_user_name, item.getUserName())
                .setText(R.id.txt_item_sales_reached_percent, rawPercent)
                .setText(R.id.txt_item_sales_reached_store_name, item.getStoreName());
    }
}
