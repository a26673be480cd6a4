/*
 * Lists announcements, showing each AnnounModel's title next to a round marker whose colour is
 * picked at random. The colour is chosen again on every getView call, so a row's colour changes
 * whenever it is redrawn or scrolled back into view. Rows are recycled through a ViewHolder kept
 * in the view tag, and update swaps in a new list and redraws.
 */
package com.dorlador.app.module.home.adapter;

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

public class MenuAdapterCopy extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private List<AnnounModel> announModels;


    public MenuAdapterCopy(Context context, List<AnnounModel> menuModels) {
        this.context = context;
        this.announModels = menuModels;
        LayoutInflater.from(context);
    }

    public void update(List<AnnounModel> menuModels) {
        // Replaces the list reference; the caller's list is kept, not copied.
        this.announModels = menuModels;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_announ, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the title and the marker colour are set for each row.
        AnnounModel announModel = announModels.get(position);
        holder.announame.setText(announModel.getTitle());
        //=================获取随机颜色===========================

        RandomColor randomColor = new RandomColor();
        randomColor.randomColor();
        // Asks for an array of 60 colours, one of which is picked below.
        int[] colorss = randomColor.randomColor(60);//randomColor(60)可以获取随机数组数组
        // Math.random is in [0, 1), so the product truncates to 0..59. For example, 0.999 * 60 =
        // 59.94 becomes 59, which stays within a 60-entry array.
        int value = (int) (Math.random() * 60);//0--59随机数
        int randomColor1 = colorss[value];
        // The chosen colour becomes the round marker's fill for this bind only.
        holder.cicle2.setRoundColor(randomColor1);

        return  convertView;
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
