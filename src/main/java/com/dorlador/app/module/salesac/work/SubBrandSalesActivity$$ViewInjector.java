/*
 * Binds the SubBrandSalesActivity view fields to layout views by resource ID in inject, and clears
 * them again in reset. inject must run against the inflated layout before the activity touches the
 * fields, and reset drops the references afterwards.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandSalesActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which throws with the quoted field description if the ID
     * is missing from the layout, so all five fields are non-null once this returns.
     */
    public static void inject(ButterKnife.Finder finder, final SubBrandSalesActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvNameStore = (TextView) finder.findRequiredView(source, R.id.txt_sales_name_store, "field 'tvNameStore'");
        target.tvNameUser = (TextView) finder.findRequiredView(source, R.id.txt_sales_name_user, "field 'tvNameUser'");
        target.tvDataDate = (TextView) finder.findRequiredView(source, R.id.txt_sales_data_date, "field 'tvDataDate'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_brand, "field 'recyclerView'");
    }

    public static void reset(SubBrandSalesActivity target) {
        target.tvTitle = null;
        target.tvNameStore = null;
        target.tvNameUser = null;
        target.tvDataDate = null;
        target.recyclerView = null;
    }
}
