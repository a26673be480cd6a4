/*
 * Feeds a list-style view with one brand logo per entry. getView inflates a row layout or reuses a
 * recycled one, keeps its ImageView in a ViewHolder stored as the view's tag, and has Glide load
 * the entry's logo photo into it. update swaps in a new list and asks the view to refresh.
 */
package com.dorlador.app.module.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchBrandAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the list reference passed in, so changes the caller later makes to that same list
     * appear on the next refresh.
     */
    List<WorkBenchBrandModel> menuModels = new ArrayList<>();

    public WorkBenchBrandAdapter(Context context, List<WorkBenchBrandModel> menuModels) {
        this.context = context;
        this.menuModels = menuModels;
    }

    public void update(List<WorkBenchBrandModel> menuModels) {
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
        // Ids are just positions, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workbench_brand, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookup.
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        final WorkBenchBrandModel model = menuModels.get(position);
        Glide.with(context).load(model.getLogo_photo()).into(viewHolder.imgBrandPhoto);

        return convertView;
    }

    class ViewHolder {
        ImageView imgBrandPhoto;

        public ViewHolder(View convertView) {
            imgBrandPhoto = (ImageView) convertView.findViewById(R.id.img_item_workbench_brand);
        }
    }

}
