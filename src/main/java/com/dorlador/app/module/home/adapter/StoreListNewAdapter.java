/*
 * Shows a list of stores, each row with the store's name and its number with a label. Row views
 * are reused when possible, and their text views are fetched through ViewHolderUtil. Each field is
 * set on every bind, including to empty text.
 */
package com.dorlador.app.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.home.model.StoreModel;

import java.util.List;

public class StoreListNewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StoreModel> storeModels;

    public StoreListNewAdapter(Context context, List<StoreModel> storeModels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.storeModels = storeModels;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor would make this throw.
        return storeModels.size();
    }

    @Override
    public Object getItem(int position) {
        return storeModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreModel storeModel = storeModels.get(position);
        if (convertView == null) {
            // Uses the item_store_new row layout; a new row is inflated only when no recycled view
            // is offered.
            convertView = inflater.inflate(R.layout.item_store_new, null);
        }
        TextView tvStoreName = ViewHolderUtil.get(convertView, R.id.tv_store_name);
        TextView tvStoreNumber = ViewHolderUtil.get(convertView, R.id.tv_store_no);

        // TextUtils.isEmpty covers null as well as "". Writing "" in that case stops a recycled
        // row from showing the previous store's name.
        if (!TextUtils.isEmpty(storeModel.getStoreName())) {
            tvStoreName.setText(storeModel.getStoreName());
        } else {
            tvStoreName.setText("");
        }

        if (!TextUtils.isEmpty(storeModel.getStoreNo())) {
            // The label is added only when a number exists. For example, a store number of 12
            // shows as the label followed by 12, and an empty number leaves the whole line blank.
            tvStoreNumber.setText("门店编号：" + storeModel.getStoreNo());
        } else {
            tvStoreNumber.setText("");
        }
        return convertView;
    }
}
