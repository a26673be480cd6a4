/*
 * Lists monthly wage entries from WagesModel, one item_wages_list row each. Each row is labelled
 * with the month number parsed from YearMonth and marked by a circle in a randomly picked color.
 * getCount, getItem and getView read the wagesModels list. updatesub swaps in a new list and asks
 * the widget to redraw.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.WagesModel;
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class WagesAdapter extends BaseAdapter {
    private List<WagesModel> wagesModels;
    private Context context;
    LayoutInflater inflater ;

    /**
     * Holds the row's views. status is never looked up, so getView only sets subname, cicle2 and
     * number.
     */
    class ViewHolder {
        TextView subname;
        TextView status;
        RoundView cicle2;
        TextView number;
        public ViewHolder(View view) {
            subname= (TextView) view.findViewById(R.id.wagesname);
            cicle2 = (RoundView) view.findViewById(R.id.cicle2);
            number = (TextView) view.findViewById(R.id.textView17);
        }
    }
    public WagesAdapter(Context con, List<WagesModel> wagesModels){
        this.context = con;
        this.wagesModels = wagesModels;
        LayoutInflater.from(con);
    }

    /**
     * Replaces the list reference and notifies the widget, which then queries count and rows
     * again.
     */
    public void updatesub(List<WagesModel> wagesModels){
        this.wagesModels = wagesModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wagesModels.size();
    }

    @Override
    public Object getItem(int position) {
        return wagesModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WagesAdapter.ViewHolder viewHolder;
        // With no row to reuse, a new one is inflated and its holder is stored as the tag.
        // Otherwise the holder is read back from that tag.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_wages_list, null);
            viewHolder=new WagesAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (WagesAdapter.ViewHolder) convertView.getTag();
        }
        // YearMonth is split on '-', and dateArr[1] is taken as the month. For a year and "07"
        // joined by '-', dateArr[1] is "07" and month becomes 7. So YearMonth is expected to have
        // a '-' followed by the month.
        String date=wagesModels.get(position).getYearMonth();
        String dateArr[] = date.split("-");
        if(dateArr != null){
            int month = 0;
            // If that part is not an integer, the exception is only printed and month stays 0, so
            // the row shows 0.
            try {
                 month = Integer.parseInt(dateArr[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }finally {

            }


            // The same month value drives both the title text and the number drawn in the circle.
            viewHolder.subname.setText(month+"月工资明细");
            viewHolder.number.setText(month+"");
        }


        // pick one of 60 random colors for the circle
        RandomColor randomColor = new RandomColor();
        int color1 = randomColor.randomColor();
        // The palette and the index are rebuilt on every getView call, so a row gets a new color
        // each time it is bound again, for example when it scrolls back into view.
        // Math.random()*60 truncates to an index from 0 to 59, so the array needs at least 60
        // colors.
        int [] arr = randomColor.randomColor(60);
        int a = (int) (Math.random()*60);
        viewHolder.cicle2.setRoundColor(arr[a]);
        return convertView;
    }

}
