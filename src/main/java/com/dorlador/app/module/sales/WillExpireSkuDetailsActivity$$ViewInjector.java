/*
 * Binds the WillExpireSkuDetailsActivity toolbar title, toolbar action button and list into its
 * fields by resource ID, failing with the given description if one is missing. reset nulls the
 * same three fields.
 */
package com.dorlador.app.module.sales;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WillExpireSkuDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WillExpireSkuDetailsActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.recycleView = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
  }

  public static void reset(WillExpireSkuDetailsActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.recycleView = null;
  }
}
