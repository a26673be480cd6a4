/*
 * Shows a list of stores, each row with the store's name and address from a StoreModel. Row views
 * are reused when possible, and their text views are fetched through ViewHolderUtil. Both fields
 * are set on every bind, even when they are empty.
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

public class StoreListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StoreModel> storeModels;

    public StoreListAdapter(Context context, List<StoreModel> storeModels) {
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
            // A new row is inflated only when no recycled view is offered.
            convertView = inflater.inflate(R.layout.item_store, null);
        }
        // ViewHolderUtil returns the child views of this row by id.
        TextView tvStoreName = ViewHolderUtil.get(convertView, R.id.tv_store_name);
        TextView tvStoreAddress = ViewHolderUtil.get(convertView, R.id.tvAddress);

        // TextUtils.isEmpty is true for null as well as for "". An empty name writes "" rather
        // than skipping the call, so a recycled row never keeps the previous store's name.
        if (!TextUtils.isEmpty(storeModel.getStoreName())) {
            tvStoreName.setText(storeModel.getStoreName());
        } else {
            tvStoreName.setText("");
        }

        // The same clearing rule applies to the address.
        if (!TextUtils.isEmpty(storeModel.getStoreAddress())) {
            tvStoreAddress.setText(storeModel.getStoreAddress());
        } else {
            tvStoreAddress.setText("");
        }
        return convertView;
    }
}
