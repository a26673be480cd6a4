/*
 * Binds the change-mobile screen's title, two buttons and two input fields into the activity's
 * package-private fields, and sends taps on both buttons to the activity's single onClick, which
 * tells them apart by view id. reset clears the same five fields so the activity no longer holds
 * the views.
 */
package com.dorlador.app.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ChangeMobileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.ChangeMobileActivity target, Object source) {
    View view;
    // Each lookup is required, so ButterKnife throws if the id is absent from the inflated layout;
    // inject must therefore run after the layout is set.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onClick'");
    target.btnCode = (Button) view;
    // The debouncing listener ignores repeat taps that arrive before the previous click has been
    // handled, which limits duplicate code requests.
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
  }

  /**
   * Nulling the fields lets the views be collected once the activity is torn down.
   */
  public static void reset(com.dorlador.app.module.ChangeMobileActivity target) {
    target.tvTitle = null;
    target.btnCode = null;
    target.btnCommit = null;
    target.editPhone = null;
    target.editCode = null;
  }
}
