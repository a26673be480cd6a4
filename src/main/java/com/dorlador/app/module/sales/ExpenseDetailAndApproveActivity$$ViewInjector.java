/*
 * Binds the eight views ExpenseDetailAndApproveActivity uses to its fields. It wires the reject
 * and agree buttons to the activity's onClick, each through its own DebouncingOnClickListener so
 * rapid repeat taps are dropped. The buttons are not kept in fields, so onClick tells them apart
 * by view id. reset clears the eight fields and does not touch the listeners.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ExpenseDetailAndApproveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExpenseDetailAndApproveActivity target, Object source) {
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTimeStart = (TextView) finder.findRequiredView(source, R.id.txt_time_start, "field 'txtTimeStart'");
    target.txtTimeEnd = (TextView) finder.findRequiredView(source, R.id.txt_time_end, "field 'txtTimeEnd'");
    target.txtStoreName = (TextView) finder.findRequiredView(source, R.id.txt_store_name, "field 'txtStoreName'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.layoutAction = (LinearLayout) finder.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
    target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.grid_photo, "field 'gridPhoto'");
    target.editRejectReason = (EditText) finder.findRequiredView(source, R.id.edit_reject_reason, "field 'editRejectReason'");
    View view;
    // The local view is reused: once this listener is set, it is reassigned to the agree button.
    view = finder.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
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

  /**
   * Nulls only the fields bound above, dropping the activity's references to its views.
   */
  public static void reset(ExpenseDetailAndApproveActivity target) {
    target.txtTitle = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.txtStoreName = null;
    target.listView = null;
    target.layoutAction = null;
    target.gridPhoto = null;
    target.editRejectReason = null;
  }
}
