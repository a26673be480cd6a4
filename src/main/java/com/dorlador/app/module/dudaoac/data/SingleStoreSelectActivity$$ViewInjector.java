/*
 * Binds the eight view fields of SingleStoreSelectActivity from a layout source through
 * ButterKnife's Finder, and clears them again. inject finds each view by its resource id, casts it
 * to the field's widget type and assigns it. The quoted string names the field in the error that
 * findRequiredView raises when no view has that id. reset nulls the same eight fields.
 */
package com.dorlador.app.module.dudaoac.data;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SingleStoreSelectActivity$$ViewInjector {
    /**
     * The views must already exist in source when this runs, since every lookup is required.
     * Several fields map to ids whose names differ from the field names, for example tvTitle to
     * toolbar_tv_title and recyclerView to recycler_store_select.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity target, Object source) {
        target.layoutStoreSelect = (LinearLayout) finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.searchContent = (EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
        target.clearBtn = (ImageView) finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
        target.re_search = (RelativeLayout) finder.findRequiredView(source, R.id.re_search, "field 're_search'");
        target.re_search_bottom = (RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
        target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'");
    }

    /**
     * Mirrors inject field for field, so a field added to or removed from one must be changed in
     * the other too.
     */
    public static void reset(com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity target) {
        target.layoutStoreSelect = null;
        target.tvTitle = null;
        target.searchContent = null;
        target.clearBtn = null;
        target.re_search = null;
        target.re_search_bottom = null;
        target.swipe = null;
        target.recyclerView = null;
    }
}
