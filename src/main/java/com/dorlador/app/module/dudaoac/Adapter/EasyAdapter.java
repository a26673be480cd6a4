/*
 * Base adapter for lists where a subclass only fills in a row. getView gets a holder for the given
 * layout from ViewHolder.get and passes it, with the item and position, to the abstract convert. A
 * null list is replaced by an empty ArrayList both in the constructor and in setList, so datas is
 * never null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorlador.app.module.dudaoac.model.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:EasyAdapter
 * PackagePath:com.dorlador.app.module.dudaoac.Adapter
 */
public abstract class EasyAdapter<T> extends BaseAdapter {


    private List<T> datas;
    private Context context;
    private int resource;
    int SelectItem=0;
    public EasyAdapter(Context context, List<T> list, int layoutResourceId) {
        this.datas = list == null ? new ArrayList<T>(0) : list;
        this.context = context;
        this.resource = layoutResourceId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, resource, convertView, parent);
        convert(holder, datas.get(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    public List<T> getDatas() {
        return this.datas;
    }

    /**
     * 链表数据
     */
    public void setList(List<T> list) {
        this.datas = list == null ? new ArrayList<T>(0) : list;
        notifyDataSetChanged();
    }

    /**
     * 更新单行数据
     */
    public void notifyDataSetChanged(AbsListView listView, int position) {
        // Only rows on screen are redrawn. For example, with rows 10 to 15 visible, position 12
        // rebinds child 2 in place. Positions outside that range are skipped, because they are
        // bound again when scrolled in.
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        if (position >= start && position <= end) {
            this.getView(position, listView.getChildAt(position - start), listView);
        }
    }
}
