/*
 * Binds the views of StoreListSelectActivity's layout to its package-private fields, and clears
 * them again. inject looks up each id in the source through the ButterKnife Finder and casts it to
 * the field's type, and reset nulls the same eight fields.
 */
package com.dorlador.app.module.home;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StoreListSelectActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given field description when an id is absent. The cast fails
     * if the view has another type. The activity's listeners dereference these fields, so this
     * must complete before they run.
     */
    public static void inject(ButterKnife.Finder finder, final StoreListSelectActivity target, Object source) {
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
     * Nulls exactly the fields inject assigns. The activity's network callbacks null-check swipe
     * before using it.
     */
    public static void reset(StoreListSelectActivity target) {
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
