/*
 * Copies three views of the leave-list screen into a VacationActivity: the toolbar title, the list
 * and the pull-to-refresh layout. It also routes clicks on the toolbar add button to the
 * activity's onClick through a debouncing listener. Every lookup is required, and the quoted text
 * names the field or method in the failure message.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class VacationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VacationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listVacation, "field 'listVacation'");
    target.listVacation = (ListView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    // The add button is looked up only to attach the listener and is kept in no field. For that
    // reason reset has nothing to clear for it, and its listener stays in place.
    view = finder.findRequiredView(source, R.id.toolbar_layout_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  public static void reset(VacationActivity target) {
    target.tvTitle = null;
    target.listVacation = null;
    target.swipeRefreshLayout = null;
  }
}
