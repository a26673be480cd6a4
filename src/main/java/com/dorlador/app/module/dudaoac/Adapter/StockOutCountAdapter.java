/*
 * Shows a list of StockSalesListModel entries as rows of SKU name and a quantity with its unit
 * code, reusing the item_stockhost_list layout. Rows are recycled through a ViewHolder kept in
 * each view's tag, and updateDate swaps the list by reference before redrawing.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSalesListModel;

import java.math.BigDecimal;
import java.util.List;

public class StockOutCountAdapter extends BaseAdapter{
    private Context context;
    private List<StockSalesListModel> stockSalesListModels;
    /**
     * The list must not be null, since getCount reads its size directly; it is stored as given,
     * not copied.
     */
    public StockOutCountAdapter(Context context, List<StockSalesListModel> stockSalesListModels) {
        this.context = context;
        LayoutInflater.from(context);
        this.stockSalesListModels =stockSalesListModels;
    }

    public void updateDate(List<StockSalesListModel> stockSalesListModels){
        this.stockSalesListModels =stockSalesListModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stockSalesListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return stockSalesListModels.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_stockhost_list,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        StockSalesListModel stockSalesListModel =stockSalesListModels.get(position);
        viewHolder.tvSkuName.setText(stockSalesListModel.getSkuName());
        // Quantity and unit are joined by one space; for example, an account of 12.5 with unit
        // code U gives "12.5 U".
        viewHolder.tvSkuCount.setText(doubleFormat(stockSalesListModel.getAccount()) + " " + stockSalesListModel.getUnitCode());

        return view;
    }
    /**
     * Holds the two text views of the shared row layout, with the quantity shown where the other
     * stock list shows its status.
     */
    final class ViewHolder {
        public TextView tvSkuName;
        public TextView tvSkuCount;
        public ViewHolder(View view) {
            tvSkuName = (TextView)view.findViewById(R.id.textView13);
            tvSkuCount = (TextView)view.findViewById(R.id.textView22);
        }
    }
   /**
    * The text is built from Double.toString, so whole numbers keep a trailing .0, and 3 gives
    * "3.0". For small values, BigDecimal turns the exponent form into plain digits: 0.00001
    * becomes "1.0E-5" and then "0.000010".
    */
   private String doubleFormat(double a){
        BigDecimal bigDecimal = new BigDecimal(Double.toString(a));
        return bigDecimal.toString();
    }

}
