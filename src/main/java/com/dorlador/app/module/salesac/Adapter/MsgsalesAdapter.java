/*
 * Feeds a ListView with one row per MsgsalesModel. Each row shows the item's SKU name next to a
 * fixed red "缺货" label. Rows are recycled through a ViewHolder kept in the view's tag, and
 * updatedate swaps in a whole new list.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.MsgsalesModel;

import java.util.List;

public class MsgsalesAdapter extends BaseAdapter {
    private List<MsgsalesModel> productmodelList;
    private Context context;

    public MsgsalesAdapter(Context context,
                           List<MsgsalesModel> productmodelList) {
        this.productmodelList = productmodelList;
        this.context = context;
        LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference itself and calls notifyDataSetChanged, so the ListView asks
     * getCount and getView again against the new list.
     */
    public void updatedate(List<MsgsalesModel> msgsalesModelList) {

        this.productmodelList = msgsalesModelList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null: the constructor and updatedate store it as given, and this
        // call dereferences it.
        return productmodelList.size();
    }

    @Override
    public Object getItem(int position) {
        return productmodelList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the row. The ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.stockhost_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MsgsalesModel msgsalesModel = productmodelList.get(position);
        holder.skuname.setText(msgsalesModel.getSkuName());
        // The label and its red color are set on every bind, so every row shows out of stock
        // whatever the model holds.
        holder.skuout.setText("缺货");
        holder.skuout.setTextColor(context.getResources().getColor(R.color.red));

        return view;
    }


    /**
     * Holds the two TextViews found once per inflated row, so recycled rows skip findViewById.
     */
    final class ViewHolder {
        public TextView skuname;
        public TextView skuout;

        public ViewHolder(View view) {
            skuname = (TextView) view.findViewById(R.id.textView13);
            skuout = (TextView) view.findViewById(R.id.textView22);
        }

    }
}
