/*
 * Binds each view field of StockOutCountActivity to the view with its resource id in the given
 * source, and sets all six fields back to null in reset. The quoted field text is passed to
 * findRequiredView for its message when a required view is missing.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StockOutCountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.StockOutCountActivity target, Object source) {
    View view;
    // The resource ids do not follow the field names (textView28 feeds store_name, text20 feeds
    // store_No_tv), so renaming ids in the layout means changing these lookups as well.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.sales_info, "field 'sales_info'");
    target.sales_info = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.store_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView3, "field 'listView3'");
    target.listView3 = (ListView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.data.StockOutCountActivity target) {
    target.tvTitle = null;
    target.sales_info = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
    target.listView3 = null;
  }
}
