/*
 * Binds the toolbar title TextView and the ListView of a SubBrandProcurementActivity from the
 * given source, failing if either id is missing, and reset sets both fields back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandProcurementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubBrandProcurementActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView8, "field 'listView'");
  }

  public static void reset(SubBrandProcurementActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
