/*
 * Connects MsgSaleFragment's six view fields to views found by id in the given source, then lets
 * them go. inject must run before the fragment uses these fields; reset sets each back to null.
 * The three store labels come from generic ids, so this mapping is the only place tying
 * store_name, store_No_tv and store_address to textView28, text20 and textView29.
 */
package com.dorlador.app.module.msg;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MsgSaleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MsgSaleFragment target, Object source) {
    target.layoutStockOut = (LinearLayout) finder.findRequiredView(source, R.id.layout_stock_out, "field 'layoutStockOut'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView2 = (ListView) finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.store_name = (TextView) finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_No_tv = (TextView) finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_address = (TextView) finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
  }

  public static void reset(MsgSaleFragment target) {
    target.layoutStockOut = null;
    target.listView = null;
    target.listView2 = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
  }
}
