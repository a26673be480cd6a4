/*
 * Binds the toolbar, its title and commit texts, the row list and the total text from the layout
 * into the report activity's fields by id, and sets them back to null in reset.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class SalesPosReportHGActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id raises an error whose text names the field being
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SalesPosReportHGActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.listView = (ScrollListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.txtPosTotal = (TextView) finder.findRequiredView(source, R.id.txt_pos_total, "field 'txtPosTotal'");
  }

  /**
   * After this runs, the activity's view fields are null, which is why handleMsg checks
   * txtPosTotal before writing the total.
   */
  public static void reset(com.dorlador.app.module.salesac.work.SalesPosReportHGActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.txtPosTotal = null;
  }
}
