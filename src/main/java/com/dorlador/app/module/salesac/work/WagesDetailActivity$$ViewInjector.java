/*
 * Binds the six view fields of WagesDetailActivity to views looked up by resource id, and later
 * clears them. inject must run before the activity touches those fields, and reset drops the
 * references so the views can be released.
 */
package com.dorlador.app.module.salesac.work;

import butterknife.ButterKnife;

public class WagesDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * the id is absent. The result is then cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.WagesDetailActivity target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_title, "field 'tvTitle'");
    target.detail_list = (android.widget.ListView) finder.findRequiredView(source, com.dorlador.app.R.id.listView11, "field 'detail_list'");
    target.totalLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, com.dorlador.app.R.id.relative_layout, "field 'totalLayout'");
    target.cicle2 = (com.dorlador.app.widget.RandomColorView.RoundView) finder.findRequiredView(source, com.dorlador.app.R.id.cicledetail, "field 'cicle2'");
    target.detailname = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.detail_name, "field 'detailname'");
    target.detailmoney = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.detail_money, "field 'detailmoney'");
  }

  /**
   * Nulls the same six fields that inject assigned.
   */
  public static void reset(com.dorlador.app.module.salesac.work.WagesDetailActivity target) {
    target.tvTitle = null;
    target.detail_list = null;
    target.totalLayout = null;
    target.cicle2 = null;
    target.detailname = null;
    target.detailmoney = null;
  }
}
