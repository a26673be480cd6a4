/*
 * Binds the number, title and photo grid views of ViewUploadPhoto by id after its layout is
 * inflated, failing when any of them is absent.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollGridView;

public class ViewUploadPhoto$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewUploadPhoto target, Object source) {
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
    target.gridView = (ScrollGridView) finder.findRequiredView(source, R.id.grid_view_photo, "field 'gridView'");
  }

  /**
   * Nulls the same three fields, leaving the target without its widgets until inject runs again.
   */
  public static void reset(com.dorlador.app.module.dudaoac.view.ViewUploadPhoto target) {
    target.tvNum = null;
    target.tvTitle = null;
    target.gridView = null;
  }
}
