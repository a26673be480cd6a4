/*
 * Binds the five views DemobilizedActivity reads into its package-visible fields. It routes clicks
 * on the toolbar commit text to the activity's onClick through a DebouncingOnClickListener, which
 * drops taps that follow one another too quickly. reset nulls the same fields so the activity no
 * longer holds the views.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class DemobilizedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DemobilizedActivity target, Object source) {
    target.rgReason = (RadioGroup) finder.findRequiredView(source, R.id.rgReason, "field 'rgReason'");
    target.editReason = (EditText) finder.findRequiredView(source, R.id.editReason, "field 'editReason'");
    target.llOther = (LinearLayout) finder.findRequiredView(source, R.id.llOther, "field 'llOther'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // One lookup serves both the tvCommit field and the click listener, so the view stored here is
    // the one whose clicks reach onClick.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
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

  public static void reset(DemobilizedActivity target) {
    target.rgReason = null;
    target.editReason = null;
    target.llOther = null;
    target.tvTitle = null;
    target.tvCommit = null;
  }
}
