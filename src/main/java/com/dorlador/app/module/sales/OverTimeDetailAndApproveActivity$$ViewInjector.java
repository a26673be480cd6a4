/*
 * Binds OverTimeDetailAndApproveActivity to its layout. inject looks up each required view by id
 * in the given source, casts it into the matching field, and routes the reject and agree buttons
 * to the activity's onClick. reset then clears the same view fields.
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

public class OverTimeDetailAndApproveActivity$$ViewInjector {
  /**
   * Each lookup fails fast if the id is absent from the source, and the quoted string only names
   * the field or method in that error. Each cast assumes the layout uses the matching widget type
   * for that id.
   */
  public static void inject(ButterKnife.Finder finder, final OverTimeDetailAndApproveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_overtime_type, "field 'txtType'");
    target.txtType = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_store_name, "field 'txtStoreName'");
    target.txtStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_time_start, "field 'txtTimeStart'");
    target.txtTimeStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_time_end, "field 'txtTimeEnd'");
    target.txtTimeEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_hours, "field 'txtHours'");
    target.txtHours = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_remark, "field 'txtRemark'");
    target.txtRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_photo, "field 'gridPhoto'");
    target.gridPhoto = (GridView) view;
    view = finder.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
    target.layoutAction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_reject_reason, "field 'editRejectReason'");
    target.editRejectReason = (EditText) view;
    // Both buttons share one handler, which tells them apart by view id. The debouncing listener
    // drops rapid repeat clicks, so a double tap does not start two requests.
    view = finder.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners set in inject stay attached to the
   * buttons.
   */
  public static void reset(OverTimeDetailAndApproveActivity target) {
    target.txtTitle = null;
    target.txtType = null;
    target.txtStoreName = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.txtHours = null;
    target.txtRemark = null;
    target.gridPhoto = null;
    target.layoutAction = null;
    target.editRejectReason = null;
  }
}
