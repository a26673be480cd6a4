/*
 * Lists stock-report SKUs with a name, a unit, an editable count and a red warning dot. Counts
 * typed by the user are parsed and written straight back into the matching model. Every getView
 * call inflates a fresh row, attaches a new watcher and tags the count field with its position;
 * the watcher uses that tag to reach the model. getList hands back the same list the watchers
 * mutate, and updateData replaces it and redraws. The canEdit flag set at construction enables or
 * disables all count fields.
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
import com.dorlador.app.module.salesac.model.StockListModel;

import java.math.BigDecimal;
import java.util.List;

public class StockReportAdapter extends BaseAdapter {

    private static final String TAG = "StockReportAdapter";
    private Context context;
    private List<StockListModel> stockListModels;
    /**
     * Overwritten by the constructor; false disables every count field.
     */
    private boolean canEdit = true;


    public StockReportAdapter(Context context, List<StockListModel> stockListModels, boolean canEdit) {
        this.context = context;
        this.stockListModels = stockListModels;
        this.canEdit = canEdit;
    }

    public void updateData(List<StockListModel> stockListModels) {
        this.stockListModels = stockListModels;
        notifyDataSetChanged();
    }


    public List<StockListModel> getList() {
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
        // Attached before the count text is set, so the setText below runs the watcher once and
        // re-stores the displayed count on the model.
        viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
        // The watcher reads this position to pick its model, so it must be set before that first
        // setText.
        viewHolder.editSkuCount.setTag(position);
        convertView.setTag(viewHolder);

        StockListModel stockListModel = stockListModels.get(position);
        viewHolder.tvSkuName.setText(stockListModel.getSkuName());
        // doubleFormat keeps the count out of exponent notation.
        viewHolder.editSkuCount.setText(doubleFormat(stockListModel.getCount()));
        viewHolder.tvSkuUnit.setText(stockListModel.getUnitCode());
        // Warning values -1 and 1 both put a red dot at the right end of the name; any other value
        // clears the drawable.
        if (stockListModel.getWarning() == -1 || stockListModel.getWarning() == 1) {
            viewHolder.tvSkuName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_workbench_detail_red_dot, 0);
        } else {
            viewHolder.tvSkuName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (canEdit) {
            viewHolder.editSkuCount.setEnabled(true);
        } else {
            viewHolder.editSkuCount.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Goes through Double.toString and then toPlainString: 12.5 stays "12.5", while 1.0E7 becomes
     * "10000000" instead of its exponent form.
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
                // The row position comes from the integer tag set in getView.
                pos = (Integer) mHolder.editSkuCount.getTag();

                StockListModel stockListModel = stockListModels.get(pos);


                // Compared with the count's Double.toString form; when they differ, select-all on
                // focus is turned off.
                if (!editable.toString().equals("" + stockListModel.getCount())) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }

                BigDecimal defaultCount = new BigDecimal("0.0");
                BigDecimal finalFromCount = defaultCount;
                try {
                    // Trimmed field text is parsed. Empty or non-numeric input throws
                    // NumberFormatException and stores 0.0 as the count.
                    finalFromCount = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    finalFromCount = defaultCount;
                } finally {
                    stockListModel.setCount(finalFromCount.doubleValue());
                }

                if (editable.toString().contains(".")) {

                    // keep at most two decimal places
                    if (editable.toString().substring(editable.toString().indexOf(".") + 1).length() > 2) {
                        // Removes the last character; setText re-enters this watcher and stores
                        // the shorter value, so "7.125" ends as 7.12 on the model.
                        mHolder.editSkuCount.setText(editable.toString().substring(0, editable.toString().length() - 1));
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
                    }
                }
            }
        }
    }
}
