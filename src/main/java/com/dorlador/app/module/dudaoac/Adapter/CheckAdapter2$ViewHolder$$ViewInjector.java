package com.dorlador.app.module.dudaoac.Adapter;

import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class CheckAdapter2$ViewHolder$$ViewInjector {
  /**
   * Binds cb to R.id.cb. findRequiredView fails if the view is missing and names field 'cb'
   * in the error.
   */
  public static void inject(ButterKnife.Finder finder, final CheckAdapter2.ViewHolder target, Object source) {
    target.cb = (CheckBox) finder.findRequiredView(source, R.id.cb, "field 'cb'");
  }

  /**
   * Drops the view reference held by the holder.
   */
  public static void reset(CheckAdapter2.ViewHolder target) {
    target.cb = null;
  }
}
