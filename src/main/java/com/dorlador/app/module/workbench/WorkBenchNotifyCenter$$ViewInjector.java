/*
 * Binds the pull-to-refresh layout, the toolbar title and the message ListView of
 * WorkBenchNotifyCenter by resource id. reset nulls all three fields.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.dorlador.app.R;

public class WorkBenchNotifyCenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkBenchNotifyCenter target, Object source) {
    View view;
    // findRequiredView ends injection with an error naming the field if an id is missing. Each
    // cast assumes the view found has the matching type.
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_notify_msg, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(WorkBenchNotifyCenter target) {
    target.refreshView = null;
    target.tvTitle = null;
    target.listView = null;
  }
}
