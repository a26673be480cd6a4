/*
 * Lists work-bench menu entries, each shown as an icon loaded by Glide from the model's picture
 * and a name text. Rows are recycled through a ViewHolder kept in the view tag, and update swaps
 * in a new list and redraws.
 */
package com.dorlador.app.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    Context context;
    /**
     * The empty list is replaced by whatever the constructor is given. A null list would make
     * getCount throw a NullPointerException.
     */
    List<WorkBenchMenuModel> menuModels = new ArrayList<>();

    public MenuAdapter(Context context, List<WorkBenchMenuModel> menuModels) {
        this.context = context;
        this.menuModels = menuModels;
    }

    public void update(List<WorkBenchMenuModel> menuModels) {
        // Keeps the caller's list reference; later changes the caller makes to it show up here.
        this.menuModels = menuModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuModels.size();
    }

    @Override
    public Object getItem(int position) {
        return menuModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated and its views looked up only once. A recycled row brings its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkBenchMenuModel menuModel = menuModels.get(position);
        // Glide replaces any earlier load on the same ImageView, so a recycled row does not keep
        // showing the previous icon.
        Glide.with(context).load(menuModel.getMenuPic()).into(holder.imgMenuIcon);
        holder.tvMenuName.setText(menuModel.getMenuName());

        return  convertView;
    }

    class ViewHolder {
        ImageView imgMenuIcon;
        TextView tvMenuName;

        public ViewHolder(View view) {
            imgMenuIcon = (ImageView) view.findViewById(R.id.img_menu_icon);
            tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
        }
    }
}
