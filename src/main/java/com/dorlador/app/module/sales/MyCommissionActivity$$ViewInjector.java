/*
 * Binds the commission screen's title, total text, swipe layout and list to MyCommissionActivity's
 * fields, with no click handlers. reset nulls those four fields, which is why the activity's
 * network callbacks null-check swipe before using it.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyCommissionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyCommissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_all_commission, "field 'txtAllCommission'");
    target.txtAllCommission = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(MyCommissionActivity target) {
    target.txtTitle = null;
    target.txtAllCommission = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
