/*
 * Feeds a list widget with one row per StockstatusModel, showing each sub-brand's name and a
 * two-state report status. getCount and getItem read the list held in subsalesModels. getView
 * fills an item_sub_item row, or reuses one, through a tagged ViewHolder. updateSubs swaps in a
 * whole new list and triggers a redraw.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class SubsalesAdapter  extends BaseAdapter {
    /**
     * Every index-based method reads this list, so a null list makes getCount throw.
     */
    private List<StockstatusModel> subsalesModels;
    private Context context;
    LayoutInflater inflater ;

    /**
     * Caches the two TextViews of a row, so a reused row skips repeated findViewById lookups.
     */
    class ViewHolder {
        TextView subname;
        TextView status;
        public ViewHolder(View view) {
            subname= (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
    public SubsalesAdapter(Context con, List<StockstatusModel> subsalesModels){
        this.context = con;
        this.subsalesModels = subsalesModels;
        LayoutInflater.from(con);
    }

    /**
     * Replaces the list reference rather than its contents. notifyDataSetChanged then makes the
     * widget query getCount and getView again.
     */
    public void updateSubs(List<StockstatusModel> subsalesModels){
        this.subsalesModels = subsalesModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subsalesModels.size();
    }

    @Override
    public Object getItem(int position) {
        return subsalesModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not follow an item after updateSubs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubsalesAdapter.ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder is attached as the tag. Otherwise the tag set here is read back.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_sub_item, null);
            viewHolder=new SubsalesAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (SubsalesAdapter.ViewHolder) convertView.getTag();
        }

        StockstatusModel model=subsalesModels.get(position);
        viewHolder.subname.setText(model.getSubBrandName());
        // When Finished is true, the row shows "已提报" in #929A9F. When it is false, the row shows
        // "未提报" in #FD3C35. Both branches set the text and the color, because a reused row still
        // holds the previous item's values.
        if(model.getFinished()){
            viewHolder.status.setText("已提报");
            viewHolder.status.setTextColor(Color.parseColor("#929A9F"));
        }else{
            viewHolder.status.setText("未提报");
            viewHolder.status.setTextColor(Color.parseColor("#FD3C35"));
        }
        new RandomColor();
        return convertView;
    }


}
