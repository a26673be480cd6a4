/*
 * Binds the eight view fields of the price-search store selection screen to their layout views by
 * id, and clears them again. inject looks up each id in the given source and casts the result to
 * the field's widget type. No click listeners are set here, because the activity registers its own
 * in initViews. reset nulls the same eight fields that inject filled.
 */
package com.dorlador.app.module.dudaoac;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class PriceSearchStoreSelectActivity$$ViewInjector {
  /**
   * Each lookup requires the view to exist in the layout. The quoted text names the field in the
   * error raised when it is absent. initViews dereferences all of these fields, so they must be
   * set before it runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.PriceSearchStoreSelectActivity target, Object source) {
    target.layoutStoreSelect = ((LinearLayout) finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'"));
    target.tvTitle = ((TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"));
    target.searchContent = ((EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'"));
    target.clearBtn = ((ImageView) finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'"));
    target.re_search = ((RelativeLayout) finder.findRequiredView(source, R.id.re_search, "field 're_search'"));
    target.re_search_bottom = ((RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'"));
    target.swipe = ((SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"));
    target.recyclerView = ((RecyclerView) finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'"));
  }

  /**
   * This drops only the activity's references. Any listeners the activity attached stay on the
   * views themselves.
   */
  public static void reset(com.dorlador.app.module.dudaoac.PriceSearchStoreSelectActivity target) {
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
