/*
 * Binds the views of ShopSoldInfoActivity. inject looks up each required view by its id in source
 * through the ButterKnife finder and stores it in the matching field of target. It also routes
 * clicks on the commit text and the add-user button to target.onClick through debouncing
 * listeners. reset sets the same eight fields back to null, so it pairs with inject when the views
 * are released.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ShopSoldInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopSoldInfoActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // One lookup feeds both the field and the click listener, which is why the view variable is
    // shared. The description names the field and method that need this id.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    target.tvShopName = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopPlanCount = (TextView) finder.findRequiredView(source, R.id.tv_shop_plan_count, "field 'tvShopPlanCount'");
    target.tvShopActualCount = (TextView) finder.findRequiredView(source, R.id.tv_shop_actual_count, "field 'tvShopActualCount'");
    target.tvShopAddress = (TextView) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onClick'");
    target.btnAddUser = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  public static void reset(ShopSoldInfoActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvShopName = null;
    target.tvShopPlanCount = null;
    target.tvShopActualCount = null;
    target.tvShopAddress = null;
    target.list = null;
    target.btnAddUser = null;
  }
}
