package com.dorlador.app.module.dudaoac.view;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * ButterKnife.inject(this) in ViewCurrentDate binds these three fields. Each id must exist in
 * view_report_current_date, or findRequiredView throws.
 */
public class ViewCurrentDate$$ViewInjector {
  /**
   * Simply inject the specified {@code target}, using {@code source} as the source of views.
   *
   * @param target The target for field binding.
   * @param source The object providing the views (eg. an Activity, a Fragment or a View).
   */
  public static void inject(final ButterKnife.Finder finder, final ViewCurrentDate target, Object source) {
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
    target.btnStart = (Button) finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
  }

  /**
   * Simply reset the specified {@code target}.
   *
   * @param target The target for field binding.
   */
  public static void reset(ViewCurrentDate target) {
  	// The fields are null after reset, and the view needs a new inject before use.
  	target.tvNum = null;
  	target.tvTitle = null;
  	target.btnStart = null;
  }
}
