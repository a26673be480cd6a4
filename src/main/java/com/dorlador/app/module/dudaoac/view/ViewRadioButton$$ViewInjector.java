/*
 * Binds the four views of ViewRadioButton by resource id from its inflated layout, and clears them
 * again. Each lookup is required, so inject must run after inflation.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewRadioButton$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewRadioButton target, Object source) {
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.txt_view_question_type, "field 'tvType'");
    target.radioGroup = (RadioGroup) finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
  }

  /**
   * Nulls each bound field, so the view no longer holds its widgets until inject runs again.
   */
  public static void reset(com.dorlador.app.module.dudaoac.view.ViewRadioButton target) {
    target.tvNum = null;
    target.tvTitle = null;
    target.tvType = null;
    target.radioGroup = null;
  }
}
