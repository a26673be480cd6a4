/*
 * Supplies ListView rows for Storefmodel items, with the name and address in two TextViews of the
 * storef_list layout. The adapter reads the list reference it currently holds, and updatedata
 * replaces that list and asks for a rebind. Inflated rows carry a ViewHolder in their tag, so
 * recycled rows skip the view lookups.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;

import java.util.List;

public class StorefAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Storefmodel> storefmodelList;
    public StorefAdapter(Context context, List<Storefmodel> list){
        this.context=context;
        LayoutInflater.from(context);
        this.storefmodelList=list;

    }

    /**
     * Swaps the list reference with no copy and triggers a redraw. The new list must not be null,
     * because getCount calls size() on it.
     */
    public void updatedata(List<Storefmodel> list){
        this.storefmodelList=list;
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        return storefmodelList.size();
    }
    @Override
    public Object getItem(int position) {
        return storefmodelList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //判断转换的view是否为空，为空就设置布局文件如果不为空，就可以直接用。主要是为了利用复用。
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, since the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.storef_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

            // No null check is made here, so every element of the list must be non-null.
            Storefmodel storefmodel = storefmodelList.get(position);
            viewHolder.tv.setText(storefmodel.getName());
            viewHolder.tvaddress.setText((storefmodel.getAddress()));


        return convertView;
    }


    /**
     * In this row layout, textView31 holds the name and ddd holds the address.
     */
    private class ViewHolder {

        TextView tv;
        TextView tvaddress;
        public ViewHolder(View rootView) {
            this.tv = rootView.findViewById(R.id.textView31);
            this.tvaddress=rootView.findViewById(R.id.ddd);
        }

    }
}
