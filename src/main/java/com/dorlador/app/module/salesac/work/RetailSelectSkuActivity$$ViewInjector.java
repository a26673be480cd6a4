/*
 * Binds the views and click handlers of RetailSelectSkuActivity from its layout into the
 * activity's fields. inject looks up each id, casts the result to the field's declared widget type
 * and stores it, and attaches a click listener that forwards to the activity's single onClick
 * wherever a handler is bound; reset clears the stored fields again. inject must run before the
 * activity touches any of these fields, and the activity's onClick tells the sources apart by view
 * id.
 */
package com.dorlador.app.module.salesac.work;

import butterknife.ButterKnife;

public class RetailSelectSkuActivity$$ViewInjector {
    /**
     * The same local view variable is reused for every handler-bound lookup, so it briefly holds
     * the view whose field and listener are being set. findRequiredView uses the text argument to
     * describe the missing binding if an id is not found.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.RetailSelectSkuActivity target, Object source) {
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_title, "field 'tvTitle'");
        android.view.View view;
        view = finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (android.widget.TextView) view;
        // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession
        // before calling doClick, so a double tap on commit or clear reaches onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.searchContent = (android.widget.EditText) finder.findRequiredView(source, com.dorlador.app.R.id.searchContent, "field 'searchContent'");
        view = finder.findRequiredView(source, com.dorlador.app.R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = (android.widget.ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, com.dorlador.app.R.id.re_search, "field 're_search' and method 'onClick'");
        target.re_search = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.re_search_bottom = (android.widget.RelativeLayout) finder.findRequiredView(source, com.dorlador.app.R.id.re_search_bottom, "field 're_search_bottom'");
        view = finder.findRequiredView(source, com.dorlador.app.R.id.layout_sku_choose_all, "field 'layoutChooseAll' and method 'onClick'");
        target.layoutChooseAll = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.checkBoxAll = (android.widget.CheckBox) finder.findRequiredView(source, com.dorlador.app.R.id.check_box_all, "field 'checkBoxAll'");
        target.txtBrandName = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_retail_brand_name, "field 'txtBrandName'");
        target.recyclerView = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, com.dorlador.app.R.id.recycler_view_sku, "field 'recyclerView'");
        // This layout gets only a click handler and no field, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, com.dorlador.app.R.id.layout_retail_select_sku, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Only the stored field references are set to null; the click listeners attached in inject
     * stay on their views.
     */
    public static void reset(com.dorlador.app.module.salesac.work.RetailSelectSkuActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.searchContent = null;
        target.clearBtn = null;
        target.re_search = null;
        target.re_search_bottom = null;
        target.layoutChooseAll = null;
        target.checkBoxAll = null;
        target.txtBrandName = null;
        target.recyclerView = null;
    }
}
