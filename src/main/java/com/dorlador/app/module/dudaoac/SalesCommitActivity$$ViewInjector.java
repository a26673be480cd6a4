/*
 * Binds the sales-commit screen's four views into the activity's fields and sends clicks on the
 * toolbar commit text and the add button to the activity's onClick. reset clears the same fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesCommitActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesCommitActivity target, Object source) {
        View view;
        // The string names the field in the exception ButterKnife throws when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.listSales, "field 'listSales'");
        target.listSales = (ListView) view;
        view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls every field that inject set, so the activity no longer holds references to the
     * destroyed layout.
     */
    public static void reset(com.dorlador.app.module.dudaoac.SalesCommitActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.listSales = null;
        target.btnAdd = null;
    }
}
