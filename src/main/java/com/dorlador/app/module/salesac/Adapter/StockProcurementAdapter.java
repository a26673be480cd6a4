/*
 * Lists procurement SKUs in a plain BaseAdapter; each row shows a name, a unit and an editable
 * quantity that is written straight back into the matching model's account as the user types.
 * Every getView call inflates a fresh row, gives its edit field a new watcher and tags the field
 * with the row position; the watcher reads that tag to find its model. getList returns the same
 * list those watchers mutate, so it reflects the edits, and updateData swaps in a new list and
 * redraws. The canEdit flag set at construction enables or disables every quantity field.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockProcurementModel;

import java.math.BigDecimal;
import java.util.List;

public class StockProcurementAdapter extends BaseAdapter {

    private static final String TAG = "StockProcurementAdapter";
    private Context context;
    private List<StockProcurementModel> stockListModels;
    /**
     * The default is overwritten by the constructor; false leaves every quantity field disabled.
     */
    private boolean canEdit = true;


    public StockProcurementAdapter(Context context, List<StockProcurementModel> stockListModels, boolean canEdit) {
        this.context = context;
        this.stockListModels = stockListModels;
        this.canEdit = canEdit;
    }

    public void updateData(List<StockProcurementModel> stockListModels) {
        this.stockListModels = stockListModels;
        notifyDataSetChanged();
    }


    public List<StockProcurementModel> getList() {
        return this.stockListModels;
    }

    @Override
    public int getCount() {
        return stockListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return stockListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // a new row is inflated every time so the watcher and tag always match this position
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.item_list_stock_report, null);
        viewHolder = new ViewHolder(convertView);
        // The watcher is attached before the text is set, so the setText below already runs
        // afterTextChanged once, re-parsing the displayed account and storing it back on the
        // model.
        viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
        // The watcher finds its model through this integer tag, so the tag must be in place before
        // that first setText triggers it.
        viewHolder.editSkuCount.setTag(position);
        convertView.setTag(viewHolder);

        StockProcurementModel stockListModel = stockListModels.get(position);
        viewHolder.tvSkuName.setText(stockListModel.getSkuName());
        // String concatenation turns the account into text, the same form the watcher compares
        // against.
        viewHolder.editSkuCount.setText(stockListModel.getAccount() + "");
        viewHolder.tvSkuUnit.setText(stockListModel.getUnitCode());
        if (canEdit) {
            viewHolder.editSkuCount.setEnabled(true);
        } else {
            viewHolder.editSkuCount.setEnabled(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSkuName;
        EditText editSkuCount;
        TextView tvSkuUnit;

        public ViewHolder(View convertView) {
            tvSkuName = convertView.findViewById(R.id.tv_item_pos_sku_name);
            editSkuCount = convertView.findViewById(R.id.edit_item_pos_sku_count);
            tvSkuUnit = convertView.findViewById(R.id.tv_item_pos_sku_unit);
        }
    }

    /**
     * One watcher is created per row. It holds the row's holder rather than a position, and reads
     * the position from the field's tag on each change.
     */
    class MyTextWatcherNumber implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcherNumber(ViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (editable != null) {

                int pos;
                pos = (Integer) mHolder.editSkuCount.getTag();

                StockProcurementModel stockListModel = stockListModels.get(pos);


                // Once the text no longer matches the stored account's string form, select-all on
                // focus is turned off.
                if (!editable.toString().equals("" + stockListModel.getAccount())) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }

                BigDecimal defaultCount = new BigDecimal("0.0");
                BigDecimal finalFromCount = defaultCount;
                try {
                    // Parses the field's current text, trimmed. An empty or non-numeric entry
                    // throws NumberFormatException and stores 0.0, so clearing the field sets the
                    // account to zero.
                    finalFromCount = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    finalFromCount = defaultCount;
                } finally {
                    stockListModel.setAccount(finalFromCount.doubleValue());
                }

                if (editable.toString().contains(".")) {

                    // keep at most two decimal places
                    if (editable.toString().substring(editable.toString().indexOf(".") + 1).length() > 2) {
                        // Removes only the last character. setText re-enters this watcher, which
                        // parses and stores the shortened value, so typing "2.345" leaves the
                        // account at 2.34.
                        mHolder.editSkuCount.setText(editable.toString().substring(0, editable.toString().length() - 1));
                        // The current text length places the cursor at the end of the
                        // trimmed value.
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().length());
                    }
                }
            }
        }
    }
}
