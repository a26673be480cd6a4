/*
 * Binds ScheduleActivity to its layout. inject finds each required view by id in the given source
 * and stores it in the matching field, and reset sets every one of those fields back to null. No
 * listeners are attached here, so click or change handling must be set up by the activity.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;

public class ScheduleActivity$$ViewInjector {
  /**
   * Views come in parallel groups keyed by the suffixes A, B, C and Q, each with a type label, a
   * start and an end EditText, and a choose TextView. The D group has only the label and the
   * choose text, with no start or end field.
   */
  public static void inject(ButterKnife.Finder finder, ScheduleActivity target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the source, so every id listed here must
    // exist in the inflated layout. The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_A, "field 'txtScheduleA'");
    target.txtScheduleA = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_A, "field 'start_A'");
    target.start_A = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_A, "field 'end_A'");
    target.end_A = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_A, "field 'choose_A'");
    target.choose_A = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_B, "field 'txtScheduleB'");
    target.txtScheduleB = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_B, "field 'start_B'");
    target.start_B = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_B, "field 'end_B'");
    target.end_B = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_B, "field 'choose_B'");
    target.choose_B = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_C, "field 'txtScheduleC'");
    target.txtScheduleC = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_C, "field 'start_C'");
    target.start_C = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_C, "field 'end_C'");
    target.end_C = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_C, "field 'choose_C'");
    target.choose_C = (TextView) view;
    // The Q group also has its own container and divider line. The container is cast to
    // LinearLayout, while the divider is stored as a plain View with no cast, so any widget type
    // works for that id.
    view = finder.findRequiredView(source, R.id.layout_schedule_Q, "field 'layoutScheduleQ'");
    target.layoutScheduleQ = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_schedule_Q, "field 'lineScheduleQ'");
    target.lineScheduleQ = view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_Q, "field 'txtScheduleQ'");
    target.txtScheduleQ = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_Q, "field 'start_Q'");
    target.start_Q = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_Q, "field 'end_Q'");
    target.end_Q = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_Q, "field 'choose_Q'");
    target.choose_Q = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_D, "field 'txtScheduleD'");
    target.txtScheduleD = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_D, "field 'choose_D'");
    target.choose_D = (TextView) view;
    // Each cast assumes the layout declares that widget type for the id; a mismatch throws
    // ClassCastException during inject.
    view = finder.findRequiredView(source, R.id.class_linear, "field 'class_linear'");
    target.class_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) view;
    // There is a separate meal time text for the title and for each of the A, B, C, Q and D
    // groups.
    view = finder.findRequiredView(source, R.id.text_meal_time_title, "field 'txtMealTimeTitle'");
    target.txtMealTimeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_meal_time_A, "field 'txtMealTimeA'");
    target.txtMealTimeA = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_meal_time_B, "field 'txtMealTimeB'");
    target.txtMealTimeB = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_meal_time_C, "field 'txtMealTimeC'");
    target.txtMealTimeC = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_meal_time_Q, "field 'txtMealTimeQ'");
    target.txtMealTimeQ = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_meal_time_D, "field 'txtMealTimeD'");
    target.txtMealTimeD = (TextView) view;
    // The work mode selector is bound as an EditText, not as a Spinner like the single spinner
    // above.
    view = finder.findRequiredView(source, R.id.txt_zc_work_mode_label, "field 'txtWorkModeLabel'");
    target.txtWorkModeLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_zc_work_mode_select, "field 'editWorkModeSelect'");
    target.editWorkModeSelect = (EditText) view;
  }

  /**
   * Clears all 33 fields bound by inject, in the same order, so the activity no longer holds
   * references to the views.
   */
  public static void reset(ScheduleActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.txtScheduleA = null;
    target.start_A = null;
    target.end_A = null;
    target.choose_A = null;
    target.txtScheduleB = null;
    target.start_B = null;
    target.end_B = null;
    target.choose_B = null;
    target.txtScheduleC = null;
    target.start_C = null;
    target.end_C = null;
    target.choose_C = null;
    target.layoutScheduleQ = null;
    target.lineScheduleQ = null;
    target.txtScheduleQ = null;
    target.start_Q = null;
    target.end_Q = null;
    target.choose_Q = null;
    target.txtScheduleD = null;
    target.choose_D = null;
    target.class_linear = null;
    target.calendarView = null;
    target.spinner = null;
    target.txtMealTimeTitle = null;
    target.txtMealTimeA = null;
    target.txtMealTimeB = null;
    target.txtMealTimeC = null;
    target.txtMealTimeQ = null;
    target.txtMealTimeD = null;
    target.txtWorkModeLabel = null;
    target.editWorkModeSelect = null;
  }
}
