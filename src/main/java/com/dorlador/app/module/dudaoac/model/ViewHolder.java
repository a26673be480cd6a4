/*
 * Caches the child views of one inflated list-item layout so repeated lookups skip findViewById.
 * get either inflates a fresh layout and tags it with a new holder, or takes the holder back out
 * of a recycled view's tag. getView then fills a per-holder map lazily, keyed by view id.
 */
package com.dorlador.app.module.dudaoac.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder {

    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(Context context, int layoutId, ViewGroup root) {
        views = new SparseArray<View>();
        // Passing false for attachToRoot lets the parent supply layout params while leaving the
        // adding of the view to the caller.
        convertView = LayoutInflater.from(context).inflate(layoutId, root, false);
        // The tag is what lets get recover this holder when the same view is recycled.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, int layoutId, View convertView, ViewGroup root) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, layoutId, root);
        } else {
            // layoutId is not consulted here; the recycled view is expected to carry a ViewHolder
            // tag made by this class.
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;
    }

    /**
     * First call for an id runs findViewById and stores the result; later calls return the stored
     * view. A null result is stored too, so that id is looked up again next time.
     */
    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
