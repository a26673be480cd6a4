/*
 * Binds the stock-sales screen's toolbar, title, commit button, list and three store text views
 * from their layout IDs onto the activity's fields, and clears them again. inject must run before
 * the activity touches those fields, and reset leaves all seven null.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StockSalesActivity$$ViewInjector {
  /**
   * Each lookup is a required view, so a layout lacking one of these IDs fails here instead of
   * leaving a null field. The quoted field name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.StockSalesActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView5, "field 'listView'");
    target.store_name = (TextView) finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_No_tv = (TextView) finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_address = (TextView) finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
  }

  public static void reset(com.dorlador.app.module.salesac.work.StockSalesActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
  }
}
