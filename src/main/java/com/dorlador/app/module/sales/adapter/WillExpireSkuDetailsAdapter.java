/*
 * Read-only list of near-expiry SKUs. Each row shows the SKU name, hides the add control that the
 * layout also serves in edit mode, and fills its nested ScrollListView with a
 * WillExpireSkuItemDetailsAdapter built from that SKU's unit code and detail entries.
 */
package com.dorlador.app.module.sales.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.AdventSkuModel;
import com.dorlador.app.widget.ScrollListView;

import java.util.List;

public class WillExpireSkuDetailsAdapter extends BaseQuickAdapter<AdventSkuModel, BaseViewHolder> {

    public WillExpireSkuDetailsAdapter(List<AdventSkuModel> data) {
        super(R.layout.item_will_expire_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdventSkuModel item) {
        helper.setText(R.id.txt_will_expire_sku_name, item.getSkuName());
        helper.getView(R.id.txt_will_expire_add).setVisibility(View.GONE);

        ScrollListView listView = helper.getView(R.id.item_list_view);
        // A fresh inner adapter is created on every bind, so a recycled row never shows the
        // previous SKU's details.
        WillExpireSkuItemDetailsAdapter adapter = new WillExpireSkuItemDetailsAdapter(listView.getContext(), item.getUnitCode(), item.getAdventDetails());
        listView.setAdapter(adapter);
    }
}
