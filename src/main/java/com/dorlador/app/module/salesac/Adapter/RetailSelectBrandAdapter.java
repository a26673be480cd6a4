/*
 * Lists sub-brands with their SKU count. A count above zero shows "有售N个" with the number in red,
 * and a count of zero shows "无售" instead.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.RetailSelectSubBrandModel;

import java.util.List;

public class RetailSelectBrandAdapter extends BaseQuickAdapter<RetailSelectSubBrandModel, BaseViewHolder> {


    public RetailSelectBrandAdapter(List<RetailSelectSubBrandModel> data) {
        super(R.layout.item_retail_select_brand, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RetailSelectSubBrandModel item) {
        String countStr = "有售" + item.getSkuCount() + "个";
        SpannableStringBuilder textColorSpan = new SpannableStringBuilder(countStr);
        // The span runs from index 2, after the two-character prefix, to length - 1, before the
        // trailing "个", so it covers just the digits. For example, a count of 15 gives "有售15个" of
        // length 5, and the span 2..4 colors "15".
        textColorSpan.setSpan(new ForegroundColorSpan(Color.RED), 2, countStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The colored text is built for every row, but when the count is 0 this line shows "无售"
        // instead.
        helper.setText(R.id.txt_sub_brand_name, item.getSubBrandName())
                .setText(R.id.txt_sub_brand_count,
                        item.getSkuCount() == 0 ? "无售" : textColorSpan);


    }


}
