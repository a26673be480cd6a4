/*
 * Lists product totals from maps whose model sits under the key "list_item_inputvalue", and lets
 * the user edit each total while isFinish is false. Rows are recycled through ViewHolder. Each
 * holder owns one MyTextWatcherTotal, which is detached while the row is rebound and attached
 * again only when editing is allowed. Every edit stores the parsed total, zeroes the price and
 * sends message 1 to the handler given to the constructor, so the owning screen hears of each
 * change. newScale caps how many digits after the decimal point the field keeps.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.SalesReportListModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SalesTotalReportAdapter extends BaseAdapter {

    private static final String TAG = "SalesTotalReportAdapter";

    private Context context;

    /**
     * Each map is read and written only under the key "list_item_inputvalue".
     */
    private List<Map<String, SalesReportListModel>> mData;

    private LayoutInflater inflater = null;

    private float MIN_MARK = 0.0f;

    private float MAX_MARK = Float.MAX_VALUE;

    /**
     * When true, totals are read-only. setFinish changes only this flag, so existing rows follow
     * it on their next getView, for example after updateData.
     */
    private boolean isFinish = true;
    private Handler handler;

    public SalesTotalReportAdapter(Context context, Handler handler,
                                   List<Map<String, SalesReportListModel>> data, boolean isFinish) {
        super();
        this.context = context;
        this.handler = handler;
        this.mData = data;
        this.isFinish = isFinish;
        inflater = LayoutInflater.from(context);
    }

    public void updateData(List<Map<String, SalesReportListModel>> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public List<Map<String, SalesReportListModel>> getList() {
        return mData;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public int getNewScale() {
        return newScale;
    }

    /**
     * Sets the largest number of digits the watcher allows after the decimal point; the default is
     * 2.
     */
    public void setNewScale(int newScale) {
        this.newScale = newScale;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_sales_sku_total, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Set on every bind because a recycled row may have shown another position. The watcher
        // reads this tag to pick its map.
        viewHolder.editSkuTotal.setTag(position);
        // While detached, the setText below cannot reach the model. With isFinish true the watcher
        // stays off, so a disabled field never writes to the data.
        viewHolder.editSkuTotal.removeTextChangedListener(viewHolder.watcher);
        if(isFinish){
            viewHolder.editSkuTotal.setEnabled(false);
        }else{
            viewHolder.editSkuTotal.setEnabled(true);
            // Returning false leaves the touch to the EditText's normal handling; the listener
            // only sets canCalculate.
            viewHolder.editSkuTotal.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    canCalculate = true;
                    return false;
                }
            });
        }


        Map<String, SalesReportListModel> map = mData.get(position);
        // Every map must hold a model under this key, because the result is used without a null
        // check.
        SalesReportListModel model = map.get("list_item_inputvalue");
        viewHolder.txtSkuName.setText(model.getProductName());
        // The watcher is removed before this setText and attached after it, so binding a row
        // leaves the model untouched.
        viewHolder.editSkuTotal.setText(doubleFormat(model.getTotal()));
        if (!isFinish) {
            viewHolder.editSkuTotal.addTextChangedListener(viewHolder.watcher);
        }
        return view;
    }

    class ViewHolder {
        TextView txtSkuName;
        EditText editSkuTotal;
        MyTextWatcherTotal watcher;

        public ViewHolder(View view) {
            txtSkuName = (TextView) view.findViewById(R.id.txt_sku_name);
            editSkuTotal = (EditText) view.findViewById(R.id.edit_sku_total);
            // One watcher per holder, shared by every position this row shows over time. It finds
            // its data through the field's tag rather than a stored index.
            watcher = new MyTextWatcherTotal(this);
        }
    }

    private String doubleFormat(double param) {
        //返回字符串
        return new BigDecimal(Double.toString(param)).toPlainString();
    }

    /******自定义计算********/
    private boolean canCalculate = false;
    /**
     * Read by the watcher on each change, so a new value applies to the next keystroke.
     */
    private int newScale = 2;//默认保留2位小数

    class MyTextWatcherTotal implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcherTotal(ViewHolder holder) {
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
                int pos = (int) mHolder.editSkuTotal.getTag();
                Map<String, SalesReportListModel> map = mData.get(pos);
                SalesReportListModel model = map.get("list_item_inputvalue");
                // Checked before the total is replaced. "" + 8.0 is "8.0", so typing "8" already
                // turns select-all-on-focus off.
                if (!s.toString().equals("" + model.getTotal())) {
                    mHolder.editSkuTotal.setSelectAllOnFocus(false);
                }
                BigDecimal newBigDecimal = new BigDecimal("0.0");
                try {
                    newBigDecimal = new BigDecimal(mHolder.editSkuTotal
                            .getText().toString().trim());
                } catch (NumberFormatException e) {
                    // invalid input counts as zero
                } finally {
                    // Runs even when parsing failed, so an empty field stores a total of 0.0. The
                    // price is zeroed on every edit, and the map entry is rewritten with the same
                    // model.
                    model.setTotal(newBigDecimal.doubleValue());
                    model.setPrice(0);
                    map.put("list_item_inputvalue", model);
                    // A what-1 message goes out once per text change, including the extra change
                    // made by the trimming below.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                if(s.toString().contains(".")){
                    // With newScale 2, "12.345" loses its last character and becomes "12.34". That
                    // setText re-enters this watcher, which stores 12.34 and sends a second
                    // message.
                    if(s.toString().substring(s.toString().indexOf(".") + 1).length() > newScale){
                        mHolder.editSkuTotal.setText(s.toString().substring(0,s.toString().length() - 1));
                        // Moves the cursor to the end of the shortened text.
                        mHolder.editSkuTotal.setSelection(mHolder.editSkuTotal.getText().toString().length());
                    }
                }
            }
        }
    }
}
