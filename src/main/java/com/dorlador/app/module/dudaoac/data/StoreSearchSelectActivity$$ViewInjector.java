/*
 * Binds each view field of StoreSearchSelectActivity (layout root, title, search box, clear icon,
 * the two search bars, the swipe container and the store list) to the view with its resource id in
 * the given source, casting each to the field's type. reset sets all eight fields back to null.
 * Each quoted field text is passed to findRequiredView for its message when a required view is
 * missing.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StoreSearchSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'");
    target.layoutStoreSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    // The RecyclerView comes from recycler_store_select and is stored in the field recyclerView,
    // so the id and the field name differ.
    view = finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity target) {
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
