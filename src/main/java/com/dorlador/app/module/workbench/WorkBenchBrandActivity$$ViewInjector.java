/*
 * Binds WorkBenchBrandActivity's title text, list and toolbar fields to their views through
 * ButterKnife, and reset clears them again. Every lookup uses findRequiredView, so a layout
 * without one of these ids fails during injection instead of leaving a null field.
 */
package com.dorlador.app.module.workbench;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchBrandActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WorkBenchBrandActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Drops the activity's references to the bound views.
   */
  public static void reset(WorkBenchBrandActivity target) {
    target.tvTitle = null;
    target.listView = null;
    target.toolbar = null;
  }
}
