package com.dorlador.app.module.dudaoac.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * ButterKnife.inject(this) in ViewCheckBox binds these four fields. Each id must exist in
 * view_report_checkbox, or findRequiredView throws.
 */
public class ViewCheckBox$$ViewInjector {
  /**
   * Simply inject the specified {@code target}, using {@code source} as the source of views.
   *
   * @param target The target for field binding.
   * @param source The object providing the views (eg. an Activity, a Fragment or a View).
   */
  public static void inject(final ButterKnife.Finder finder, final ViewCheckBox target, Object source) {
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.txt_view_question_type, "field 'tvType'");
    target.linearCheckbox = (LinearLayout) finder.findRequiredView(source, R.id.linear_checkbox, "field 'linearCheckbox'");
  }

  /**
   * Simply reset the specified {@code target}.
   *
   * @param target The target for field binding.
   */
  public static void reset(ViewCheckBox target) {
  	// The fields are null after reset, so the view must be injected again before use.
  	target.tvNum = null;
  	target.tvTitle = null;
  	target.tvType = null;
  	target.linearCheckbox = null;
  }
}
