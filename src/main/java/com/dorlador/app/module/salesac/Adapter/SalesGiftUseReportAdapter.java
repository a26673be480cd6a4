/*
 * Feeds a ListView in which each row shows a gift SKU name, an editable count and its unit code.
 * Each row's EditText has a TextWatcher that writes the typed number back into its
 * GiftUseReportSkuModel, so getList returns the edited values. When canEdit is false the fields
 * are disabled. The watcher keeps at most two decimals by dropping the last character typed.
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

public class SalesGiftUseReportAdapter extends BaseAdapter {
    private static final String TAG = SalesGiftUseReportAdapter.class.getSimpleName();
    private Context context;
    private List<GiftUseReportSkuModel> models;
    /**
     * The default true is always replaced by the constructor argument.
     */
    private boolean canEdit = true;

    public SalesGiftUseReportAdapter(Context context, List<GiftUseReportSkuModel> models, boolean canEdit) {
        this.context = context;
        this.models = models;
        this.canEdit = canEdit;
    }

    public void updateData(List<GiftUseReportSkuModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the watchers write into. The caller reads the edited counts from it.
     */
    public List<GiftUseReportSkuModel> getList() {
        return this.models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, so each EditText carries exactly one watcher. If
        // views were reused, watchers from earlier rows would stay attached and write into other
        // models.
        view = LayoutInflater.from(context).inflate(R.layout.item_list_sales_gift_report, null);
        ViewHolder holder = new ViewHolder(view);
        holder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(holder));
        // The position goes into the tag before the setText below. setText fires afterTextChanged,
        // which reads this tag to find the model.
        holder.editSkuCount.setTag(i);
        view.setTag(holder);
        GiftUseReportSkuModel model = models.get(i);
        holder.tvSkuName.setText(model.getSkuName());
        // This setText runs the watcher straight away, which parses the formatted value and stores
        // the same count back.
        holder.editSkuCount.setText(doubleFormat(model.getCount()));
        holder.tvSkuUnit.setText(model.getUnitCode());


        if (canEdit) {
            holder.editSkuCount.setEnabled(true);
        } else {
            holder.editSkuCount.setEnabled(false);
        }

        return view;
    }


    class ViewHolder {
        TextView tvSkuName;
        EditText editSkuCount;
        TextView tvSkuUnit;

        public ViewHolder(View v) {
            tvSkuName = (TextView) v.findViewById(R.id.tv_item_gift_sku_name);
            editSkuCount = (EditText) v.findViewById(R.id.edit_item_gift_sku_count);
            tvSkuUnit = (TextView) v.findViewById(R.id.tv_item_gift_sku_unit);
        }
    }


    /**
     * Keeps the model in step with the field: it reads the row position from the EditText tag,
     * parses the text and stores it as the count.
     */
    class MyTextWatcherNumber implements TextWatcher {

        private ViewHolder mHolder;

        public MyTextWatcherNumber(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null)
                return;
            // The tag was set to the row index in getView, so this picks the model behind this
            // field.
            int position = (int) mHolder.editSkuCount.getTag();
            GiftUseReportSkuModel skuModel = models.get(position);

            // Compares against the count's default string form, for example "3.0" for 3. Once the
            // text differs, select-all on focus is turned off.
            if (!s.toString().equals("" + skuModel.getCount())) {
                mHolder.editSkuCount.setSelectAllOnFocus(false);
            }

            BigDecimal tempNum = new BigDecimal("0.0");
            try {
                // Empty text or text like "." makes BigDecimal throw NumberFormatException, and
                // the count then becomes 0.0. The finally block writes the count in both cases.
                tempNum = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
            } catch (NumberFormatException e) {
                tempNum = new BigDecimal("0.0");
            } finally {
                skuModel.setCount(tempNum.doubleValue());

            }


            // 最多保留两位小数
            if (s.toString().contains(".")) {
                // With more than two digits after the point, the last character is dropped and the
                // cursor moved to the end. That setText runs this method again on the shorter
                // text. For example, typing "1.234" first stores 1.234, then the field becomes
                // "1.23" and 1.23 is stored.
                if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                    mHolder.editSkuCount.setText(s.toString().substring(0, s.toString().length() - 1));
                    mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
                }
            }
        }
    }

    /**
     * Going through Double.toString keeps the short decimal form. 0.1 gives "0.1" and 3.0 gives
     * "3.0". Large values are written out in full: 1.0E7 gives "10000000".
     */
    private String doubleFormat(double value) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        return bd.toPlainString();
    }
}
