/*
 * Binds the activity's title TextView and list ListView to their layout views through the
 * ButterKnife finder, which fails when either id is absent; reset sets both fields back to null.
 */
package com.dorlador.app.module.sales;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WillExpireSubBrandActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WillExpireSubBrandActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView8, "field 'listView'");
  }

  public static void reset(WillExpireSubBrandActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
