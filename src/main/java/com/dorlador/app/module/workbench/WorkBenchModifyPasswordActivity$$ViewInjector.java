/*
 * Binds the title and commit TextViews and the three password EditTexts of
 * WorkBenchModifyPasswordActivity by resource id. reset nulls all five fields.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchModifyPasswordActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so any of the five ids missing from the layout ends
   * injection with an error naming that field. The casts assume each id refers to a view of the
   * matching type.
   */
  public static void inject(ButterKnife.Finder finder, final WorkBenchModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_password_old, "field 'editPasswordOld'");
    target.editPasswordOld = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_password_new, "field 'editPasswordNew'");
    target.editPasswordNew = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_password_new_again, "field 'editPasswordNewAgain'");
    target.editPasswordNewAgain = (EditText) view;
  }

  public static void reset(WorkBenchModifyPasswordActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.editPasswordOld = null;
    target.editPasswordNew = null;
    target.editPasswordNewAgain = null;
  }
}
