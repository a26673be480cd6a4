/*
 * Binds the views of the sub-brand weekly sales screen to the activity's fields, and clears them
 * again. inject looks up each required view by id through the ButterKnife finder and casts it to
 * the field's type. reset sets the same five fields to null.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandWeeklySalesActivity$$ViewInjector {
    /**
     * Each lookup passes a description naming the target field. If a view is absent, that
     * description names the field. A view whose type differs from its field fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final SubBrandWeeklySalesActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_name_store, "field 'tvNameStore'");
        target.tvNameStore = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_name_user, "field 'tvNameUser'");
        target.tvNameUser = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_data_date, "field 'tvDataDate'");
        target.tvDataDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.recycler_view_brand, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    }

    public static void reset(SubBrandWeeklySalesActivity target) {
        target.tvTitle = null;
        target.tvNameStore = null;
        target.tvNameUser = null;
        target.tvDataDate = null;
        target.recyclerView = null;
    }
}
