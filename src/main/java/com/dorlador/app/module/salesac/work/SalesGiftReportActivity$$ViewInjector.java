/*
 * Connects the toolbar, title text, Flutter container and row layout of SalesGiftReportActivity to
 * their views. inject looks each one up by resource id through the ButterKnife Finder, which fails
 * on a missing view and names the field in its message. reset sets all four fields back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SalesGiftReportActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SalesGiftReportActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");

        target.layout = (FrameLayout) finder.findRequiredView(source, R.id.fragment_container, "field 'layout'");

        target.linearTask = (LinearLayout) finder.findRequiredView(source, R.id.ll_task, "field 'linearTask'");
    }

    public static void reset(SalesGiftReportActivity target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.layout = null;
        target.linearTask = null;
    }
}
