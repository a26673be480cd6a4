/*
 * Binds Performodel items into perfor_list rows that show a name and a checkbox, whose state comes
 * from each model's isChecked. The constructor also builds isSelected, a static map from row index
 * to false. Every instance shares this one map, and each new adapter replaces it.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;

import java.util.HashMap;
import java.util.List;

public class PerforAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Performodel> performodelList;
    private Context context;
    private static HashMap<Integer, Boolean> isSelected;



    public PerforAdapter( Context context, List<Performodel> performodelList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.performodelList=performodelList;
        isSelected=new HashMap<Integer,Boolean>();
        init();
    }
    private void init() {
        // Puts one false entry per index of the list given to the constructor; for example, three
        // items give {0=false, 1=false, 2=false}.
        for (int i = 0; i < performodelList.size(); i++) {
            isSelected.put(i, false);
        }
    }


    public void updateData(List<Performodel> performodelList){
        this.performodelList=performodelList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return performodelList.size();
    }

    @Override
    public Object getItem(int position) {
        return performodelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            // Inflating with the parent and false gives the row layout params from the list
            // without attaching it to the list here.
            convertView= LayoutInflater.from(context).inflate(R.layout.perfor_list,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        Performodel performodel=performodelList.get(position);
        viewHolder.tv.setText(performodel.getPerforname());
        // The checkbox shows the model's isChecked, not the isSelected map. No listener is
        // attached here, so this class does not write user toggles back.
        viewHolder.cb.setChecked(performodel.isChecked());
         return convertView;
    }




    class ViewHolder {
        ImageView im;
        TextView tv;
        CheckBox cb;
        public ViewHolder(View view) {
            im = (ImageView) view.findViewById(R.id.pers);
            tv = (TextView) view.findViewById(R.id.perfor);
            cb = (CheckBox) view.findViewById(R.id.click);
        }
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
    }

}
