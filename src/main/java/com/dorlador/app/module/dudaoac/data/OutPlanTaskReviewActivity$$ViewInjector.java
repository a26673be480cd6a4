/*
 * Binds the review screen's views to its fields and routes its clicks, in the form of a
 * ButterKnife view injector. inject looks up each required view in source, casts it into the
 * matching field of target, and gives clickable views a debouncing listener that forwards to
 * target.onClick; reset later nulls those same six fields.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class OutPlanTaskReviewActivity$$ViewInjector {
  /**
   * The description string passed to findRequiredView names the field and method for the error
   * ButterKnife raises when that id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final OutPlanTaskReviewActivity target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // Reused for each view that needs a click listener, so a view's listener is set before the
    // variable moves on to the next one.
    View view;
    view = finder.findRequiredView(source, R.id.edit_real_start, "field 'editStart' and method 'onClick'");
    target.editStart = (EditText) view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_real_end, "field 'editEnd' and method 'onClick'");
    target.editEnd = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_real_type, "field 'editType' and method 'onClick'");
    target.editType = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The photo grid and remark field are bound as fields only and get no click handler.
    target.gridView = (GridView) finder.findRequiredView(source, R.id.grid_photo, "field 'gridView'");
    target.editRemark = (EditText) finder.findRequiredView(source, R.id.edit_real_remark, "field 'editRemark'");
    // The lay_ row containers get no field, only a click handler, so tapping a row or its edit
    // text reaches the same onClick case.
    view = finder.findRequiredView(source, R.id.lay_real_start, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_real_end, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_real_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The commit button is bound only for its click, which leads to commit through onClick.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears only the bound fields; the listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(OutPlanTaskReviewActivity target) {
    target.tvName = null;
    target.editStart = null;
    target.editEnd = null;
    target.editType = null;
    target.gridView = null;
    target.editRemark = null;
  }
}
