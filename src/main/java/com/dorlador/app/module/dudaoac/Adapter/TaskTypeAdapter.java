/*
 * Spinner adapter over a list of task types that shows each item's ParameterValue in the
 * platform's simple spinner layouts. getView and getDropDownView share bindView and differ only in
 * the layout they pass. updateData swaps in a new list and notifies the spinner so it redraws.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.module.model.TaskTypeModel;

import java.util.List;

/**
 * Spinner of task types. Each row shows the type's ParameterValue.
 */
public class TaskTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TaskTypeModel> taskTypeModels;

    public TaskTypeAdapter(Context context, List<TaskTypeModel> taskTypeModels) {
        this.inflater = LayoutInflater.from(context);
        this.taskTypeModels = taskTypeModels;
    }

    public void updateData(List<TaskTypeModel> taskTypeModels) {
        this.taskTypeModels = taskTypeModels;
        // The new list replaces the old reference; notifying is what makes the spinner call
        // getCount and getView again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty spinner.
        return taskTypeModels == null ? 0 : taskTypeModels.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount.
        return taskTypeModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when updateData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bindView(int layoutId, int position, View convertView, ViewGroup parent) {
        // A recycled view only gets its text reset, so it must have come from the same layout as
        // the one requested.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(taskTypeModels.get(position).getParameterValue());
        return convertView;
    }
}
