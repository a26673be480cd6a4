/*
 * Binds and releases NotVisitTaskActivity's views: inject looks up the R.id.add1 text view as the
 * title field ttitle and R.id.lv_unvisit as the store list, and reset sets both fields back to
 * null.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class NotVisitTaskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotVisitTaskActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add1, "field 'ttitle'");
    target.ttitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_unvisit, "field 'listView_showUnvisit'");
    target.listView_showUnvisit = (ListView) view;
  }

  public static void reset(NotVisitTaskActivity target) {
    target.ttitle = null;
    target.listView_showUnvisit = null;
  }
}
