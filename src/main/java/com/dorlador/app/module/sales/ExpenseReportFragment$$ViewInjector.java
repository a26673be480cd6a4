/*
 * Binds ExpenseReportFragment's three view fields from its layout and clears them again. inject
 * looks each id up with the finder's required lookup, which fails instead of yielding null when a
 * view is missing, and casts the view to the field's type; reset nulls the same fields.
 */
package com.dorlador.app.module.sales;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorlador.app.R;

public class ExpenseReportFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.ExpenseReportFragment target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    // The list field takes the view with id recycler_view_approved, whose name differs from the
    // field's.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_approved, "field 'recyclerView'");
    target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
  }

  public static void reset(com.dorlador.app.module.sales.ExpenseReportFragment target) {
    target.tabLayout = null;
    target.recyclerView = null;
    target.swipe = null;
  }
}
