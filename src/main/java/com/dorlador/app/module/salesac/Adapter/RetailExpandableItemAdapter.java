/*
 * Shows a two-level list. Level-0 rows are RetailSubBrandModel headers with a sub-brand name and
 * an up or down arrow. Level-1 rows are RetailSubBrandSkuModel entries with the SKU name, number
 * and retail status text. Tapping a header calls the library's expand or collapse at that
 * position, which shows or hides the SKU rows under it. Each item's getItemType must match one of
 * the two type constants, or the casts in convert fail.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.RetailSubBrandModel;
import com.dorlador.app.module.salesac.model.RetailSubBrandSkuModel;

import java.util.List;

public class RetailExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values must equal the item types the models report. convert casts level-0 rows to
     * RetailSubBrandModel and level-1 rows to RetailSubBrandSkuModel.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public RetailExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Maps each item type to its row layout. The library inflates the matching layout for each
        // row.
        addItemType(TYPE_LEVEL_0, R.layout.item_retail_sub_brand_header);
        addItemType(TYPE_LEVEL_1, R.layout.item_retail_sub_brand_detail);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final RetailSubBrandModel  headerModel = (RetailSubBrandModel) item;
                // The arrow image follows the header's current isExpanded state: up when expanded,
                // down when collapsed.
                helper.setText(R.id.txt_retail_sub_brand_name, headerModel.subBrandName)
                        .setImageResource(R.id.img_arrow_status, headerModel.isExpanded() ? R.drawable.up_arrow : R.drawable.down_arrow);


                // The listener is set again on every bind, so the header it captures is always the
                // item currently shown in this row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the row is bound,
                        // because expanding or collapsing other headers shifts the rows below
                        // them.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (headerModel.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Detail rows only show text. The tap handling lives on the headers.
                RetailSubBrandSkuModel detailModel = (RetailSubBrandSkuModel) item;

                helper.setText(R.id.txt_retail_sku_name, detailModel.skuName)
                        .setText(R.id.txt_retail_sku_num, detailModel.skuNo)
                        .setText(R.id.txt_retail_sku_is,detailModel.isRetailStr);

                break;
        }
    }





}
