/*
 * Shows OptionModel items as a list of checkboxes and writes each checkbox change back into the
 * matching model, so getData returns the list with the user's choices. Each row's checkbox is
 * bound into ViewHolder.cb by ButterKnife through CheckAdapter2$ViewHolder$$ViewInjector. getView
 * attaches the listener before setting the checked state. It disables the checkbox when
 * MonthreportActivity.visitStatus holds a fixed code.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.OptionModel;

import java.util.List;

public class CheckAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private List<OptionModel> optionModelList;
    private Context mContext;

    public CheckAdapter2(Context context, List<OptionModel> optionModelList) {
        this.inflater = LayoutInflater.from(context);
        mContext=context;
        this.optionModelList = optionModelList;
    }

    public void updateData(List<OptionModel> optionModelList) {
        this.optionModelList = optionModelList;
        notifyDataSetChanged();
    }
    public List<OptionModel> getData() {
        return optionModelList;
    }
    @Override
    public int getCount() {
        return optionModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.view_checkbox,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced before setChecked runs. Any change event that setChecked fires
        // on a recycled row then lands on the current position and only writes back the value just
        // read. In the other order, the old listener would overwrite the previous row's model.
        addListener(viewHolder,position);
        OptionModel optionModel = optionModelList.get(position);
        viewHolder.cb.setText(optionModel.getName());
        viewHolder.cb.setChecked(optionModel.isChecked());
        // visitStatus is a static field of MonthreportActivity, read on each bind. When it equals
        // this code, the user can no longer toggle the checkbox.
        if ("5001030".equals(MonthreportActivity.visitStatus)){
            viewHolder.cb.setEnabled(false);
        }
        return convertView;
    }
    private void addListener(final ViewHolder viewHolder, final int position) {
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change updates only the model at the position captured for this row;
                // optionModelList is the same list that getData returns.
                if (isChecked){
                    optionModelList.get(position).setIsChecked(true);
                }else {
                    optionModelList.get(position).setIsChecked(false);
                }
            }
        });
    }

    public static final class ViewHolder {

        public CheckBox cb;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
