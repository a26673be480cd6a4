/*
 * Binds the procurement screen's views. inject finds the toolbar, title, commit button and list by
 * resource id in source and stores them in the activity's fields, and reset clears those fields.
 * The third argument of each lookup names the target field for the error raised when a required
 * view is absent.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class ProcurementReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.ProcurementReportActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.listView = (ScrollListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
  }

  public static void reset(com.dorlador.app.module.salesac.work.ProcurementReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
  }
}
