/*
 * Binds the nine display fields of OutPlanTaskFinishActivity to views in source by id, with no
 * click handling; reset nulls the same nine fields.
 */
package com.dorlador.app.module.dudaoac.data;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class OutPlanTaskFinishActivity$$ViewInjector {
    /**
     * Each lookup fails if its id is missing from source, quoting the field name; the casts
     * require tvName through tvRealWorkContent to be TextViews, editRemark an EditText and
     * gridPhoto a GridView.
     */
    public static void inject(ButterKnife.Finder finder, OutPlanTaskFinishActivity target, Object source) {
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvStart = (TextView) finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
        target.tvRealStart = (TextView) finder.findRequiredView(source, R.id.tv_real_start, "field 'tvRealStart'");
        target.tvEnd = (TextView) finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
        target.tvRealEnd = (TextView) finder.findRequiredView(source, R.id.tv_real_end, "field 'tvRealEnd'");
        target.tvWorkContent = (TextView) finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
        target.tvRealWorkContent = (TextView) finder.findRequiredView(source, R.id.tv_real_work_content, "field 'tvRealWorkContent'");
        target.editRemark = (EditText) finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
        target.gridView = (GridView) finder.findRequiredView(source, R.id.gridPhoto, "field 'gridView'");
    }
    /**
     * Only the activity's references are cleared; the views and the adapter set on gridView are
     * left untouched.
     */
    public static void reset(OutPlanTaskFinishActivity target) {
        target.tvName = null;
        target.tvStart = null;
        target.tvRealStart = null;
        target.tvEnd = null;
        target.tvRealEnd = null;
        target.tvWorkContent = null;
        target.tvRealWorkContent = null;
        target.editRemark = null;
        target.gridView = null;
    }
}
