/*
 * Binds the details screen's title, commit button and list by resource id into the activity's
 * fields, and reset sets those three fields back to null. Unlike the editable screen, it has no
 * toolbar field.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class ProcurementReportDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.ProcurementReportDetailsActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.listView = (ScrollListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
  }

  public static void reset(com.dorlador.app.module.salesac.work.ProcurementReportDetailsActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
  }
}
