/*
 * Fills the detail screen's view fields and wires its click handling. inject looks up each view in
 * the source by resource id, casts it and stores it in the matching field on the target. The
 * commit button and the store-selection text also get a listener that forwards the clicked view to
 * target.onclick. reset mirrors inject field by field, so the activity holds no view references
 * afterwards.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class BlackGoodsAllocateDetailActivity$$ViewInjector
{
    /**
     * findRequiredView takes a description that names the field in its error when the id is
     * absent. The single local view is reused for the two views that get listeners, so the stored
     * field and the listener are on the same object.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.BlackGoodsAllocateDetailActivity target, Object source)
    {
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onclick'");
        target.tvCommit = (android.widget.TextView) view;
        // DebouncingOnClickListener hands clicks to doClick instead of onClick and drops a rapid
        // repeat tap. A double tap on commit therefore reaches onclick only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override public void doClick(
                            android.view.View clickedView
                    )
                    {
                        target.onclick(clickedView);
                    }
                });
        target.gv_select_photo = (android.widget.GridView) finder.findRequiredView(source, R.id.gv_select_photo, "field 'gv_select_photo'");
        target.store_info_out = (android.widget.TextView) finder.findRequiredView(source, R.id.store_info_out, "field 'store_info_out'");
        target.rg_select_store = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.rg_select_store, "field 'rg_select_store'");
        view = finder.findRequiredView(source, R.id.tv_select_store, "field 'tv_select_store' and method 'onclick'");
        target.tv_select_store = (android.widget.TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override public void doClick(
                            android.view.View clickedView
                    )
                    {
                        target.onclick(clickedView);
                    }
                });
        target.edt_store_code = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_store_code, "field 'edt_store_code'");
        target.list_sku = (android.widget.ListView) finder.findRequiredView(source, R.id.list_sku, "field 'list_sku'");
        target.tv_time = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_total = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    }

    /**
     * Sets to null exactly the ten fields that inject assigns, so both methods must be kept in
     * step when a view is added.
     */
    public static void reset(com.dorlador.app.module.dudaoac.BlackGoodsAllocateDetailActivity target)
    {
        target.tvTitle = null;
        target.tvCommit = null;
        target.gv_select_photo = null;
        target.store_info_out = null;
        target.rg_select_store = null;
        target.tv_select_store = null;
        target.edt_store_code = null;
        target.list_sku = null;
        target.tv_time = null;
        target.tv_total = null;
    }
}
