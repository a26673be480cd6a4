/*
 * Binds the stock-out query screen's title, list and two summary text views into
 * StockOutQueryActivity's fields by resource id, and reset sets those four fields back to null.
 */
package com.dorlador.app.module.dudaoac;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StockOutQueryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.StockOutQueryActivity target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.listView2 = (android.widget.ListView) finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.cout = (android.widget.TextView) finder.findRequiredView(source, R.id.cout, "field 'cout'");
    target.total = (android.widget.TextView) finder.findRequiredView(source, R.id.total, "field 'total'");
  }

  public static void reset(com.dorlador.app.module.dudaoac.StockOutQueryActivity target) {
    target.tvTitle = null;
    target.listView2 = null;
    target.cout = null;
    target.total = null;
  }
}
