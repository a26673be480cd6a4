/*
 * Binds the overtime form's views to fields of OverTimeAddActivity and routes taps on seven of
 * them to its single onClick method. inject looks up each view by resource id through the
 * ButterKnife finder, casts it to the field's widget type and stores it on the target, while reset
 * later sets the thirteen injected fields back to null. inject has to run before the activity
 * touches any of these fields, and reset clears references only, leaving the click listeners
 * attached to the views.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class OverTimeAddActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. Every lookup uses
   * findRequiredView, so a layout lacking any of these ids makes ButterKnife throw here instead of
   * leaving a null field for later code to trip on.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.OverTimeAddActivity target, Object source) {
    View view;
    // The quoted text names the bound field and method, and the finder uses it to describe a view
    // that cannot be found.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after one it has just
    // passed on, so a quick double tap on commit reaches onClick once. Each listener in this
    // method forwards the view itself, and onClick branches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_vacation_unit, "field 'tvVacationUnit'");
    target.tvVacationUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_store_select, "field 'relativeStoreSelect' and method 'onClick'");
    target.relativeStoreSelect = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_store, "field 'editStore' and method 'onClick'");
    target.editStore = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_store_del, "field 'imgStoreDel' and method 'onClick'");
    target.imgStoreDel = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.editHours, "field 'editHours'");
    target.editHours = (EditText) view;
    view = finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
    target.editRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
    target.gridPhoto = (GridView) view;
    view = finder.findRequiredView(source, R.id.lltimelong, "field 'lltimelong'");
    target.lltimelong = (RelativeLayout) view;
    // The three row containers llType, llStartTime and llEndTime get a listener but no field,
    // which is why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llType, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.llEndTime, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls exactly the fields assigned in inject so the activity stops referencing its views. It
   * does not remove the listeners, so a tap on a view that is still alive would still call
   * target.onClick.
   */
  public static void reset(com.dorlador.app.module.sales.OverTimeAddActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvType = null;
    target.tvVacationUnit = null;
    target.relativeStoreSelect = null;
    target.editStore = null;
    target.imgStoreDel = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editHours = null;
    target.editRemark = null;
    target.gridPhoto = null;
    target.lltimelong = null;
  }
}
