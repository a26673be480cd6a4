/*
 * Shows one wage line item per WagesDetailModel in detail_list rows: the salary name, the amount
 * with a "元" suffix, and a circle in a random color. The amount's color depends on whether the
 * salary text contains a minus sign. getCount, getItem and getView share the list reference, and
 * update replaces it and triggers a redraw.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.WagesDetailModel;
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class WagesDetailAdapter extends BaseAdapter {
    private List<WagesDetailModel> wagesDetailModels;
    private Context context;
    LayoutInflater inflater ;

    /**
     * Caches the circle, name and amount views of one row and is stored as that row's tag.
     */
    class DetailViewHolder {
        RoundView cicle2;
        TextView detailname;
        TextView detailmoney;
        public DetailViewHolder(View view) {
            cicle2 = (RoundView) view.findViewById(R.id.cicledetail);
            detailname= (TextView) view.findViewById(R.id.detail_name);
            detailmoney = (TextView) view.findViewById(R.id.detail_money);
        }
    }
    public WagesDetailAdapter(Context con, List<WagesDetailModel> wagesDetailModels){
        this.context = con;
        this.wagesDetailModels = wagesDetailModels;
        LayoutInflater.from(con);
    }

    /**
     * Swaps in a new list reference and notifies the widget so it queries count and rows again. A
     * null list makes the next getCount throw.
     */
    public void update(List<WagesDetailModel> wagesDetailModels){
        this.wagesDetailModels = wagesDetailModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wagesDetailModels.size();
    }

    @Override
    public Object getItem(int position) {
        return wagesDetailModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WagesDetailAdapter.DetailViewHolder viewHolder;
        // A null convertView gets a freshly inflated row with a new holder as its tag. A reused
        // row reads its holder back from that tag.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.detail_list, null);
            viewHolder=new  WagesDetailAdapter.DetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (WagesDetailAdapter.DetailViewHolder) convertView.getTag();
        }
        // The row's model is fetched by position, so position must be below the current list size.
        WagesDetailModel model = wagesDetailModels.get(position);
        viewHolder.detailname.setText(model.getSalaryName());
        // Salary is a string, so its sign is detected by a '-' anywhere in it. "-120" shows as
        // "-120元" in kcred1, while "120" shows as "120元" in black. Both branches set the color, so
        // a reused row never keeps the last item's color.
        if(model.getSalary().contains("-")){
            viewHolder.detailmoney.setText(model.getSalary()+"元");
            viewHolder.detailmoney.setTextColor(context.getResources().getColor(R.color.kcred1));
        }else{
            viewHolder.detailmoney.setText(model.getSalary()+"元");
            viewHolder.detailmoney.setTextColor(context.getResources().getColor(R.color.black));
        }
        // pick one of 60 random colors for the circle
        RandomColor randomColor = new RandomColor();
        int color1 = randomColor.randomColor();
        // As in WagesAdapter, the color is drawn again on every bind. The index from 0 to 59 needs
        // at least 60 entries in the returned array.
        int [] arr = randomColor.randomColor(60);
        int a = (int) (Math.random()*60);
        viewHolder.cicle2.setRoundColor(arr[a]);
        return convertView;
    }

}
