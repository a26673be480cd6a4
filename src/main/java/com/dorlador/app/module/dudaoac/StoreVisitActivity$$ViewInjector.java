/*
 * Binds the store-visit screen's views to the fields of StoreVisitActivity and wires up its two
 * click handlers. inject looks up each required view in source by resource id, casts it to the
 * field's declared type and assigns it. It then attaches debouncing click listeners to the two
 * touch layouts, and both forward to the activity's onClick(View), which switches on the view id.
 * reset nulls the view fields again but leaves the click listeners attached to their views.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.view.ProgressChart;

public class StoreVisitActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * or method in that failure. Keep it in step with the field name when renaming. Each cast must
   * match the widget class used in the layout, or inject throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.StoreVisitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_right, "field 'txtRight'");
    target.txtRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_store_visit_coverage, "field 'txtStoreVisitCoverage'");
    target.txtStoreVisitCoverage = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_store_visit_rate, "field 'txtStoreVisitRate'");
    target.txtStoreVisitRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.chart_visit_rate, "field 'chartVisitRate'");
    target.chartVisitRate = (ProgressChart) view;
    view = finder.findRequiredView(source, R.id.txt_visit_total, "field 'txtVisitTotal'");
    target.txtVisitTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_visited, "field 'txtVisited'");
    target.txtVisited = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_not_visited, "field 'txtNotVisited'");
    target.txtNotVisited = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_total_time, "field 'txtTotalTime'");
    target.txtTotalTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.txt_check_type_select, "field 'txtCheckTypeSelect'");
    target.txtCheckTypeSelect = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_visit, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_visit_touch, "method 'onClick'");
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // fast double tap does not run onClick twice and flip the calendar mode back.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_check_type_select, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the twelve view fields are cleared; the click listeners set in inject stay on their
   * views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.StoreVisitActivity target) {
    target.txtTitle = null;
    target.txtRight = null;
    target.txtStoreVisitCoverage = null;
    target.txtStoreVisitRate = null;
    target.chartVisitRate = null;
    target.txtVisitTotal = null;
    target.txtVisited = null;
    target.txtNotVisited = null;
    target.txtTotalTime = null;
    target.widget = null;
    target.txtCheckTypeSelect = null;
    target.recyclerView = null;
  }
}
