/*
 * Binds StoreModel items into the row layout given to the constructor, writing each store's name,
 * address and number. The library calls convert once per bound row, and no click handling is set
 * up here.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.StoreModel;

import java.util.List;

public class BlackPointSelectStoreAdapter extends BaseQuickAdapter<StoreModel, BaseViewHolder> {

    private List<StoreModel> data;

    public BlackPointSelectStoreAdapter(int layoutResId, List<StoreModel> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreModel item) {
        holder.setText(R.id.tv_store_name,item.getStoreName());
        holder.setText(R.id.tv_place,item.getStoreAddress());
        // The number is prefixed with a fixed Chinese label; a null store number would appear as
        // the text null.
        holder.setText(R.id.tv_storeNumber,"门店编号："+item.getStoreNo());
    }
}
