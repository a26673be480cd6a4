/*
 * Binds the title, expense list and swipe-refresh views of ExpenseListActivity to its fields. Taps
 * on the toolbar add area go to the activity's onClick through a DebouncingOnClickListener. The
 * add area is not stored in a field, so reset nulls only the three bound fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ExpenseListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExpenseListActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.listExpenseList = (ListView) finder.findRequiredView(source, R.id.listExpenseList, "field 'listExpenseList'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
    View view;
    // Only the click handler needs this view, so it is looked up without being assigned to a
    // field.
    view = finder.findRequiredView(source, R.id.toolbar_layout_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  public static void reset(ExpenseListActivity target) {
    target.tvTitle = null;
    target.listExpenseList = null;
    target.swipeRefreshLayout = null;
  }
}
