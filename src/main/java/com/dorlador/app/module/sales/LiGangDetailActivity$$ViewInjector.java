/*
 * Binds the LiGangDetailActivity layout's title, reason group, text box and "other" panel to the
 * activity's fields. It also sends taps on the toolbar commit view through a debouncing listener
 * to onClick. The commit view is wired for clicks only and stored in no field, so reset clears
 * just the four bound fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class LiGangDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LiGangDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rgReason, "field 'rgReason'");
    target.rgReason = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.editReason, "field 'editReason'");
    target.editReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.llOther, "field 'llOther'");
    target.llOther = (LinearLayout) view;
    // The description mentions only the method because this view is bound to no field.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  public static void reset(LiGangDetailActivity target) {
    target.tvTitle = null;
    target.rgReason = null;
    target.editReason = null;
    target.llOther = null;
  }
}
