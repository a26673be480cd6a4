/*
 * Looks up the title, point total and list views of IntegralExchangeActivity by id and stores them
 * in its fields; reset sets those same three fields back to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class IntegralExchangeActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted field description when an id is absent from source, so
   * a layout missing any of these ids fails here instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.IntegralExchangeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_integral_total, "field 'tvIntegralTotal'");
    target.tvIntegralTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.dorlador.app.module.sales.IntegralExchangeActivity target) {
    target.tvTitle = null;
    target.tvIntegralTotal = null;
    target.recyclerView = null;
  }
}
