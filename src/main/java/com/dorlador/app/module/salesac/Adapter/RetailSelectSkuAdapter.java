/*
 * Shows SKU names, each with a checked or unchecked image based on the item's own isIsChecked
 * flag. The selection lives in the models, so the owner reads it back from getData.
 */
package com.dorlador.app.module.salesac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.RetailSelectSkuDetailModel;

import java.util.List;

public class RetailSelectSkuAdapter extends BaseQuickAdapter<RetailSelectSkuDetailModel, BaseViewHolder> {


    public RetailSelectSkuAdapter(List<RetailSelectSkuDetailModel> data) {
        super(R.layout.item_retail_select_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailSelectSkuDetailModel item) {
        helper.setText(R.id.txt_item_retail_sku_name, item.getSkuName());
        // The checked state is drawn as the image view's background resource, chosen from the
        // model flag on each bind.
        helper.setBackgroundRes(R.id.img_item_retail_select_sku, item.isIsChecked() ? R.drawable.ic_questionnaire_choose_checked
                : R.drawable.ic_questionnaire_choose_uncheck);
    }

    /**
     * Sets the flag on every item in the adapter's data, then rebinds all rows once so the images
     * update together.
     */
    public void setAllCheckOrUnCheck(boolean b) {

        for ( RetailSelectSkuDetailModel model : getData() ) {
            model.setIsChecked(b);
        }
        notifyDataSetChanged();


    }
}
