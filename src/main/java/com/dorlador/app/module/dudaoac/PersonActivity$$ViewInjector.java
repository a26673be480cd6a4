/*
 * Binds PersonActivity's three clickable rows: R.id.linearLayout4, linearLayout3 and linearLayout6
 * go into liner4, liner3 and liner6.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class PersonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout4, "field 'liner4'");
    target.liner4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayout3, "field 'liner3'");
    target.liner3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayout6, "field 'liner6'");
    target.liner6 = (LinearLayout) view;
  }

  /**
   * Clears the same three fields that inject set.
   */
  public static void reset(PersonActivity target) {
    target.liner4 = null;
    target.liner3 = null;
    target.liner6 = null;
  }
}
