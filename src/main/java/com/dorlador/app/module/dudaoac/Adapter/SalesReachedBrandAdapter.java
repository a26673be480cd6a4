/*
 * Sectioned adapter for brand target progress. Header rows show the section's header text. Item
 * rows unwrap a SalesReachedBrandItemModel and fill in its name, the actual/target text, the
 * percent, a progress bar and an arrow icon.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandSection;

import java.util.List;

public class SalesReachedBrandAdapter extends BaseSectionQuickAdapter<SalesReachedBrandSection, BaseViewHolder> {

    /**
     * Holds the same list reference that was passed to the superclass.
     */
    private List<SalesReachedBrandSection> data;

    public SalesReachedBrandAdapter(int layoutResId, int sectionHeadResId, List<SalesReachedBrandSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SalesReachedBrandSection item) {
        helper.setText(R.id.txt_sales_reached_brand_header,
                item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedBrandSection item) {
        // Item rows carry their model in the section's t field. Header rows go through convertHead
        // instead.
        SalesReachedBrandItemModel reachedBrandItemModel = item.t;
        // A null or empty actual/target string shows "N/A".
        if (reachedBrandItemModel.getActualandTarget() == null
                || reachedBrandItemModel.getActualandTarget().isEmpty()) {
            helper.setText(R.id.txt_item_sales_reached_target,
                    "N/A");
        } else {
            // Exactly two parts split on "/" get a line break after the slash, so "30/50" shows as
            // "30/" over "50". Any other shape, such as "30" or "30/50/70", is shown unchanged.
            String[] split = reachedBrandItemModel.getActualandTarget().split("/");
            if (split != null && split.length == 2) {
                helper.setText(R.id.txt_item_sales_reached_target,
                        split[0] + "/\r\n" + split[1]);
            } else {
                helper.setText(R.id.txt_item_sales_reached_target,
                        reachedBrandItemModel.getActualandTarget());
            }
        }
        helper.setText(R.id.txt_item_sales_reached_brand_name,
                reachedBrandItemModel.getName())
        .setText(R.id.txt_item_sales_reached_percent,
                reachedBrandItemModel.getPercentRate());
        // The rate is scaled by 100 and truncated by the int cast. For example, 0.756 gives
        // progress 75.
        helper.setProgress(R.id.pb_item_sales_reached_brand, (int) (reachedBrandItemModel.getRate() * 100));
        // Important items use INVISIBLE, which hides the arrow but keeps its space, so the other
        // views in the row do not shift.
        helper.getView(R.id.img_sales_reached_arrow)
                .setVisibility(reachedBrandItemModel.isImportant() ? View.INVISIBLE : View.VISIBLE);
    }
}
