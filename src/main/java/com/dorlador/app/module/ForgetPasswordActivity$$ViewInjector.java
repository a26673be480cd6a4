/*
 * Binds the forgot-password screen's title, two buttons and four input fields (phone, code, new
 * password, repeated password) into the activity's package-private fields. Taps on btnCode and
 * btnCommit both go to the activity's onClick, which tells them apart by view id. reset nulls all
 * seven fields. inject must run after the layout is inflated, because each findRequiredView call
 * throws when its id is missing.
 */
package com.dorlador.app.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.ForgetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onClick'");
    target.btnCode = (Button) view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one fast double tap does not send two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
         public void doClick(
           View clickedView
         ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) view;
    // Same debounced dispatch as btnCode; onClick tells the two apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
         public void doClick(
           View clickedView
         ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.editPsd, "field 'editPsd'");
    target.editPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.editPsd2, "field 'editPsd2'");
    target.editPsd2 = (EditText) view;
  }

  /**
   * After this, callbacks that still reach the activity see null fields, which is why MyCount
   * checks btnCode for null.
   */
  public static void reset(com.dorlador.app.module.ForgetPasswordActivity target) {
    target.tvTitle = null;
    target.btnCode = null;
    target.btnCommit = null;
    target.editPhone = null;
    target.editCode = null;
    target.editPsd = null;
    target.editPsd2 = null;
  }
}
