/*
 * Lists sales SKUs with an editable amount per row, writing each typed amount back into the
 * matching model's account. Every getView call inflates a fresh row, attaches a new watcher and
 * tags the amount field with its position, which the watcher uses to locate the model. getList
 * returns the same list the watchers mutate, and updateData swaps it and redraws. When isFinish is
 * true every amount field is disabled.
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
import com.dorlador.app.module.salesac.model.StockSalesListModel;

import java.math.BigDecimal;
import java.util.List;

public class StockSalesCountAdapter extends BaseAdapter {
    /**
     * The default is replaced by the constructor argument.
     */
    private  boolean isFinish = true;
    private Context context;
    private List<StockSalesListModel> models;


    public StockSalesCountAdapter(Context context , List<StockSalesListModel> models ,boolean isfinish ) {
        this.context = context;
        this.models = models;
        this.isFinish = isfinish;
    }
    public void updateData(List<StockSalesListModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public List<StockSalesListModel> getList(){
        return this.models;
    }
    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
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
        // The watcher goes on before the text is set, so the setText below fires it once and
        // re-stores the displayed amount.
        viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
        // The position tag must exist before that first watcher call, which casts it to Integer.
        viewHolder.editSkuCount.setTag(position);
        convertView.setTag(viewHolder);
        if(isFinish) {
            viewHolder.editSkuCount.setEnabled(false);
        }else {
            viewHolder.editSkuCount.setEnabled(true);
        }
        StockSalesListModel stockListModel = models.get(position);
        viewHolder.tvSkuName.setText(stockListModel.getSkuName());
        // doubleFormat prints the account without exponent notation, e.g. 1.0E7 shows as
        // "10000000".
        viewHolder.editSkuCount.setText(doubleFormat(stockListModel.getAccount()));
        viewHolder.tvSkuUnit.setText(stockListModel.getUnitCode());
        return convertView;
    }
    /**
     * Double.toString then toPlainString; 3.5 stays "3.5".
     */
    private String doubleFormat(double number) {
        BigDecimal bd = new BigDecimal(Double.toString(number));
        return bd.toPlainString();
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
                // The position comes from the integer tag set in getView.
                pos = (Integer) mHolder.editSkuCount.getTag();

                StockSalesListModel stockListModel = models.get(pos);
                // Once the text differs from the account's string form, select-all on focus is
                // turned off.
                if (!editable.toString().equals("" + stockListModel.getAccount())) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }
                BigDecimal defaultCount = new BigDecimal("0.0");
                BigDecimal finalFromCount = defaultCount;
                try {
                    // Empty or non-numeric trimmed text throws NumberFormatException, and the
                    // account becomes 0.0.
                    finalFromCount = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    finalFromCount = defaultCount;
                } finally {
                    stockListModel.setAccount(finalFromCount.doubleValue());
                }
                if (editable.toString().contains(".")) {

                    // keep at most two decimal places
                    if (editable.toString().substring(editable.toString().indexOf(".") + 1).length() > 2) {
                        // Only the last character is dropped; setText re-enters this watcher,
                        // which stores the shortened value, so "4.567" ends as 4.56.
                        mHolder.editSkuCount.setText(editable.toString().substring(0, editable.toString().length() - 1));
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
                    }
                }
            }
        }
    }

}
