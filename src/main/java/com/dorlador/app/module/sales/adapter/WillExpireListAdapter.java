/*
 * Binds each near-expiry report into item_will_expire_list, showing user, store, creation time and
 * SKU count. The count goes through String.valueOf because handing an int to setText would be read
 * as a string resource id.
 */
package com.dorlador.app.module.sales.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.WillExpireListModel;

import java.util.List;

public class WillExpireListAdapter extends BaseQuickAdapter<WillExpireListModel, BaseViewHolder> {

    public WillExpireListAdapter(List<WillExpireListModel> data) {
        super(R.layout.item_will_expire_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WillExpireListModel item) {
        helper.setText(R.id.txt_will_expire_user_name, item.getUserName())
                .setText(R.id.txt_will_expire_store_name, item.getStoreName())
                .setText(R.id.txt_will_expire_commit_date, item.getCreateTime())
                .setText(R.id.txt_will_expire_sku_count, String.valueOf(item.getSkuCount()));
    }
}
