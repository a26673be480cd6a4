/*
 * Binds each SalesSearchStoreModel to an item_stock_brand row, showing the store name, total and
 * comment. The comment text is coloured by the item's finished flag.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;

import java.util.List;

public class SaleSearchStoresAdapter extends BaseQuickAdapter<SalesSearchStoreModel, BaseViewHolder> {

    /**
     * The list is handed straight to BaseQuickAdapter, which owns it as the adapter's data from
     * then on.
     */
    public SaleSearchStoresAdapter(List<SalesSearchStoreModel> data) {
        super(R.layout.item_stock_brand,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesSearchStoreModel item) {
        helper.setText(R.id.name, item.getStoreName())
                .setText(R.id.No_tv, item.getTotal())
                .setText(R.id.status_tv, item.getComment());
        // The colour is reapplied on every bind so that a recycled row never keeps the previous
        // item's colour: huistock when finished, kcred otherwise.
        helper.setTextColor(R.id.status_tv,
                item.isFinished() ? mContext.getResources().getColor(R.color.huistock) : mContext.getResources().getColor(R.color.kcred));
    }
}
