/*
 * Connects MsgFragment's five view fields to the views with matching ids inside the given source,
 * then lets them go. inject must run before the fragment reads any of these fields, since
 * findRequiredView fills each one. reset sets all five back to null, so code running later sees
 * null rather than an old view.
 */
package com.dorlador.app.module.msg;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MsgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MsgFragment target, Object source) {
    target.layoutStockOut = (LinearLayout) finder.findRequiredView(source, R.id.layout_stock_out, "field 'layoutStockOut'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView2 = (ListView) finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.cout = (TextView) finder.findRequiredView(source, R.id.cout, "field 'cout'");
    target.total = (TextView) finder.findRequiredView(source, R.id.total, "field 'total'");
  }

  public static void reset(MsgFragment target) {
    target.layoutStockOut = null;
    target.listView = null;
    target.listView2 = null;
    target.cout = null;
    target.total = null;
  }
}
