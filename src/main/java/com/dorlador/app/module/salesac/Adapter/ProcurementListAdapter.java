/*
 * Shows each ProcurementListModel as a row with its user name and post date. Taps on the row's
 * delete button go to the BaseQuickAdapter child-click listener that the owner sets.
 */
package com.dorlador.app.module.salesac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.ProcurementListModel;

import java.util.List;

public class ProcurementListAdapter extends BaseQuickAdapter<ProcurementListModel, BaseViewHolder> {

    public ProcurementListAdapter(List<ProcurementListModel> data) {
        super(R.layout.item_procurement_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcurementListModel item) {
        helper.setText(R.id.tv_procurement_user_name, item.getUserName())
                .setText(R.id.tv_procurement_time, item.getPostDate());

        // Registers the delete button as a child view, so taps on it reach the adapter's
        // item-child-click listener along with the row position.
        helper.addOnClickListener(R.id.btn_procurement_delete);
    }


}
