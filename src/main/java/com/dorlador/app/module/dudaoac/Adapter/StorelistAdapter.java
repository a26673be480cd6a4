/*
 * Supplies ListView rows from StorelistModel items. Each row shows the store name, store number, a
 * date-time string and an out-of-stock SKU count in the store_listmsg layout. update swaps the
 * list and asks for a rebind. Every getter reads the current reference, so any list set here must
 * be non-null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StorelistModel;

import java.util.List;

public class StorelistAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StorelistModel> storelistModelList;

    public StorelistAdapter(Context context, List<StorelistModel> list) {
        this.context = context;
        this.storelistModelList = list;
    }

    /**
     * Replaces the list reference without copying it, then calls notifyDataSetChanged so the
     * visible rows are bound again.
     */
    public void update(List<StorelistModel> list) {
        this.storelistModelList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storelistModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return storelistModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {//判断转换的view是否为空，为空就设置布局文件如果不为空，就可以直接用。主要是为了利用复用。
            // Inflating against the parent without attaching keeps the layout params from the row
            // XML. The ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.store_listmsg, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is read by position with no null check, so every element must be non-null.
        StorelistModel model = storelistModelList.get(position);

        viewHolder.storename.setText(model.getStoreName());
        viewHolder.storeno.setText(model.getStoreNo());
        viewHolder.storetime.setText(model.getDateTime());
        int outOfSkuCnt = model.getOutOfSkuCount();
        // The count is joined with "" to make a String. Passing the raw int to setText would
        // select the resource-id overload, and an int that is not a string resource would throw.
        viewHolder.storecount.setText(outOfSkuCnt + "");
        return convertView;
    }


    /**
     * Caches the four row TextViews. One instance is created per inflated row and found again
     * through the row's tag.
     */
    class ViewHolder {

        TextView storename, storeno, storetime, storecount;

        public ViewHolder(View rootView) {
            this.storename = rootView.findViewById(R.id.storename);
            this.storeno = rootView.findViewById(R.id.storeno);
            this.storetime = rootView.findViewById(R.id.storetime);
            this.storecount = rootView.findViewById(R.id.storecount);
        }

    }
}
