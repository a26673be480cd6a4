/*
 * Binds the views of UserVisitCheckActivity's layout to its fields by resource id and routes
 * clicks on five of them to the activity's onClick method. inject must run once the views exist in
 * source, since every field is filled by looking up an id there. reset clears the same fourteen
 * fields so the activity stops holding the views.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.view.UnderLineTextView;

public class UserVisitCheckActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is missing from source, and the quoted
   * description names the field and method in that error. The casts are not checked at compile
   * time, so a layout view of another class raises ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final UserVisitCheckActivity target, Object source) {
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    View view;
    // The found view is kept in a local so the same instance both fills the field and receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.txt_visit_check_user_position, "field 'txtVisitUserPosition' and method 'onClick'");
    target.txtVisitUserPosition = (TextView) view;
    // DebouncingOnClickListener drops clicks that follow an accepted one until the main thread
    // re-enables clicking, so a fast double tap reaches onClick once. Every listener passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.editVisitUserName = (EditText) finder.findRequiredView(source, R.id.edit_visit_check_user_name, "field 'editVisitUserName'");
    target.calendarView = (MaterialCalendarView) finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.viewSwitcher = (ViewSwitcher) finder.findRequiredView(source, R.id.view_switcher, "field 'viewSwitcher'");
    view = finder.findRequiredView(source, R.id.txt_visit_check_details, "field 'txtVisitCheckDetails' and method 'onClick'");
    target.txtVisitCheckDetails = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_summary, "field 'txtVisitCheckSummary' and method 'onClick'");
    target.txtVisitCheckSummary = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_details_all, "field 'txtDetailsAll' and method 'onClick'");
    // These three sub-tabs are cast to UnderLineTextView because the activity sets their underline
    // color when one is chosen.
    target.txtDetailsAll = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_details_planned, "field 'txtDetailsPlanned' and method 'onClick'");
    target.txtDetailsPlanned = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_details_unplanned, "field 'txtDetailsUnplanned' and method 'onClick'");
    target.txtDetailsUnplanned = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.recyclerViewDetails = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_details, "field 'recyclerViewDetails'");
    target.txtSummaryTotalCount = (TextView) finder.findRequiredView(source, R.id.txt_visit_check_summary_count, "field 'txtSummaryTotalCount'");
    target.txtSummaryReachPercent = (TextView) finder.findRequiredView(source, R.id.txt_visit_check_summary_percent, "field 'txtSummaryReachPercent'");
    target.recyclerViewSummary = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_summary, "field 'recyclerViewSummary'");
  }

  /**
   * Nulls every field that inject assigned but leaves the click listeners attached to the views.
   */
  public static void reset(UserVisitCheckActivity target) {
    target.txtTitle = null;
    target.txtVisitUserPosition = null;
    target.editVisitUserName = null;
    target.calendarView = null;
    target.viewSwitcher = null;
    target.txtVisitCheckDetails = null;
    target.txtVisitCheckSummary = null;
    target.txtDetailsAll = null;
    target.txtDetailsPlanned = null;
    target.txtDetailsUnplanned = null;
    target.recyclerViewDetails = null;
    target.txtSummaryTotalCount = null;
    target.txtSummaryReachPercent = null;
    target.recyclerViewSummary = null;
  }
}
