/*
 * Supplies ListView rows for a list of StoreModel items, and each row shows only the store name.
 * getCount, getItem and getView all read whichever list the adapter currently holds. updateData
 * swaps in a new list and triggers a redraw. Rows are recycled, and the ViewHolder kept in each
 * row's tag saves repeated view lookups.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StoreModel;

import java.util.List;

public class StoreAdapter extends BaseAdapter {
    private List<StoreModel> storesLists;
    private Context context;

    public StoreAdapter(List<StoreModel> storesLists, Context context) {
        this.storesLists = storesLists;
        this.context = context;
    }
    /**
     * Stores the given reference as is, with no copy, then tells the ListView to rebind. The list
     * must not be null, because getCount calls size() on it.
     */
    public void updateData(List<StoreModel> list) {
        this.storesLists = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return storesLists.size();
    }

    @Override
    public Object getItem(int position) {
        return storesLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular store, once
        // the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {//判断转换的view是否为空，为空就设置布局文件如果不为空，就可以直接用。主要是为了利用复用。
            convertView = LayoutInflater.from(context).inflate(R.layout.storelist_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StoreModel storeModel = storesLists.get(position);

        // A null item and a null or empty name both lead to an empty string. Setting the text on
        // every path also clears a name left over from a recycled row.
        if (storeModel != null && !TextUtils.isEmpty(storeModel.getStoreName())) {
            viewHolder.storeName_tv.setText(storeModel.getStoreName());
        } else {
            viewHolder.storeName_tv.setText("");
        }

        return convertView;
    }
    /**
     * Holds the name TextView, found once per inflated row.
     */
    private class ViewHolder {
        TextView storeName_tv;

        public ViewHolder(View rootView) {
            this.storeName_tv = rootView.findViewById(R.id.storeName_tv);
        }
    }
}
