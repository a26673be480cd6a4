/*
 * Binds the retail sub-brand screen's views to its fields by resource id, and sends clicks on
 * three of them to the screen's onClick. inject needs the screen's layout to exist already,
 * because every lookup is a required one. reset nulls the same six fields again, so the views can
 * be released once the screen is done with them.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SubBrandRetailActivity$$ViewInjector {
  /**
   * Each view is looked up in source and cast to its field's type. The quoted text names the field
   * and method, so a missing view can be reported against them.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SubBrandRetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = (TextView) view;
    // The debouncing listener ignores clicks that arrive before it enables itself again, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_select_store, "field 'layoutSelectStore' and method 'onClick'");
    target.layoutSelectStore = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_retail_select_store, "field 'tvSelectStore' and method 'onClick'");
    target.tvSelectStore = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view_sub_brand, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.txt_retail_sku_total, "field 'txtSkuTotal'");
    target.txtSkuTotal = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so that inject can bind them again.
   */
  public static void reset(com.dorlador.app.module.salesac.work.SubBrandRetailActivity target) {
    target.tvTitle = null;
    target.tvEdit = null;
    target.layoutSelectStore = null;
    target.tvSelectStore = null;
    target.recyclerView = null;
    target.txtSkuTotal = null;
  }
}
