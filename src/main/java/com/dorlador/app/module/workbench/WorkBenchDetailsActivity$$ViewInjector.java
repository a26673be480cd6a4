/*
 * Binds the views of the workbench details layout to the activity's fields and clears them again.
 * inject looks up each id through the ButterKnife finder on the given source and casts it to the
 * field's widget type; reset sets the same eleven fields back to null.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * The activity's view fields have package access so that this class can assign and clear them;
 * renaming a field or id needs the matching change here.
 */
public class WorkBenchDetailsActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids stops injection
   * there with an error naming the quoted field description. A view of another widget type fails
   * at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.workbench.WorkBenchDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_details_theme_photo, "field 'imgThemePhoto'");
    target.imgThemePhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_details_user_no, "field 'tvUserNo'");
    target.tvUserNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_user_position, "field 'tvUserPosition'");
    target.tvUserPosition = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_msg_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_switch_brand, "field 'tvSwitchBrand'");
    target.tvSwitchBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_msg_center, "field 'tvMsgCenter'");
    target.tvMsgCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_online_help, "field 'tvOnlineHelp'");
    target.tvOnlineHelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_report_manage, "field 'tvManager'");
    target.tvManager = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_online_shop, "field 'tvOnlineShop'");
    target.tvOnlineShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_view_module, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  /**
   * Nulls every field that inject set, so the activity keeps no references to the layout's views.
   */
  public static void reset(com.dorlador.app.module.workbench.WorkBenchDetailsActivity target) {
    target.tvTitle = null;
    target.imgThemePhoto = null;
    target.tvUserNo = null;
    target.tvUserPosition = null;
    target.tvMsgTitle = null;
    target.tvSwitchBrand = null;
    target.tvMsgCenter = null;
    target.tvOnlineHelp = null;
    target.tvManager = null;
    target.tvOnlineShop = null;
    target.gridView = null;
  }
}
