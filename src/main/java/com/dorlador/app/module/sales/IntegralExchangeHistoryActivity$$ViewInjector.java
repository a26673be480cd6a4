/*
 * Looks up the title and list views of IntegralExchangeHistoryActivity by id into its fields, and
 * reset nulls both again.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class IntegralExchangeHistoryActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted description if either id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.IntegralExchangeHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.dorlador.app.module.sales.IntegralExchangeHistoryActivity target) {
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
