/*
 * Binds the four views of DailyTaskDetailsActivity to its fields and clears them again. inject
 * looks up each id through the finder on the given source and casts the view to the field's type,
 * and reset nulls the same four fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class DailyTaskDetailsActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, and a view of
   * another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.DailyTaskDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_task, "field 'linearTask'");
    target.linearTask = (LinearLayout) view;
  }

  public static void reset(com.dorlador.app.module.sales.DailyTaskDetailsActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.linearTask = null;
  }
}
