/*
 * Lists ShelfDetailListModel entries as rows showing a sub-brand name and an editable count, and
 * copies each edit into the matching model in the adapter's list. Every getView call inflates a
 * new row. It tags the count field with the row position and attaches a MyTextWatcherNumber, which
 * uses the tag to find the model it updates. Callers read the edited values back through getList,
 * which returns the same list given to the constructor or to updateData. When canEdit is false the
 * count fields are disabled.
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
import com.dorlador.app.module.salesac.model.ShelfDetailListModel;

import java.math.BigDecimal;
import java.util.List;

public class SalesShelfReportAdapter extends BaseAdapter {

    private Context context;
    private List<ShelfDetailListModel> models;
    /**
     * The constructor always overwrites this default, and only getView reads it.
     */
    private boolean canEdit = true;

    public SalesShelfReportAdapter(Context context, List<ShelfDetailListModel> models,
                                   boolean canEdit) {
        super();
        this.context = context;
        this.models = models;
        this.canEdit = canEdit;
    }

    public void updateData(List<ShelfDetailListModel> models) {
        this.models = models;
        this.notifyDataSetChanged();
    }

    public List<ShelfDetailListModel> getList() {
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
        // A new view is inflated on every call and convertView is ignored, so a row never carries
        // a watcher left over from another position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_sales_shelf_report,
                null);

        ViewHolder viewHolder = new ViewHolder(convertView);

        // Attached before the count is filled in below, so the initial setText runs the watcher
        // once and writes the parsed count back to the model.
        viewHolder.editSubCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
        // The watcher reads this Integer tag to locate its model in the list.
        viewHolder.editSubCount.setTag(position);
        convertView.setTag(viewHolder);

        ShelfDetailListModel model = models.get(position);

        viewHolder.tvSubName.setText(model.getSubBrandName());
        viewHolder.editSubCount.setText(doubleFormat(model.getCount()));

        if (canEdit) {
            viewHolder.editSubCount.setEnabled(true);
        } else {
            viewHolder.editSubCount.setEnabled(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSubName;
        EditText editSubCount;

        public ViewHolder(View view) {
            tvSubName = (TextView) view.findViewById(R.id.tv_item_pos_sku_name);
            editSubCount = (EditText) view.findViewById(R.id.edit_item_pos_sku_count);
        }
    }

    /**
     * Double.toString followed by BigDecimal.toPlainString avoids exponent form: 1.0E7 shows as
     * "10000000", and 4.5 stays "4.5".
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
                int pos = (int) mHolder.editSubCount.getTag();
                ShelfDetailListModel model = models.get(pos);
                // Runs before the model changes. "" + 2.0 gives "2.0", so entering "2" differs
                // from it and select-all-on-focus is turned off.
                if (!s.toString().equals("" + model.getCount())) {
                    mHolder.editSubCount.setSelectAllOnFocus(false);
                }
                // Stays in place when the text cannot be parsed, for example "" or ".", so the
                // count becomes 0.0.
                BigDecimal newBigDecimal = new BigDecimal("0.0");
                try {
                    newBigDecimal = new BigDecimal(mHolder.editSubCount
                            .getText().toString().trim());
                } catch (NumberFormatException e) {
                    // invalid input counts as zero
                } finally {
                    // Always executes, so the model holds a number after any edit, valid or not.
                    model.setCount(newBigDecimal.doubleValue());
                }

                if (s.toString().contains(".")) {
                    int MAX = 2;// 最多保留两位小数
                    // More than two decimal digits cause one trailing character to be removed,
                    // e.g. "5.678" becomes "5.67". The setText calls this watcher again, which
                    // then saves 5.67.
                    if (s.toString().substring(s.toString().indexOf(".") + 1)
                            .length() > MAX) {
                        mHolder.editSubCount.setText(s.toString().substring(0,
                                s.toString().length() - 1));
                        // Places the cursor after the last character of the trimmed text.
                        mHolder.editSubCount.setSelection(mHolder.editSubCount
                                .getText().toString().length());
                    }
                }
            }
        }
    }
}
