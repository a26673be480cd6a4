/*
 * Shows one switch per sales SKU. The checked state is kept not on the models but in the static
 * map StockSalesActivity.Stockflag, keyed by list position. Rows are recycled through the holder
 * tag, so every bind re-attaches the listener for the current position before restoring the switch
 * from that map, and toggling writes the new state back. isFinish disables every switch. Because
 * state is keyed by position, replacing the list through updateDate keeps each position's flag
 * whatever model now sits there.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.work.StockSalesActivity;
import com.dorlador.app.widget.Switch.SwitchButton;

import java.util.List;

public class StockSalesAdapter extends BaseAdapter {
    private Context context;
    private List<StockSalesListModel> models;
    private  boolean isFinish;

    public StockSalesAdapter(Context context, List<StockSalesListModel> models,boolean isFinish) {
        this.context = context;
        this.models = models;
        this.isFinish = isFinish;
        LayoutInflater.from(context);
    }


    public void updateDate(List<StockSalesListModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int pos) {
        return models.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a holder only when none is passed in; otherwise the holder
        // is read back from the view's tag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.product_list,parent,false);
            holder = new ViewHolder(convertView) ;
            convertView.setTag(holder );
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener must be replaced before setChecked, or a recycled row's old listener would
        // write this state under the previous position. With the new one in place, setChecked only
        // writes the same value back for this position.
        addListener(holder,position);
        StockSalesListModel mModel = models.get(position);
        holder . txtSkuName .setText(mModel.getSkuName());
        // Restores the switch from the shared flag stored for this position.
        holder.switchButton.setChecked(StockSalesActivity.Stockflag.get(position));
        if(isFinish) {
            holder.switchButton.setEnabled(false);
        }else {
            holder.switchButton.setEnabled(true);
        }
        return convertView;
    }
    private void addListener(ViewHolder holder , final int position) {
        holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the flag under the position captured when the row was bound.
                if(isChecked){
                    StockSalesActivity.Stockflag.put(position,true);
                }else{
                    StockSalesActivity.Stockflag.put(position,false);
                }
            }
        });
    }

    public final class ViewHolder {
        public TextView txtSkuName;
        public SwitchButton switchButton ;
        public ViewHolder(View convertView){
            txtSkuName = (TextView) convertView.findViewById(R.id.textView36);
            switchButton = (SwitchButton) convertView.findViewById(R.id.switch2);
        }
    }
}
