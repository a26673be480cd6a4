/*
 * Wires the WillExpireListActivity toolbar title, toolbar action button, swipe container and list
 * to their fields, and routes taps on the action button to the activity's onClick. reset nulls the
 * four fields again.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class WillExpireListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WillExpireListActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the action button
    // reaches onClick once instead of opening two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
  }

  public static void reset(WillExpireListActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
