/*
 * Adapts a list of announcements to a list view, showing each item's title in an `item_announ`
 * row. `getView` reuses recycled rows through a ViewHolder stored in the row's tag. `update` swaps
 * in a new list and redraws.
 */
package com.dorlador.app.module.dudaoac;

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

    /**
     * Must be non-null, because `getCount`, `getItem` and `getView` call into it without a check.
     */
    private List<AnnounModel> announModels;
    LayoutInflater inflater;

    public AnnounmsgAdapter(Context context, List<AnnounModel> announModels) {
        this.context = context;
        this.announModels = announModels;
        LayoutInflater.from(context);
    }

    /**
     * Stores the passed list reference itself, so later changes to that list appear on the next
     * redraw.
     */
    public void update(List<AnnounModel> announModels) {
        this.announModels = announModels;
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
        // The row id is just its position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A row is inflated and given a ViewHolder only when no recycled view is offered. A
        // recycled view must carry a ViewHolder tag, which holds because every row this adapter
        // creates gets one.
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_announ, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        AnnounModel model = announModels.get(position);
        holder.announame.setText(model.getTitle());
        return view;
    }


    /**
     * Caches a row's child views so `findViewById` runs once per inflated row, not on every bind.
     */
    class ViewHolder {
        TextView announame;

        TextView status;

        public ViewHolder(View hodlerView) {
            announame = (TextView) hodlerView.findViewById(R.id.subname);
            status = (TextView) hodlerView.findViewById(R.id.status);
        }
    }
}
