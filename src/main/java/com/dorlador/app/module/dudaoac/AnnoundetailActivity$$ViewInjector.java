/*
 * Binds the three text views of AnnoundetailActivity and clears them again. `inject` looks each
 * one up by id in `source` and casts it to TextView, and `reset` sets the same fields back to
 * null.
 */
package com.dorlador.app.module.dudaoac;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Simple ViewInjector - inject automatically
 */
public class AnnoundetailActivity$$ViewInjector {
  /**
   * `tvTitle` takes its view from `toolbar_tv_title`, the one field whose id differs from its
   * name.
   */
  public static void inject(ButterKnife.Finder finder,final com.dorlador.app.module.dudaoac.AnnoundetailActivity target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.title_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.commet_et = (android.widget.TextView) finder.findRequiredView(source, R.id.commet_et, "field 'commet_et'");
  }

  /**
   * After `reset`, the null checks in AnnoundetailActivity's success callback keep a late reply
   * from writing into these fields.
   */
  public static void reset(com.dorlador.app.module.dudaoac.AnnoundetailActivity target) {
    target.tvTitle = null;
    target.title_tv = null;
    target.commet_et = null;
  }
}
