/*
 * Binds MineFragment's six view fields from a layout source by resource id, and clears them again.
 * The fragment's click setup and its text updates depend on these fields being bound first.
 */
package com.dorlador.app.module.home;

import butterknife.ButterKnife;

public class MineFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here; the quoted
   * field name appears in that error message.
   */
  public static void inject(ButterKnife.Finder finder, com.dorlador.app.module.home.MineFragment target, Object source) {
    target.linear_modify = (android.widget.LinearLayout) finder.findRequiredView(source, com.dorlador.app.R.id.linear_modify, "field 'linear_modify'");
    target.linear_about = (android.widget.LinearLayout) finder.findRequiredView(source, com.dorlador.app.R.id.linear_about, "field 'linear_about'");
    target.linear_exit = (android.widget.LinearLayout) finder.findRequiredView(source, com.dorlador.app.R.id.linear_exit, "field 'linear_exit'");
    target.uername_tv = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.uername_tv, "field 'uername_tv'");
    target.userrole_tv = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.userrole_tv, "field 'userrole_tv'");
    target.codeNo = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.codeNo, "field 'codeNo'");
  }

  /**
   * After this runs, the fragment's null checks on uername_tv and codeNo make a late network reply
   * skip its text updates.
   */
  public static void reset(com.dorlador.app.module.home.MineFragment target) {
    target.linear_modify = null;
    target.linear_about = null;
    target.linear_exit = null;
    target.uername_tv = null;
    target.userrole_tv = null;
    target.codeNo = null;
  }
}
