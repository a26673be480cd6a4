/*
 * Binds the report screen's toolbar, title, commit button, product list and total views by
 * resource ID onto the activity, and clears those references again. Each lookup is given a field
 * description that ButterKnife uses in its error when the view is missing.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class SalesPosReportActivity$$ViewInjector {
  /**
   * Looks up each view in source and stores it in the matching package-visible field of target, so
   * the layout must contain all five IDs.
   */
  public static void inject(ButterKnife.Finder finder, final SalesPosReportActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.listView = (ScrollListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.txtPosTotal = (TextView) finder.findRequiredView(source, R.id.txt_pos_total, "field 'txtPosTotal'");
  }

  /**
   * Drops every bound view reference so target no longer holds the views.
   */
  public static void reset(SalesPosReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.txtPosTotal = null;
  }
}
