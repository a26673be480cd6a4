/*
 * Lists the stock entries of one SKU inside the nested list of a details row. Each row shows
 * "库存数(" + unitCode + ")", the stock count and the expiry date. The unit code is fixed at
 * construction and shared by all rows. Row views are reused through a ViewHolder kept as the
 * view's tag, so findViewById runs once per inflated row.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.AdventSkuItemModel;

import java.util.List;

public class WillExpireSkuItemDetailsAdapter extends BaseAdapter {

    private static final String TAG = "WillExpireSkuItemDetailsAdapter";
    private Context context;
    private String unitCode;
    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must be
     * non-null.
     */
    private List<AdventSkuItemModel> adventSkuModels;

    private LayoutInflater inflater;

    public WillExpireSkuItemDetailsAdapter(Context context, String unitCode, List<AdventSkuItemModel> adventSkuModels) {
        this.context = context;
        this.unitCode = unitCode;
        this.adventSkuModels = adventSkuModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adventSkuModels.size();
    }

    @Override
    public Object getItem(int position) {
        return adventSkuModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout params from the XML
            // root without adding the view; the list adds the row itself.
            convertView = inflater.inflate(R.layout.item_will_expire_sku_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdventSkuItemModel itemModel = adventSkuModels.get(position);
        holder.txtSkuUnit.setText("库存数(" + unitCode + ")");
        // String.valueOf makes setText receive text; an int argument would be taken as a string
        // resource id.
        holder.txtSkuCount.setText(String.valueOf(itemModel.getStockCount()));
        holder.txtExpireDate.setText(itemModel.getAdventDate());
        return convertView;
    }

    class ViewHolder {
        TextView txtSkuUnit, txtSkuCount, txtExpireDate;

        public ViewHolder(View view) {
            txtSkuUnit = view.findViewById(R.id.txt_will_expire_sku_unit);
            txtSkuCount = view.findViewById(R.id.txt_will_expire_sku_count);
            txtExpireDate = view.findViewById(R.id.txt_will_expire_date);
        }
    }


}
