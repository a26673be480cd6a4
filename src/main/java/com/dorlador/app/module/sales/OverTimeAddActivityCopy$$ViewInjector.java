/*
 * Binds the overtime entry form's views for ButterKnife. inject looks up each required view by id,
 * casts it and stores it in the form activity's package-visible fields. It also attaches
 * debouncing click listeners to the commit button and to the start time, end time and type rows.
 * Each listener forwards the click to the activity's single onClick, which tells them apart by
 * view id, and reset nulls the stored view fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class OverTimeAddActivityCopy$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OverTimeAddActivityCopy target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        // The commit view is looked up once and used twice, stored as tvCommit and given a click
        // listener. The description string names both uses for the error raised if the view is
        // missing.
        View commitView = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) commitView;
        commitView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
        target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvHours = (TextView) finder.findRequiredView(source, R.id.tvHours, "field 'tvHours'");
        target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.editRemark = (EditText) finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
        // The three row layouts are not kept in fields and only forward clicks. This way the
        // activity receives the clicked row view itself and can record which date field to fill.
        finder.findRequiredView(source, R.id.llStartTime, "method 'onClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.llEndTime, "method 'onClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.llType, "method 'onClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Only the eight stored fields are cleared; the listeners attached in inject remain on their
     * views.
     */
    public static void reset(OverTimeAddActivityCopy target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.gridPhoto = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvHours = null;
        target.tvType = null;
        target.editRemark = null;
    }
}
