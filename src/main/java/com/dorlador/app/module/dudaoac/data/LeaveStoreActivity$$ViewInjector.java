/*
 * Wires the layout views of LeaveStoreActivity into its fields and clears them again. inject must
 * run before the activity touches any of the five text views, and reset nulls them so that no view
 * stays referenced.
 */
package com.dorlador.app.module.dudaoac.data;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class LeaveStoreActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the id
   * is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.LeaveStoreActivity target, Object source) {
    target.storename_tv = (TextView) finder.findRequiredView(source, R.id.storename_tv, "field 'storename_tv'");
    target.storeno_tv = (TextView) finder.findRequiredView(source, R.id.storeno_tv, "field 'storeno_tv'");
    target.storeaddress_tv = (TextView) finder.findRequiredView(source, R.id.storeaddress_tv, "field 'storeaddress_tv'");
    target.add1 = (TextView) finder.findRequiredView(source, R.id.add1, "field 'add1'");
    target.addTask = (TextView) finder.findRequiredView(source, R.id.addTask, "field 'addTask'");
  }

  public static void reset(com.dorlador.app.module.dudaoac.data.LeaveStoreActivity target) {
    target.storename_tv = null;
    target.storeno_tv = null;
    target.storeaddress_tv = null;
    target.add1 = null;
    target.addTask = null;
  }
}
