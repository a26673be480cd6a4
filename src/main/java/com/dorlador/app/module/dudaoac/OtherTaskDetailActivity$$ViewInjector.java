/*
 * Wires the sixteen views of OtherTaskDetailActivity's layout into its fields and clears them
 * again. inject looks each id up in the source with findRequiredView and casts it to the field's
 * type. reset nulls the same sixteen fields, so the activity holds no view references after
 * teardown.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class OtherTaskDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OtherTaskDetailActivity target, Object source) {
    View view;
    // R.id.add1 is the title text; the same id is bound as the title in NotVisitTaskActivity's
    // binder.
    view = finder.findRequiredView(source, R.id.add1, "field 'add1'");
    target.add1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detai_tv, "field 'detai_tv'");
    target.detai_tv = (TextView) view;
    // Each of the four time rows comes as a LinearLayout container plus a TextView for its value,
    // so a row can be hidden as a whole while its text is set separately.
    view = finder.findRequiredView(source, R.id.startTime_linear, "field 'startTime_linear'");
    target.startTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.realStartTime_linear, "field 'realStartTime_linear'");
    target.realStartTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.realStartTime_tv, "field 'realStartTime_tv'");
    target.realStartTime_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime_linear, "field 'endTime_linear'");
    target.endTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.realEndTime_linear, "field 'realEndTime_linear'");
    target.realEndTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.realEndTime_tv, "field 'realEndTime_tv'");
    target.realEndTime_tv = (TextView) view;
    // These two containers hold the planned and the actual task content rows; the activity hides
    // both for task type 970.
    view = finder.findRequiredView(source, R.id.taskConetent_linear, "field 'taskConetent_linear'");
    target.taskConetent_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.realtaskConetent_linear, "field 'realtaskConetent_linear'");
    target.realtaskConetent_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.realContent_tv, "field 'realContent_tv'");
    target.realContent_tv = (TextView) view;
    // comment_et is bound as a plain TextView, so the activity can only use TextView methods on
    // it, such as setText and setEnabled.
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = (TextView) view;
  }

  /**
   * Must clear exactly the fields that inject sets; a field added to inject but not here would
   * keep its view referenced after reset.
   */
  public static void reset(OtherTaskDetailActivity target) {
    target.add1 = null;
    target.name_tv = null;
    target.detai_tv = null;
    target.startTime_linear = null;
    target.startTime_tv = null;
    target.realStartTime_linear = null;
    target.realStartTime_tv = null;
    target.endTime_linear = null;
    target.endTime_tv = null;
    target.realEndTime_linear = null;
    target.realEndTime_tv = null;
    target.taskConetent_linear = null;
    target.realtaskConetent_linear = null;
    target.content_tv = null;
    target.realContent_tv = null;
    target.comment_et = null;
  }
}
