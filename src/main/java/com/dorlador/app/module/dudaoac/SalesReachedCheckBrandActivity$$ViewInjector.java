/*
 * Binds the brand check screen's views to its fields, and routes clicks on the store, type and
 * month views to the activity's onClick. inject looks up each view by id through the finder and
 * casts it to the field's type. The quoted description names the field and method that depend on
 * that view. reset sets every field that inject filled back to null. inject must run once the
 * layout exists and before the activity touches these fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesReachedCheckBrandActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final SalesReachedCheckBrandActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.txtTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
        View txt_sales_reached_store;
        // One lookup both fills the field and supplies the view that gets the click listener, so
        // the description names both of them.
        txt_sales_reached_store = finder.findRequiredView(source, R.id.txt_sales_reached_store, "field 'txtSalesStore' and method 'onClick'");
        target.txtSalesStore = (TextView) txt_sales_reached_store;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap opens
        // only one selection dialog.
        txt_sales_reached_store.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        View txt_sales_reached_type;
        txt_sales_reached_type = finder.findRequiredView(source, R.id.txt_sales_reached_type, "field 'txtSalesType' and method 'onClick'");
        target.txtSalesType = (TextView) txt_sales_reached_type;
        txt_sales_reached_type.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        View txt_sales_reached_date;
        txt_sales_reached_date = finder.findRequiredView(source, R.id.txt_sales_reached_date, "field 'txtSalesDate' and method 'onClick'");
        target.txtSalesDate = (TextView) txt_sales_reached_date;
        txt_sales_reached_date.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        // The title and list views only fill fields and get no click handling.
        target.txtSalesTitle = (TextView) finder.findRequiredView(source, R.id.txt_sales_reached_title, "field 'txtSalesTitle'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    }

    /**
     * Clears exactly the seven view fields that inject assigned, so the activity holds no views
     * after this runs.
     */
    public static void reset(SalesReachedCheckBrandActivity target) {
        target.toolbar = null;
        target.txtTitle = null;
        target.txtSalesStore = null;
        target.txtSalesType = null;
        target.txtSalesDate = null;
        target.txtSalesTitle = null;
        target.recyclerView = null;
    }
}
