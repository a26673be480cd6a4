/*
 * Binds four views of CheckReportActivity by resource id into its package-private fields: the
 * toolbar, the title text, the commit text and the question container. Reset sets the same fields
 * back to null.
 */
package com.dorlador.app.module.dudaoac.data;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class CheckReportActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which gets a field description to use in its
     * error if the id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final CheckReportActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.linearTask = (LinearLayout) finder.findRequiredView(source, R.id.ll_task, "field 'linearTask'");
    }

    public static void reset(CheckReportActivity target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.tvCommit = null;
        target.linearTask = null;
    }
}
