/*
 * Binds a SalesShelfReportActivity's toolbar, title label, commit label and list view from its
 * layout by resource id, and reset clears those four fields. Unlike the row screen's injector, it
 * binds no column header labels.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class SalesShelfReportActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SalesShelfReportActivity target, Object source)
    {
        // Each cast matches the widget type declared for the field, so a view of another type
        // under that id fails the cast.
        target.toolbar = (Toolbar)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvCommit = (TextView)finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.listView = (ScrollListView)finder.findRequiredView(source, R.id.list, "field 'listView'");
    }

    public static void reset(SalesShelfReportActivity target)
    {
        target.toolbar = null;
        target.tvTitle = null;
        target.tvCommit = null;
        target.listView = null;
    }
}
