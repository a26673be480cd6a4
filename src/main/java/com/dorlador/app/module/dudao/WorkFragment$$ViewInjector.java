/*
 * Binds WorkFragment's eight view fields to views in its layout and clears them again. `inject`
 * looks up each required view in `source` by resource id and casts it to the field's type, and
 * `reset` sets the same eight fields back to null. `inject` has to run before WorkFragment uses
 * these fields, because its click registration and text updates dereference them with no null
 * check.
 */
package com.dorlador.app.module.dudao;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Simple ViewInjector - inject automatically
 */
public class WorkFragment$$ViewInjector {
    /**
     * Each lookup passes a string naming the field, so the error raised for a missing required
     * view says which field could not be bound.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudao.WorkFragment target, Object source) {
        target.linear_modify = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_modify, "field 'linear_modify'");
        target.linear_about = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_about, "field 'linear_about'");
        target.linear_exit = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_exit, "field 'linear_exit'");
        target.ttitle = (android.widget.TextView) finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
        // `layoutAdd` is bound to the `addTask_linear` id rather than an id matching its own name;
        // WorkFragment hides this view in `initDatas`.
        target.layoutAdd = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.addTask_linear, "field 'layoutAdd'");
        target.uername_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.uername_tv, "field 'uername_tv'");
        target.userrole_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.userrole_tv, "field 'userrole_tv'");
        target.codeNo = (android.widget.TextView) finder.findRequiredView(source, R.id.codeNo, "field 'codeNo'");
    }

    /**
     * Drops all eight view references. Any later access to these fields from WorkFragment would
     * throw a NullPointerException.
     */
    public static void reset(com.dorlador.app.module.dudao.WorkFragment target) {
        target.linear_modify = null;
        target.linear_about = null;
        target.linear_exit = null;
        target.ttitle = null;
        target.layoutAdd = null;
        target.uername_tv = null;
        target.userrole_tv = null;
        target.codeNo = null;
    }
}
