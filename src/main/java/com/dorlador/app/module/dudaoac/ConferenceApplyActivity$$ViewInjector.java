/*
 * Binds an activity's view fields to its layout and later releases them: inject looks up each view
 * by id through the ButterKnife finder and casts it to the field's type, and reset nulls the same
 * fields so the activity no longer holds the views. Call inject only after the layout is set,
 * because every lookup here is required.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ConferenceApplyActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is not found in source, and its description
   * string names the field in that error. A widget of the wrong type fails at the cast that
   * follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.ConferenceApplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add1, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.addTask, "field 'mCompleteBtn'");
    target.mCompleteBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.taskType_tv, "field 'taskType_tv'");
    target.taskType_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime_linear, "field 'startTime_linear'");
    target.startTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime_linear, "field 'endTime_linear'");
    target.endTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.spinner_linear, "field 'spinner_linear'");
    target.spinner_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.taskType_spinner, "field 'taskType_spinner'");
    target.taskType_spinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = (EditText) view;
  }

  /**
   * Clears exactly the ten fields that inject sets, so after reset the target keeps no references
   * to views from its layout.
   */
  public static void reset(com.dorlador.app.module.dudaoac.ConferenceApplyActivity target) {
    target.title = null;
    target.mCompleteBtn = null;
    target.taskType_tv = null;
    target.startTime_linear = null;
    target.startTime_tv = null;
    target.endTime_linear = null;
    target.endTime_tv = null;
    target.spinner_linear = null;
    target.taskType_spinner = null;
    target.comment_et = null;
  }
}
