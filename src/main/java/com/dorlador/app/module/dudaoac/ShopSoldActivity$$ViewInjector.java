/*
 * Connects a ShopSoldActivity to its layout. inject looks up eleven views by resource id through
 * the given finder and source, casts each one to its widget type and stores it in the activity
 * field of the same role. reset sets those same eleven fields back to null. Call inject once the
 * layout exists, and call reset when the views are to be released.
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

import com.google.android.material.tabs.TabLayout;
import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class ShopSoldActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail with the quoted field
   * description in its message. A view of another widget type fails at its cast, so the layout and
   * these fields must stay in step. The id recycle_shop_sold_reached fills the field
   * recycleShopSold.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.ShopSoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_shop_sold, "field 'layoutShopSold'");
    target.layoutShopSold = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recycle_shop_sold_reached, "field 'recycleShopSold'");
    target.recycleShopSold = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recycle_shop_sold_not_reached, "field 'recycleShopSoldNotReached'");
    target.recycleShopSoldNotReached = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_reached, "field 'swipeReached'");
    target.swipeReached = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.swipe_not_reached, "field 'swipeNotReached'");
    target.swipeNotReached = (SwipeRefreshLayout) view;
  }

  /**
   * Clears exactly the fields that inject sets, so the activity keeps no references to the old
   * views; any later use of them meets null.
   */
  public static void reset(com.dorlador.app.module.dudaoac.ShopSoldActivity target) {
    target.layoutShopSold = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.recycleShopSold = null;
    target.recycleShopSoldNotReached = null;
    target.swipeReached = null;
    target.swipeNotReached = null;
  }
}
