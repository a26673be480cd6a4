/*
 * Binds the sales-list screen's title, toolbar button, swipe layout and RecyclerView into the
 * activity's fields. Only the toolbar button gets a click handler, which forwards to onClick.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesCommitListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesCommitListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // The toolbar text serves both as a bound field and as the click source for the activity's
        // onClick.
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The swipe layout and the list get no listeners here; the activity attaches its own
        // refresh and item handlers.
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.recySales, "field 'recyclerSales'");
        target.recyclerSales = (RecyclerView) view;
    }

    /**
     * Clears all four bound fields once the activity's views are no longer needed.
     */
    public static void reset(com.dorlador.app.module.dudaoac.SalesCommitListActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.swipe = null;
        target.recyclerSales = null;
    }
}
