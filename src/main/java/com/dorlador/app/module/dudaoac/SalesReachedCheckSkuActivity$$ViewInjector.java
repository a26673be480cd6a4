/*
 * Binds the activity's views for ButterKnife. inject looks up each view by resource id in the
 * source and stores it in the matching package-visible field of the activity. It also gives the
 * store, type and date text views a click listener that forwards to the activity's onClick, which
 * tells them apart by view id. reset sets all ten fields back to null.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesReachedCheckSkuActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws if the id is not found in the source, and the quoted
   * description names the field or method in that error. target is final so the anonymous
   * listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesReachedCheckSkuActivity target, Object source) {
    View view;
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_sales_reached_store, "field 'txtSalesStore' and method 'onClick'");
    target.txtSalesStore = (TextView) view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // opens only one picker dialog. The same wrapper is repeated for the type and date views.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sales_reached_type, "field 'txtSalesType' and method 'onClick'");
    target.txtSalesType = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sales_reached_date, "field 'txtSalesDate' and method 'onClick'");
    target.txtSalesDate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.txtSalesTitle = (TextView) finder.findRequiredView(source, R.id.txt_sales_reached_title, "field 'txtSalesTitle'");
    target.txtSalesPercent = (TextView) finder.findRequiredView(source, R.id.txt_sales_reached_percent, "field 'txtSalesPercent'");
    target.txtSalesMonthTarget = (TextView) finder.findRequiredView(source, R.id.txt_sales_reached_month_target, "field 'txtSalesMonthTarget'");
    target.txtSalesMonthTotal = (TextView) finder.findRequiredView(source, R.id.txt_sales_reached_month_total, "field 'txtSalesMonthTotal'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.SalesReachedCheckSkuActivity target) {
    target.toolbar = null;
    target.txtTitle = null;
    target.txtSalesStore = null;
    target.txtSalesType = null;
    target.txtSalesDate = null;
    target.txtSalesTitle = null;
    target.txtSalesPercent = null;
    target.txtSalesMonthTarget = null;
    target.txtSalesMonthTotal = null;
    target.recyclerView = null;
  }
}
