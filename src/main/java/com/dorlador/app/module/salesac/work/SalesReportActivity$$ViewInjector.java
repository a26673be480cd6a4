/*
 * Binds and releases the views of SalesReportActivity for ButterKnife. inject looks up each view
 * by resource id in the given source and assigns it to the matching activity field. reset clears
 * the same eight fields, so the activity no longer holds those views.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SalesReportActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids makes findRequiredView fail
   * with the quoted field description instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SalesReportActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvNameStore = (TextView) finder.findRequiredView(source, R.id.txt_sales_name_store, "field 'tvNameStore'");
    target.tvNameUser = (TextView) finder.findRequiredView(source, R.id.txt_sales_name_user, "field 'tvNameUser'");
    target.tvDataDate = (TextView) finder.findRequiredView(source, R.id.txt_sales_data_date, "field 'tvDataDate'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.total_tv = (TextView) finder.findRequiredView(source, R.id.txt_total, "field 'total_tv'");
  }

  /**
   * After this runs, total_tv is null, and the activity's handler checks for that before writing
   * the sum.
   */
  public static void reset(com.dorlador.app.module.salesac.work.SalesReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvNameStore = null;
    target.tvNameUser = null;
    target.tvDataDate = null;
    target.listView = null;
    target.total_tv = null;
  }
}
