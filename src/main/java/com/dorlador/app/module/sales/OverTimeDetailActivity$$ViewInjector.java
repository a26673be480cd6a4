/*
 * Binds the views of the overtime detail screen onto the activity's package-visible fields. It
 * also routes taps on six of those views to the activity's single onClick method, which tells them
 * apart by view id. inject must run after the layout is attached to source and before the activity
 * uses any bound field. reset clears the field references afterwards.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class OverTimeDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with an error that names its description string when the id is
   * missing from source. A layout without one of these ids therefore stops injection at that point
   * instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final OverTimeDetailActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // The commit text view is both stored in a field and given a click listener, so one lookup
    // serves both purposes.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap on
    // commit does not call onClick twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
    target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    // The field tvHous is filled from the view whose id is tvHours; both spellings must match
    // their declarations for this line to compile.
    target.tvHous = (TextView) finder.findRequiredView(source, R.id.tvHours, "field 'tvHous'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.editRemark = (EditText) finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
    target.llReason = (LinearLayout) finder.findRequiredView(source, R.id.llReason, "field 'llReason'");
    target.layoutAction = (LinearLayout) finder.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
    target.noReason = (EditText) finder.findRequiredView(source, R.id.noReason, "field 'noReason'");
    // These three rows and the two approval buttons below are looked up only to attach listeners.
    // No field keeps them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llEndTime, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llType, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnYes, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnNo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the eleven fields are nulled; the click listeners stay on the views, and each one still
   * holds target.
   */
  public static void reset(OverTimeDetailActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.gridPhoto = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvHous = null;
    target.tvType = null;
    target.editRemark = null;
    target.llReason = null;
    target.layoutAction = null;
    target.noReason = null;
  }
}
