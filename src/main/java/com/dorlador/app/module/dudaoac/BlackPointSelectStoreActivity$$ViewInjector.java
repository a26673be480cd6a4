/*
 * Wires the store-selection screen's five views into BlackPointSelectStoreActivity. inject looks
 * each one up by resource ID in the given source and assigns it to the matching activity field.
 * reset clears those same fields again.
 */
package com.dorlador.app.module.dudaoac;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class BlackPointSelectStoreActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout lacking any of these IDs fails here
     * instead of leaving a null field. The quoted string names the field for that error.
     */
    public static void inject(ButterKnife.Finder finder, final BlackPointSelectStoreActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.img_clean = (ImageView) finder.findRequiredView(source, R.id.img_filter_clean_key, "field 'img_clean'");
        target.edit_filter_store_key = (EditText) finder.findRequiredView(source, R.id.edit_filter_storeName, "field 'edit_filter_store_key'");
        target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_report, "field 'swipe'");
        target.recycle_view_store = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view_store, "field 'recycle_view_store'");
    }

    /**
     * Sets the same five fields to null, so the activity no longer holds its views.
     */
    public static void reset(BlackPointSelectStoreActivity target) {
        target.tvTitle = null;
        target.img_clean = null;
        target.edit_filter_store_key = null;
        target.swipe = null;
        target.recycle_view_store = null;
    }
}
