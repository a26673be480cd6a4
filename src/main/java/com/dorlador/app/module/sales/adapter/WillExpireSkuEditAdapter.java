/*
 * Editable sectioned list of near-expiry stock. Headers carry a SKU name and an add button. Items
 * carry an editable stock count, an expiry-date field and a delete area. The clicks are registered
 * with addOnClickListener, so the adapter's child click listener receives them. Typed counts are
 * written back into the models of the section list this adapter was built with, so the caller
 * reads edited values from that same list.
 */
package com.dorlador.app.module.sales.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.WillExpireSkuItemModel;
import com.dorlador.app.module.sales.model.WillExpireSkuSection;

import java.math.BigDecimal;
import java.util.List;

public class WillExpireSkuEditAdapter extends BaseSectionQuickAdapter<WillExpireSkuSection, BaseViewHolder> {

    private List<WillExpireSkuSection> data;

    public WillExpireSkuEditAdapter(int layoutResId, int sectionHeadResId, List<WillExpireSkuSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WillExpireSkuSection item) {
        helper.setText(R.id.txt_will_expire_sku_name, item.header);
        helper.addOnClickListener(R.id.txt_will_expire_add);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WillExpireSkuSection item) {
        final WillExpireSkuItemModel itemModel = item.t;
        helper.setText(R.id.txt_will_expire_sku_unit, String.format("库存数(%s)", itemModel.getUnitCode()));
        EditText editText = helper.getView(R.id.edit_will_expire_sku_count);
        // A recycled EditText keeps its listeners. The watcher added on the previous bind is
        // therefore stored as a tag keyed by this view id and removed before setText. Otherwise
        // setting the new count would fire the old watcher and overwrite another row's model.
        Object oldWatcher = editText.getTag(R.id.edit_will_expire_sku_count);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.edit_will_expire_sku_count, itemModel.getStockCount() + "");
        helper.setText(R.id.edit_will_expire_date, itemModel.getAdventDate());
        helper.addOnClickListener(R.id.edit_will_expire_date);
        helper.addOnClickListener(R.id.linear_will_expire_delete);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model is looked up by the holder's current adapter position when the text
                // changes, not captured from item at bind time.
                WillExpireSkuItemModel model = data.get(helper.getAdapterPosition()).t;
                EditText editView = helper.getView(R.id.edit_will_expire_sku_count);

                editView.setSelectAllOnFocus(true);
                // Blank input stores 0. Other text is parsed with BigDecimal, so "1.5" stores 1.5,
                // while text it rejects, such as "abc", ends in the catch and stores 0.0.
                if (s == null || s.toString().trim().isEmpty()) {
                    model.setStockCount(0);
                } else {
                    double stockCount = 0.0;
                    try {
                        BigDecimal value = new BigDecimal(s.toString().trim());
                        stockCount = value.doubleValue();
                    } catch (NumberFormatException ex) {
                        stockCount = new BigDecimal("0.0").doubleValue();
                    } finally {
                        model.setStockCount(stockCount);
                    }
                }
                Log.e(TAG, "afterTextChanged: Count=" + model.getStockCount());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edit_will_expire_sku_count, watcher);
    }


}
