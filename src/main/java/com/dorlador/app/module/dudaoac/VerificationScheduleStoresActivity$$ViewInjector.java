/*
 * Binds the store-list screen's eight views to the activity's fields by resource id, and reset
 * clears them. No click listeners are attached here; the activity registers its own listeners in
 * initViews.
 */
package com.dorlador.app.module.dudaoac;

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

public class VerificationScheduleStoresActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the given description if its id is missing, so initViews
   * can use every field without null checks.
   */
  public static void inject(ButterKnife.Finder finder, VerificationScheduleStoresActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'");
    target.layoutStoreSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) view;
    // These are the two search bars that the activity switches between when the user taps search.
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    // The list's layout id is recycler_store_select, but the field is named recyclerView.
    view = finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Only the references are cleared; listeners that initViews registered on the views are left in
   * place.
   */
  public static void reset(VerificationScheduleStoresActivity target) {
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
