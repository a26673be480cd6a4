/*
 * Binds AnnounModel titles into item_announ rows with no extra decoration, using the inflate-once,
 * holder-as-tag pattern of a BaseAdapter. update replaces the list and calls notifyDataSetChanged
 * so the AdapterView reloads its rows. The list must be non-null because getCount and getView use
 * it directly.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.AnnounModel;

import java.util.List;

public class AnnounmsgAdapter extends BaseAdapter {

    private Context context;
    private List<AnnounModel> announModels;
    LayoutInflater inflater;

    public AnnounmsgAdapter( Context context, List<AnnounModel> announModels) {
        this.context = context;
        this.announModels=announModels;
        LayoutInflater.from(context);
    }
    public void update(List<AnnounModel> announModels){
        this.announModels=announModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return announModels.size();
    }

    @Override
    public Object getItem(int position) {
        return announModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when the AdapterView has no recycled view. Otherwise the holder
        // saved as the tag is reused, which skips the findViewById lookups.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_announ,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        AnnounModel announModel1=announModels.get(position);
        // Only the title is written here; status is looked up in the holder but not set by this
        // method.
        viewHolder.announame.setText(announModel1.getTitle());

        return convertView;
    }
    class ViewHolder {

        TextView announame;
        TextView status;
        public ViewHolder(View view) {

            announame = (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
}
