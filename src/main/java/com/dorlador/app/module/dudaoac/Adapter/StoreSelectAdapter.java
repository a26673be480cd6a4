/*
 * Binds each StoreModel from the home module to the item_store_new row layout, filling in the
 * store name and the store number after a fixed label.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.StoreModel;

import java.util.List;

public class StoreSelectAdapter extends BaseQuickAdapter<StoreModel, BaseViewHolder> {


    public StoreSelectAdapter(List<StoreModel> list) {
        super(R.layout.item_store_new, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StoreModel item) {
        // String concatenation turns a null store number into the literal text "null" after the
        // label.
        viewHolder.setText(R.id.tv_store_name, item.getStoreName())
                .setText(R.id.tv_store_no,"门店编号："+item.getStoreNo());
    }

}
