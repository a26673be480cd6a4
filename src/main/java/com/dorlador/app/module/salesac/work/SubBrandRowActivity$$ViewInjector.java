/*
 * Binds the sub-brand row screen's title and list view to its fields by resource id, without any
 * click handler. reset nulls both fields again.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandRowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SubBrandRowActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView8, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.SubBrandRowActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
