/*
 * Binds the toolbar title TextView and the sub-brand RecyclerView of a SubBrandPriceActivity from
 * the given source, failing if either view id is absent, and reset clears both fields to null.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandPriceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubBrandPriceActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_sub_brand, "field 'recyclerView'");
  }

  public static void reset(SubBrandPriceActivity target) {
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
