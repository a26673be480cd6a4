/*
 * Binds the views of a VacationDetailActivity layout into that activity's fields and wires click
 * handling, as a ButterKnife view injector. inject looks up each required view by resource id in
 * the given source and casts it to the field's widget type. Every click-enabled view, the commit
 * button included, forwards to the single target.onClick, which tells them apart by view id. reset
 * nulls the same fields afterwards, so inject must run before the activity touches any of them.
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

public class VacationDetailActivity$$ViewInjector {
  /**
   * The description string passed with each lookup only names the field or method in the error
   * ButterKnife raises when an id is absent from the layout. A layout missing any of these ids
   * therefore fails here, not later with a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.VacationDetailActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // The commit view is both stored in a field and given a listener, and the local view is then
    // reused for each click target that follows.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has accepted,
    // so a double tap on commit, approve or reject reaches onClick once.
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
    // The field tvHous is bound to the id tvHours and typed as EditText, unlike most tv-prefixed
    // fields here.
    target.tvHous = (EditText) finder.findRequiredView(source, R.id.tvHours, "field 'tvHous'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.editRemark = (EditText) finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
    target.llLeft = (LinearLayout) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
    target.tvLeftTime = (TextView) finder.findRequiredView(source, R.id.tvLeftTime, "field 'tvLeftTime'");
    target.tvLeft = (TextView) finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft'");
    target.llReason = (LinearLayout) finder.findRequiredView(source, R.id.llReason, "field 'llReason'");
    target.layoutAction = (LinearLayout) finder.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
    target.noReason = (EditText) finder.findRequiredView(source, R.id.noReason, "field 'noReason'");
    // The row containers from here on get no field; they serve only as click targets, and their
    // ids are what onClick switches on.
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
   * Clears only the fields; the listeners set in inject stay attached to the views.
   */
  public static void reset(com.dorlador.app.module.sales.VacationDetailActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.gridPhoto = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvHous = null;
    target.tvType = null;
    target.editRemark = null;
    target.llLeft = null;
    target.tvLeftTime = null;
    target.tvLeft = null;
    target.llReason = null;
    target.layoutAction = null;
    target.noReason = null;
  }
}
