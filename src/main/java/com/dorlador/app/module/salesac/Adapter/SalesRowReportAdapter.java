/*
 * Shows one row per GiftUseReportSkuModel, with the SKU name and an editable count, and writes
 * each edit straight back into the model object held in the list. getView builds every row afresh.
 * It tags the count field with its position and attaches a MyTextWatcherNumber, which uses that
 * tag to find the model it should update. The list passed to the constructor or updateData is the
 * one that edits change and that getList returns, so callers read the user's input from it.
 * canEdit decides whether the count fields accept input at all.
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
import com.dorlador.app.module.salesac.model.GiftUseReportSkuModel;

import java.math.BigDecimal;
import java.util.List;

public class SalesRowReportAdapter extends BaseAdapter {

    private static final String TAG = "SalesRowReportAdapter";
    private Context context;
    private List<GiftUseReportSkuModel> models;
    /**
     * Starts as true, but the constructor always replaces it, and it is read only in getView.
     */
    private boolean canEdit = true;

    public SalesRowReportAdapter(Context context,
                                 List<GiftUseReportSkuModel> models, boolean canEdit) {
        super();
        this.context = context;
        this.models = models;
        this.canEdit = canEdit;
    }

    public void updateData(List<GiftUseReportSkuModel> models) {
        this.models = models;
        this.notifyDataSetChanged();
    }

    public List<GiftUseReportSkuModel> getList() {
        return models;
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
        // The passed convertView is not reused, so each call makes a new row with its own watcher
        // and no listener from another position can be left on it.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sales_row_report,
                null);

        ViewHolder viewHolder = new ViewHolder(convertView);
        // The watcher is attached before the count is set below. That setText therefore fires
        // afterTextChanged once and stores the parsed value back into the model.
        viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
        // The position is stored as an Integer, and the watcher unboxes it to pick the model to
        // update.
        viewHolder.editSkuCount.setTag(position);
        convertView.setTag(viewHolder);

        GiftUseReportSkuModel model = models.get(position);
        viewHolder.tvSkuName.setText(model.getSkuName());
        viewHolder.editSkuCount.setText(doubleFormat(model.getCount()));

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

        public ViewHolder(View view) {
            tvSkuName = (TextView) view.findViewById(R.id.tv_item_pos_sku_name);
            editSkuCount = (EditText) view.findViewById(R.id.edit_item_pos_sku_count);
        }
    }

    /**
     * Goes through Double.toString and then BigDecimal so no exponent is shown: 1.0E7 is displayed
     * as "10000000", while 2.5 stays "2.5".
     */
    private String doubleFormat(double param) {
        //返回字符串
        return new BigDecimal(Double.toString(param)).toPlainString();
    }

    class MyTextWatcherNumber implements TextWatcher {
        private ViewHolder mHolder;
        public MyTextWatcherNumber(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                int pos = (int) mHolder.editSkuCount.getTag();
                GiftUseReportSkuModel model = models.get(pos);
                // Compares against the count before it is overwritten. Because "" + 3.0 is "3.0",
                // typing "3" already counts as a change and switches select-all-on-focus off.
                if (!s.toString().equals("" + model.getCount())) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }
                // Kept if parsing fails, so an empty field or a lone "." stores 0.0.
                BigDecimal newBigDecimal = new BigDecimal("0.0");
                try {
                    newBigDecimal = new BigDecimal(mHolder.editSkuCount
                            .getText().toString().trim());
                } catch (NumberFormatException e) {
                    // invalid input counts as zero
                } finally {
                    // Runs whether parsing succeeded or not, so every edit leaves a number in the
                    // model.
                    model.setCount(newBigDecimal.doubleValue());
                }

                if (s.toString().contains(".")) {
                    int MAX = 2;// 最多保留两位小数
                    // With more than two digits after the point, the last character is dropped:
                    // "1.234" becomes "1.23". That setText re-enters this watcher, which stores
                    // 1.23 over the 1.234 written above.
                    if (s.toString().substring(s.toString().indexOf(".") + 1)
                            .length() > MAX) {
                        mHolder.editSkuCount.setText(s.toString().substring(0,
                                s.toString().length() - 1));
                        // Moves the cursor to the end of the shortened text so typing continues
                        // after it.
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount
                                .getText().toString().length());
                    }
                }
            }
        }
    }
}
