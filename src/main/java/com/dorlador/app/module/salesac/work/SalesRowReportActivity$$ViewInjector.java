/*
 * Connects a SalesRowReportActivity to its layout. inject looks up six views by resource id
 * through the ButterKnife finder and stores them in the activity's package-private fields. reset
 * sets those same six fields back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class SalesRowReportActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SalesRowReportActivity target, Object source)
    {
        // A required lookup fails with the quoted field name in its message when the id is not in
        // the layout, instead of leaving the field null.
        target.toolbar = (Toolbar)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvCommit = (TextView)finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.txtSalesName = (TextView)finder.findRequiredView(source, R.id.txt_report_name, "field 'txtSalesName'");
        target.txtSalesType = (TextView)finder.findRequiredView(source, R.id.txt_report_type, "field 'txtSalesType'");
        target.listView = (ScrollListView)finder.findRequiredView(source, R.id.list, "field 'listView'");
    }

    public static void reset(SalesRowReportActivity target)
    {
        // After this runs, the activity holds no references to these views until inject is called
        // again.
        target.toolbar = null;
        target.tvTitle = null;
        target.tvCommit = null;
        target.txtSalesName = null;
        target.txtSalesType = null;
        target.listView = null;
    }
}
