/*
 * Binds the sales report screen's toolbar, header text views, product list and total label from a
 * layout source into the activity's fields, and clears them again. inject looks up each view by
 * resource id through the finder's required-view lookup and passes a field description for the
 * lookup's error message. reset nulls the same eight fields, so the activity keeps no view
 * references after unbinding.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class SalesTotalReportActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SalesTotalReportActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.tvNameStore = (TextView) finder.findRequiredView(source, R.id.txt_sales_name_store, "field 'tvNameStore'");
        target.tvNameUser = (TextView) finder.findRequiredView(source, R.id.txt_sales_name_user, "field 'tvNameUser'");
        target.tvDataDate = (TextView) finder.findRequiredView(source, R.id.txt_sales_data_date, "field 'tvDataDate'");
        target.listView = (ScrollListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.total_tv = (TextView) finder.findRequiredView(source, R.id.txt_total, "field 'total_tv'");
    }

    /**
     * The fields set to null here must match the eight that inject assigns, or a view reference is
     * left on the activity.
     */
    public static void reset(com.dorlador.app.module.salesac.work.SalesTotalReportActivity target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.tvCommit = null;
        target.tvNameStore = null;
        target.tvNameUser = null;
        target.tvDataDate = null;
        target.listView = null;
        target.total_tv = null;
    }
}
