/*
 * Binds a list of AnnounModel items into item_announ rows, showing each title and painting a
 * circle view in a random color. update swaps the backing list and calls notifyDataSetChanged so
 * the AdapterView rereads getCount and getView. getView inflates a row only when no recycled view
 * is given, and it keeps the looked-up child views in a ViewHolder stored as the row's tag.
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
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class AnnounAdapter extends BaseAdapter {

    private Context context;
    private List<AnnounModel> announModels;
    LayoutInflater inflater;

    public AnnounAdapter( Context context, List<AnnounModel> announModels) {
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
        // The list must not be null, because getCount and getView use it directly.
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
        // A recycled row already carries its ViewHolder as the tag, so the findViewById lookups
        // run once per inflated row.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_announ,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        AnnounModel announModel1=announModels.get(position);
        viewHolder.announame.setText(announModel1.getTitle());
        //某一个渲染色
        RandomColor randomColor = new RandomColor();
        int singleRandomColor = randomColor.randomColor();
        //生成60个渲染色数组
        int[] moreRandomColor = randomColor.randomColor(60);
        // Math.random() is in [0,1), so the index runs from 0 to 59. For example, 0.9999 gives
        // 59.994, which is cast down to 59, the last slot of the 60-entry array.
        int c = (int) (Math.random() * 60);
        // A fresh color is chosen every time the row is bound, so the same announcement can change
        // color when it scrolls out and back.
        viewHolder.cicle2.setRoundColor(moreRandomColor[c]);
        return convertView;
    }
    class ViewHolder {
        RoundView cicle2;
        TextView announame;
        TextView status;
        public ViewHolder(View view) {

            cicle2 = (RoundView) view.findViewById(R.id.cicle2);
            announame = (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
}
