/*
 * Binds and clears TabOfficeActivity's view fields: inject finds five views by resource id through
 * the given ButterKnife Finder and casts each one into its field, and reset sets the same five
 * fields back to null. Each lookup passes a field description, which findRequiredView uses in its
 * error when a view is missing.
 */
package com.dorlador.app.module.home.tab;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class TabOfficeActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final TabOfficeActivity target, Object source) {
    target.tvPercent = (TextView) finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPlan = (TextView) finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'");
    target.tvActual = (TextView) finder.findRequiredView(source, R.id.tv_actual, "field 'tvActual'");
    target.gvWork = (GridView) finder.findRequiredView(source, R.id.gv_work, "field 'gvWork'");
    target.gvAdministrative = (GridView) finder.findRequiredView(source, R.id.gv_administrative, "field 'gvAdministrative'");
  }

  public static void reset(TabOfficeActivity target) {
    target.tvPercent = null;
    target.tvPlan = null;
    target.tvActual = null;
    target.gvWork = null;
    target.gvAdministrative = null;
  }
}
