/*
 * Binds the login screen's four views to its fields: inject looks up each required view by
 * resource ID in the given source and casts it to that field's widget type, and reset sets the
 * same four fields back to null.
 */
package com.dorlador.app.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class LoginWorkBenchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.LoginWorkBenchActivity target, Object source) {
    View view;
    // The quoted field name is the description used in the error raised when this required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_work_login_account, "field 'editAccount'");
    target.editAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_work_login_password, "field 'editPassword'");
    target.editPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_work_bench_login, "field 'btnLogin'");
    target.btnLogin = (Button) view;
  }

  public static void reset(com.dorlador.app.module.LoginWorkBenchActivity target) {
    target.tvAppVersion = null;
    target.editAccount = null;
    target.editPassword = null;
    target.btnLogin = null;
  }
}
