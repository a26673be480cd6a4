/*
 * Binds the gift use report screen's toolbar, title, commit button and SKU list from their layout
 * ids onto the activity's fields, and clears those references again on reset.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class SalesGiftUseReportActivity$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's required-view finder, which fails with the quoted field name
   * when an id is absent; each view is then cast to the field's declared type.
   */
  public static void inject(final ButterKnife.Finder finder, final SalesGiftUseReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ScrollListView) view;
  }

  /**
   * Drops all four view references so the activity no longer holds its views once they are
   * unbound.
   */
  public static void reset(SalesGiftUseReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
  }
}
