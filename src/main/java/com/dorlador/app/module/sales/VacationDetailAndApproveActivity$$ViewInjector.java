/*
 * Copies eleven views of the leave detail screen into VacationDetailAndApproveActivity fields: the
 * title, hour and type texts, store, start and end times, remark, photo grid, action bar and
 * reason editor. Clicks on the reject and agree buttons both go to the activity's single onClick,
 * which tells them apart by view id. Each lookup is required, and its quoted text names the field
 * or method in the failure message.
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

public class VacationDetailAndApproveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VacationDetailAndApproveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hous, "field 'tv_hous'");
    target.tv_hous = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_vacation_type, "field 'txtType'");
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
    // Neither button is stored in a field. The shared view variable is reused, so each listener
    // must be attached right after its own lookup, before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the eleven fields are set to null. The listeners on the reject and agree buttons are left
   * attached.
   */
  public static void reset(VacationDetailAndApproveActivity target) {
    target.txtTitle = null;
    target.tv_hous = null;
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
