/*
 * Binds the six view fields of SalesSelectUserActivity to views found by resource id under the
 * given source, and clears them again. inject looks up each required view through ButterKnife's
 * Finder, casts it to TextView or ListView and stores it on the target. A missing id makes the
 * lookup fail with the quoted field description. reset nulls the same six fields, so it belongs
 * after those views stop being used.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SalesSelectUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesSelectUserActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_last_day, "field 'txtLastDay'");
    target.txtLastDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_current_day, "field 'txtCurrentDay'");
    target.txtCurrentDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_next_day, "field 'txtNextDay'");
    target.txtNextDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_store_name, "field 'txtStoreName'");
    target.txtStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_promoter, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.SalesSelectUserActivity target) {
    target.tvTitle = null;
    target.txtLastDay = null;
    target.txtCurrentDay = null;
    target.txtNextDay = null;
    target.txtStoreName = null;
    target.listView = null;
  }
}
