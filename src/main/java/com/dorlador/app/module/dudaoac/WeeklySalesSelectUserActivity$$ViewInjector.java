/*
 * Binds the weekly-sales promoter screen's views to the activity's fields and wires its two
 * week-paging images to the activity's onClick; reset clears those same fields. inject must run
 * before the activity uses any of these views, because each lookup is required and fails if the id
 * is missing from the inflated layout.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class WeeklySalesSelectUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.WeeklySalesSelectUserActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // Both paging images get a debounced listener that forwards to target.onClick, which tells
    // them apart by view id, so a quick double tap counts as one page turn.
    view = finder.findRequiredView(source, R.id.img_weekly_sales_last_week, "field 'imgWeekLast' and method 'onClick'");
    target.imgWeekLast = (ImageView) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weekly_sales_next_week, "field 'imgWeekNext' and method 'onClick'");
    target.imgWeekNext = (ImageView) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtWeeklyDate = (TextView) finder.findRequiredView(source, R.id.txt_weekly_sales_data_date, "field 'txtWeeklyDate'");
    target.txtStoreName = (TextView) finder.findRequiredView(source, R.id.txt_sales_store_name, "field 'txtStoreName'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listview_promoter, "field 'listView'");
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after unbinding.
   */
  public static void reset(com.dorlador.app.module.dudaoac.WeeklySalesSelectUserActivity target) {
    target.tvTitle = null;
    target.imgWeekLast = null;
    target.imgWeekNext = null;
    target.txtWeeklyDate = null;
    target.txtStoreName = null;
    target.listView = null;
  }
}
