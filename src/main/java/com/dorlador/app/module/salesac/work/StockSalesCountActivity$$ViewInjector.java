/*
 * Copies the activity's seven widgets out of the inflated layout by resource id into its
 * package-visible fields, casting each to the type the field expects. reset later clears the same
 * fields.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class StockSalesCountActivity$$ViewInjector {
  /**
   * findRequiredView fails if the id is missing from the source, so a layout without any of these
   * ids stops injection at that point. The string names the field for the error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.StockSalesCountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView5, "field 'listView'");
    target.listView = (ScrollListView) view;
    view = finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.store_address = (TextView) view;
  }

  /**
   * Nulls every field inject set, so the views are not referenced after unbinding.
   */
  public static void reset(com.dorlador.app.module.salesac.work.StockSalesCountActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
  }
}
