/*
 * Binds the five OfficeFragment view fields to views looked up by resource id, and clears them
 * again. inject must run before the fragment touches tvPercent, tvPlan, tvActual, gvWork or
 * gvAdministrative; reset nulls exactly those five.
 */
package com.dorlador.app.module.home;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class OfficeFragment$$ViewInjector {
    /**
     * findRequiredView raises an error carrying the quoted field description when an id is missing
     * from source.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.home.OfficeFragment target, Object source) {
        target.tvPercent = (TextView) finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
        target.tvPlan = (TextView) finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'");
        target.tvActual = (TextView) finder.findRequiredView(source, R.id.tv_actual, "field 'tvActual'");
        target.gvWork = (GridView) finder.findRequiredView(source, R.id.gv_work, "field 'gvWork'");
        target.gvAdministrative = (GridView) finder.findRequiredView(source, R.id.gv_administrative, "field 'gvAdministrative'");
    }

    public static void reset(com.dorlador.app.module.home.OfficeFragment target) {
        target.tvPercent = null;
        target.tvPlan = null;
        target.tvActual = null;
        target.gvWork = null;
        target.gvAdministrative = null;
    }
}
