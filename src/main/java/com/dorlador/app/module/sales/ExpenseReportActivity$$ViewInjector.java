/*
 * Binds the approval activity's six view fields to views found in its layout, and clears them
 * again. inject looks up each id through the finder and casts the view to the field's type; reset
 * sets the same fields back to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Injector helper class for com.dorlador.app.module.sales.ExpenseReportActivity
public class ExpenseReportActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails with the quoted field description when the id
     * is absent, so a layout without any of these ids stops injection at that view.
     */
    public static void inject(ButterKnife.Finder finder, final ExpenseReportActivity target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;

        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (com.google.android.material.tabs.TabLayout)view;

        view = finder.findRequiredView(source, R.id.swipe_unapproved, "field 'swipeUnapproved'");
        target.swipeUnapproved = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout)view;

        view = finder.findRequiredView(source, R.id.recycler_view_unapproved, "field 'recyclerViewUnapproved'");
        target.recyclerViewUnapproved = (RecyclerView)view;

        view = finder.findRequiredView(source, R.id.swipe_approved, "field 'swipeApproved'");
        target.swipeApproved = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout)view;

        view = finder.findRequiredView(source, R.id.recycler_view_approved, "field 'recyclerViewApproved'");
        target.recyclerViewApproved = (RecyclerView)view;
    }

    /**
     * Clears every field that inject sets, in the same order, so later code must check these views
     * for null.
     */
    public static void reset(ExpenseReportActivity target) {
        target.tvTitle = null;
        target.tabLayout = null;
        target.swipeUnapproved = null;
        target.recyclerViewUnapproved = null;
        target.swipeApproved = null;
        target.recyclerViewApproved = null;
    }
}
