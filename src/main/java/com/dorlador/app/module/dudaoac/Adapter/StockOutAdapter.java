/*
 * Shows a list of StockSalesListModel entries, one row per entry, with the SKU name and a fixed
 * out-of-stock status label. The list is held by reference and swapped through updateDate, which
 * then redraws the list.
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

import java.util.List;

public class StockOutAdapter extends BaseAdapter{
    private Context context;
    /**
     * Must not be null, because getCount reads its size directly; updateDate stores the caller's
     * list itself rather than a copy.
     */
    private List<StockSalesListModel> stockSalesListModels;
    public StockOutAdapter(Context context, List<StockSalesListModel> stockSalesListModels) {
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
        // A new row gets a ViewHolder stored in its tag, and a recycled row reuses the one already
        // in its tag, so findViewById runs only once per row view.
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
        // The status is always the same out-of-stock text; nothing in the model decides it.
        viewHolder.tvSkuStatus.setText("缺货");

        return view;
    }
    /**
     * Caches the two text views of item_stockhost_list: the SKU name goes in the first and the
     * status in the second.
     */
    final class ViewHolder {
        public TextView tvSkuName;
        public TextView tvSkuStatus;
        public ViewHolder(View view) {
            tvSkuName = (TextView)view.findViewById(R.id.textView13);
            tvSkuStatus = (TextView)view.findViewById(R.id.textView22);
        }
    }
}
