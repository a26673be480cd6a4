/*
 * Binds PriceSearchSkuDetailsActivity's toolbar title text view and its RecyclerView from
 * R.id.toolbar_tv_title and R.id.recycler_view, and reset sets both fields back to null.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class PriceSearchSkuDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PriceSearchSkuDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Clears exactly the two fields that inject set.
   */
  public static void reset(PriceSearchSkuDetailsActivity target) {
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
