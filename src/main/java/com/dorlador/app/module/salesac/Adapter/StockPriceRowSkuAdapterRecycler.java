/*
 * Binds each SKU row of a quick-adapter list. The name and three editable fields are filled from
 * the model and tinted red when the notice flag is nonzero, and only the stock field is written
 * back to the model. Rows are recycled, so each stock field keeps its current watcher in a view
 * tag keyed by its own id. Each bind removes that watcher, sets the texts, then installs a new
 * watcher bound to the current item. Edits are parsed as decimals, stored on the item in a
 * double's string form, and cut back to two fractional digits.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;

import java.math.BigDecimal;
import java.util.List;

public class StockPriceRowSkuAdapterRecycler extends BaseQuickAdapter<PriceSearchSkuModel, BaseViewHolder> {

    private List<PriceSearchSkuModel> data;

    public StockPriceRowSkuAdapterRecycler(List<PriceSearchSkuModel> data) {
        super(R.layout.item_stock_price_row_sku, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSearchSkuModel item) {
        // A notice of 0 paints all four fields black and any other value paints them red; both
        // branches run so a recycled row never keeps the previous item's color.
        if (item.getNotice() == 0) {
            helper
                    .setTextColor(R.id.txt_stock_price_row_sku_name, Color.BLACK)
                    .setTextColor(R.id.edit_stock_price_row_sku_stock, Color.BLACK)
                    .setTextColor(R.id.edit_stock_price_row_sku_price, Color.BLACK)
                    .setTextColor(R.id.edit_stock_price_row_sku_row, Color.BLACK);
        } else {
            helper
                    .setTextColor(R.id.txt_stock_price_row_sku_name, Color.RED)
                    .setTextColor(R.id.edit_stock_price_row_sku_stock, Color.RED)
                    .setTextColor(R.id.edit_stock_price_row_sku_price, Color.RED)
                    .setTextColor(R.id.edit_stock_price_row_sku_row, Color.RED);
        }

        EditText editStockPriceSkuRow = helper.getView(R.id.edit_stock_price_row_sku_stock);
        // The previous watcher must come off before the texts are set. Otherwise the setText below
        // would fire it and write this item's stock string into the item the row showed before.
        Object oldStockWatcher = editStockPriceSkuRow.getTag(R.id.edit_stock_price_row_sku_stock);
        if (oldStockWatcher instanceof TextWatcher) {
            editStockPriceSkuRow.removeTextChangedListener((TextWatcher) oldStockWatcher);
        }

        helper.setText(R.id.txt_stock_price_row_sku_name, item.getSkuName())
                .setText(R.id.edit_stock_price_row_sku_stock, item.getStockCount())
                .setText(R.id.edit_stock_price_row_sku_price, item.getPrice())
                .setText(R.id.edit_stock_price_row_sku_row, item.getRowCount());

        // The watcher captures both helper and item, which is why it has to be replaced on every
        // bind and remembered in the tag.
        TextWatcher stockWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: s=" + s);

                // Non-blank text is parsed and stored; blank text stores "0.0" directly.
                if (s != null && !s.toString().trim().isEmpty()) {
                    // Compares against the stored string before this edit is saved; once they
                    // differ, select-all on focus is turned off so a later focus does not select
                    // the typed value.
                    if (!s.toString().equals(item.getStockCount())) {
                        ((EditText) helper.getView(R.id.edit_stock_price_row_sku_stock)).setSelectAllOnFocus(false);
                    }

                    BigDecimal defaultCount = new BigDecimal("0.0");
                    BigDecimal finalFromCount = defaultCount;
                    try {
                        // BigDecimal accepts forms like "12" or "-3.5" but throws on "." or
                        // "1.2.3", which fall back to zero. The finally block stores the result as
                        // a double string, so "12" is stored as "12.0".
                        finalFromCount = new BigDecimal(s.toString().trim());
                    } catch (NumberFormatException e) {
                        finalFromCount = defaultCount;
                    } finally {
                        item.setStockCount(String.valueOf(finalFromCount.doubleValue()));
                    }
                } else {
                    item.setStockCount("0.0");
                }

                if (s.toString().contains(".")) {

                    Log.e(TAG, "afterTextChanged: s~~~~~~" + s);

                    // Counts the digits after the first dot, e.g. "1.234" gives 3; the count is
                    // only logged.
                    int a = s.toString().substring(s.toString().indexOf(".") + 1).length();
                    Log.e(TAG, "afterTextChanged: a=" + a);

                    // keep at most two decimal places
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        // Drops just the last character. setText re-enters this watcher with the
                        // shorter text, which stores it again, so typing "1.234" ends with "1.23"
                        // on the item; the cursor is then moved to the end.
                        helper.setText(R.id.edit_stock_price_row_sku_stock, s.toString().substring(0, s.toString().length() - 1));
                        ((EditText) helper.getView(R.id.edit_stock_price_row_sku_stock)).setSelection(((EditText) helper.getView(R.id.edit_stock_price_row_sku_stock)).getText().toString().length());
                    }
                }

                Log.e(TAG, "afterTextChanged: Count=" + item.getStockCount());
            }
        };
        editStockPriceSkuRow.addTextChangedListener(stockWatcher);
        editStockPriceSkuRow.setTag(R.id.edit_stock_price_row_sku_stock, stockWatcher);
    }
}
