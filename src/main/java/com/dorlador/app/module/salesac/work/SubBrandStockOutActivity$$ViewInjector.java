/*
 * Binds and clears the two views SubBrandStockOutActivity uses. inject looks up the title text and
 * the list by id through the Finder, which fails if either is absent. reset nulls both fields.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandStockOutActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SubBrandStockOutActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView8, "field 'listView'");
    }

    public static void reset(SubBrandStockOutActivity target) {
        target.tvTitle = null;
        target.listView = null;
    }
}
