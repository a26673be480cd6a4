/*
 * Binds maps holding a PriceSearchSkuModel under "list_item_inputvalue" to rows with a SKU name
 * and three editable numbers: stock, price and row count. getView inflates a new row each time,
 * tags all three fields with the position and attaches one watcher per field. Each watcher finds
 * its model through that tag, parses the text and writes the result back as a string into its own
 * property. All three follow the same rules: text that cannot be parsed stores "0.0", and more
 * than two decimal digits are trimmed. The list passed in or given to updateData is the one edited
 * and returned by getList.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class StockPriceRowSkuAdapter extends BaseAdapter {
    private static final String TAG = "StockPriceRowSkuAdapter";
    private Context context;
    private List<Map<String,PriceSearchSkuModel>> mData;

    public StockPriceRowSkuAdapter(Context context, List<Map<String,PriceSearchSkuModel>> data){
        super();
        this.context = context;
        this.mData = data;
    }

    public void updateData(List<Map<String,PriceSearchSkuModel>> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public List<Map<String,PriceSearchSkuModel>> getList() {
        return mData;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new row and new watchers on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_price_row_sku,null);

        ViewHolder viewHolder = new ViewHolder(convertView);
        // The watchers go on before the setText calls below, so binding fires each one once and
        // rewrites the model strings in the form String.valueOf(double) gives: stock "5" becomes
        // "5.0".
        viewHolder.editSkuStock.addTextChangedListener(new MyStockTextWatcher(viewHolder));
        viewHolder.editSkuPrice.addTextChangedListener(new MyPriceTextWatcher(viewHolder));
        viewHolder.editSkuRow.addTextChangedListener(new MyRowTextWatcher(viewHolder));
        // Each field carries the position separately, because each watcher reads only its own
        // field's tag.
        viewHolder.editSkuStock.setTag(position);
        viewHolder.editSkuPrice.setTag(position);
        viewHolder.editSkuRow.setTag(position);
        convertView.setTag(viewHolder);

        Map<String,PriceSearchSkuModel> map = mData.get(position);
        PriceSearchSkuModel model = map.get("list_item_inputvalue");
        viewHolder.txtSkuName.setText(model.getSkuName());
        viewHolder.editSkuStock.setText(model.getStockCount());
        viewHolder.editSkuPrice.setText(model.getPrice());
        viewHolder.editSkuRow.setText(model.getRowCount());
        // A notice value of 1 draws the name and price in red; any other value resets both to
        // black, which a reused layout would otherwise keep.
        if(model.getNotice() == 1){//1有
            viewHolder.txtSkuName.setTextColor(Color.RED);
            viewHolder.editSkuPrice.setTextColor(Color.RED);
        }else{
            viewHolder.txtSkuName.setTextColor(Color.BLACK);
            viewHolder.editSkuPrice.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    class ViewHolder{
        TextView txtSkuName;
        EditText editSkuStock;
        EditText editSkuPrice;
        EditText editSkuRow;

        public ViewHolder(View view){
            txtSkuName = (TextView) view.findViewById(R.id.txt_stock_price_row_sku_name);
            editSkuStock = (EditText) view.findViewById(R.id.edit_stock_price_row_sku_stock);
            editSkuPrice = (EditText) view.findViewById(R.id.edit_stock_price_row_sku_price);
            editSkuRow = (EditText) view.findViewById(R.id.edit_stock_price_row_sku_row);
        }
    }

    class MyRowTextWatcher implements TextWatcher{
        private ViewHolder mHolder;
        public MyRowTextWatcher(ViewHolder holder){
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
            if(s != null){
                int pos = (int)mHolder.editSkuRow.getTag();
                Map<String,PriceSearchSkuModel> map = mData.get(pos);
                PriceSearchSkuModel model = map.get("list_item_inputvalue");
                // Compared as strings before the model changes, so "5" against a stored "5.0"
                // counts as a change and turns off select-all-on-focus.
                if( !s.toString().equals(model.getRowCount())){
                    mHolder.editSkuRow.setSelectAllOnFocus(false);
                }
                BigDecimal newBigDecimal = new BigDecimal("0.0");
                try{
                    // Parses s itself; the other two watchers read the field's text, which holds
                    // the same content at this point.
                    newBigDecimal = new BigDecimal(s.toString().trim());
                } catch (NumberFormatException e){
                    // invalid input counts as zero
                } finally {
                    // Stored through String.valueOf(double), so whole numbers gain ".0" and values
                    // of 10^7 or more come out in exponent form: "10000000" is stored as "1.0E7".
                    model.setRowCount(String.valueOf(newBigDecimal.doubleValue()));
                    // Puts the same model back under the same key that the list entry already
                    // pointed to.
                    map.put("list_item_inputvalue",model);
                }
                if(s.toString().contains(".")){
                    int MAX = 2;// 最多保留两位小数
                    // "3.456" loses its last character to become "3.45". The setText re-enters
                    // this watcher, which stores "3.45" over the value just written.
                    if(s.toString().substring(s.toString().indexOf(".") + 1).length() > MAX){
                        mHolder.editSkuRow.setText(s.toString().substring(0,s.toString().length() - 1));
                        mHolder.editSkuRow.setSelection(mHolder.editSkuRow.getText().toString().length());
                    }
                }
            }
        }
    }

    class MyPriceTextWatcher implements TextWatcher{
        private ViewHolder mHolder;
        public MyPriceTextWatcher(ViewHolder holder){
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
            if(s != null){
                int pos = (int)mHolder.editSkuPrice.getTag();
                Map<String,PriceSearchSkuModel> map = mData.get(pos);
                PriceSearchSkuModel model = map.get("list_item_inputvalue");
                // Same flow as the row watcher, applied to the price field and the model's price
                // string.
                if( !s.toString().equals(model.getPrice())){
                    mHolder.editSkuPrice.setSelectAllOnFocus(false);
                }
                BigDecimal newBigDecimal = new BigDecimal("0.0");
                try{
                    newBigDecimal = new BigDecimal(mHolder.editSkuPrice.getText().toString().trim());
                } catch (NumberFormatException e){
                    // invalid input counts as zero
                } finally {
                    // An empty or non-numeric price, such as "-" or ".", stores "0.0".
                    model.setPrice(String.valueOf(newBigDecimal.doubleValue()));
                    map.put("list_item_inputvalue",model);
                }
                if(s.toString().contains(".")){
                    int MAX = 2;// 最多保留两位小数
                    // Each pass drops one character and re-enters this watcher, so pasted "1.2345"
                    // is cut to "1.234" and then to "1.23".
                    if(s.toString().substring(s.toString().indexOf(".") + 1).length() > MAX){
                        mHolder.editSkuPrice.setText(s.toString().substring(0,s.toString().length() - 1));
                        mHolder.editSkuPrice.setSelection(mHolder.editSkuPrice.getText().toString().length());
                    }
                }
            }
        }
    }

    class MyStockTextWatcher implements TextWatcher{
        private ViewHolder mHolder;
        public MyStockTextWatcher(ViewHolder holder){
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
            if(s != null){
                int pos = (int)mHolder.editSkuStock.getTag();
                Map<String,PriceSearchSkuModel> map = mData.get(pos);
                PriceSearchSkuModel model = map.get("list_item_inputvalue");
                // Compared against the stock string still stored, before this edit overwrites it.
                if( !s.toString().equals(model.getStockCount())){
                    mHolder.editSkuStock.setSelectAllOnFocus(false);
                }
                BigDecimal newBigDecimal = new BigDecimal("0.0");
                try{
                    newBigDecimal = new BigDecimal(mHolder.editSkuStock.getText().toString().trim());
                } catch (NumberFormatException e){
                    // invalid input counts as zero
                } finally {
                    // Stock text such as "12" is stored as "12.0", and a field cleared to empty
                    // stores "0.0".
                    model.setStockCount(String.valueOf(newBigDecimal.doubleValue()));
                    map.put("list_item_inputvalue",model);
                }
                if(s.toString().contains(".")){
                    int MAX = 2;// 最多保留两位小数
                    if(s.toString().substring(s.toString().indexOf(".") + 1).length() > MAX){
                        // Moves the cursor to the end of the trimmed text so entry continues from
                        // there.
                        mHolder.editSkuStock.setText(s.toString().substring(0,s.toString().length() - 1));
                        mHolder.editSkuStock.setSelection(mHolder.editSkuStock.getText().toString().length());
                    }
                }
            }
        }
    }
}
