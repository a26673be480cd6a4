/*
 * Feeds a ListView with the sub-brand names from a list of StockstatusModel. When canShowStatus is
 * true, each row also shows a status label: grey "已提报" when getFinished is true, red "未提报"
 * otherwise. When it is false, the label is hidden. Rows are recycled through a ViewHolder, and
 * updateSubs replaces the whole list.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;

import java.util.List;

public class ProcurementSubAdapter extends BaseAdapter {

    private Context context;
    private List<StockstatusModel> modelList;
    /**
     * Set only by the constructor. It decides for every row whether the status label is shown.
     */
    boolean canShowStatus ;

    public ProcurementSubAdapter(Context context, List<StockstatusModel> modelList, boolean canShowStatus) {
        this.context = context;
        this.modelList = modelList;
        this.canShowStatus = canShowStatus;
    }


    /**
     * Replaces the list reference and asks the ListView to rebind all rows.
     */
    public void updateSubs(List<StockstatusModel> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sub_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StockstatusModel item = modelList.get(i);
        holder.subname.setText(item.getSubBrandName());
        // Each branch sets the text, color and visibility explicitly. A recycled row therefore
        // never keeps the label state of the item it showed before.
        if (canShowStatus){
            if(item.getFinished()){
                holder.status.setText("已提报");
                holder.status.setTextColor(Color.parseColor("#929A9F"));
            }else{
                holder.status.setText("未提报");
                holder.status.setTextColor(Color.parseColor("#FD3C35"));
            }
            // Visibility is set back to VISIBLE here as well, for the same reason: a reused view
            // must show the label whenever the flag is on.
            holder.status.setVisibility(View.VISIBLE);
        }else{
            holder.status.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Caches the name and status TextViews of one inflated row. It is stored as the row's tag.
     */
    class ViewHolder {
        TextView subname;
        TextView status;


        public ViewHolder(View view) {
            subname = (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);

        }
    }

}
