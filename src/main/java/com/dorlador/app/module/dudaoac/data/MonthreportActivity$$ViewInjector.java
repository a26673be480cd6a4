/*
 * Binds the seven view fields of MonthreportActivity to views looked up by resource ID in the
 * given source, and clears them again. inject must run before the activity touches those fields,
 * and reset drops the references.
 */
package com.dorlador.app.module.dudaoac.data;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MonthreportActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing ID fails at once with the quoted field name in
   * the message instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.MonthreportActivity target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.store_name = (android.widget.TextView) finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_No_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_address = (android.widget.TextView) finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.listViewQuestionnaire = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_questionnaire, "field 'listViewQuestionnaire'");
    target.month_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.month_tv, "field 'month_tv'");
  }

  public static void reset(MonthreportActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
    target.listViewQuestionnaire = null;
    target.month_tv = null;
  }
}
