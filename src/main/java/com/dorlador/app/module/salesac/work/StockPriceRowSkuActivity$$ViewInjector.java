/*
 * Binds the activity's toolbar, title, commit button and list fields to views looked up by
 * resource id, and clears them again; inject has to run before the activity touches these four
 * fields.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class StockPriceRowSkuActivity$$ViewInjector {

    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails here,
     * with the quoted field name in the error, instead of leaving the field null.
     */
    public static void inject(ButterKnife.Finder finder, StockPriceRowSkuActivity activity, Object source) {

        activity.toolbar = ((Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"));
        activity.tvTitle = ((TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"));
        activity.tvCommit = ((TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'"));
        activity.listView = ((ScrollListView) finder.findRequiredView(source, R.id.list, "field 'listView'"));
    }


    /**
     * Sets all four bound fields back to null; they can't be used until inject runs again.
     */
    public static void reset(StockPriceRowSkuActivity activity) {
        activity.toolbar = null;
        activity.tvTitle = null;
        activity.tvCommit = null;
        activity.listView = null;
    }
}
