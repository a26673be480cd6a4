/*
 * Binds the views of a VisitorsalesFragment layout to that fragment's fields and later clears
 * them. inject looks up each view by resource ID in source and casts it into the matching field of
 * target. reset sets all those same fields to null. A caller runs inject once the view exists, and
 * reset when the fragment should drop its view references.
 */
package com.dorlador.app.module.sales;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;

public class VisitorsalesFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string when source lacks that ID, so a
   * layout missing any one of these fifteen IDs stops injection at that line. A cast also fails if
   * the found view's class does not match the field type.
   */
  public static void inject(ButterKnife.Finder finder, final VisitorsalesFragment target, Object source) {
    target.ttitle = (TextView) finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
    target.commit_tv = (TextView) finder.findRequiredView(source, R.id.commit_tv, "field 'commit_tv'");
    target.start_A = (EditText) finder.findRequiredView(source, R.id.start_A, "field 'start_A'");
    target.end_A = (EditText) finder.findRequiredView(source, R.id.end_A, "field 'end_A'");
    target.choose_A = (TextView) finder.findRequiredView(source, R.id.choose_A, "field 'choose_A'");
    target.start_B = (EditText) finder.findRequiredView(source, R.id.start_B, "field 'start_B'");
    target.end_B = (EditText) finder.findRequiredView(source, R.id.end_B, "field 'end_B'");
    target.choose_B = (TextView) finder.findRequiredView(source, R.id.choose_B, "field 'choose_B'");
    target.start_C = (EditText) finder.findRequiredView(source, R.id.start_C, "field 'start_C'");
    target.end_C = (EditText) finder.findRequiredView(source, R.id.end_C, "field 'end_C'");
    target.choose_C = (TextView) finder.findRequiredView(source, R.id.choose_C, "field 'choose_C'");
    target.choose_D = (TextView) finder.findRequiredView(source, R.id.choose_D, "field 'choose_D'");
    target.class_linear = (LinearLayout) finder.findRequiredView(source, R.id.class_linear, "field 'class_linear'");
    // The field name widget differs from its layout ID calendarView3, so renaming either side
    // means editing this line.
    target.widget = (MaterialCalendarView) finder.findRequiredView(source, R.id.calendarView3, "field 'widget'");
    target.spinner = (Spinner) finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
  }

  /**
   * Nulls exactly the fields inject sets, one for one; a field added to inject needs a matching
   * line here.
   */
  public static void reset(VisitorsalesFragment target) {
    target.ttitle = null;
    target.commit_tv = null;
    target.start_A = null;
    target.end_A = null;
    target.choose_A = null;
    target.start_B = null;
    target.end_B = null;
    target.choose_B = null;
    target.start_C = null;
    target.end_C = null;
    target.choose_C = null;
    target.choose_D = null;
    target.class_linear = null;
    target.widget = null;
    target.spinner = null;
  }
}
