/*
 * Binds the title TextView and the ListView of a SubBrandGiftActivity from its layout, and unbinds
 * them again. inject looks up each view as required by id and casts it, while reset sets both
 * fields back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandGiftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubBrandGiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView8, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(SubBrandGiftActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
