/*
 * Binds the staff-schedule screen's views to the activity's fields by resource id. It also routes
 * taps on the previous-week and next-week labels to the activity's onClick, and reset clears the
 * same six fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class VerificationScheduleActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description if the id is
   * missing from the layout, so every field is non-null after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final VerificationScheduleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_last_week, "field 'txtScheduleLastWeek' and method 'onClick'");
    target.txtScheduleLastWeek = (TextView) view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap shifts the week only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The middle label gets no listener; it only displays the current date range.
    view = finder.findRequiredView(source, R.id.txt_schedule_week, "field 'txtScheduleWeek'");
    target.txtScheduleWeek = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_next_week, "field 'txtScheduleNextWeek' and method 'onClick'");
    target.txtScheduleNextWeek = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) view;
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(VerificationScheduleActivity target) {
    target.tvTitle = null;
    target.txtScheduleLastWeek = null;
    target.txtScheduleWeek = null;
    target.txtScheduleNextWeek = null;
    target.swipe = null;
    target.recycleView = null;
  }
}
