/*
 * Binds the add-task screen's views to OutPlanTaskAddActivity's fields and routes its clicks to
 * the activity's onClick. inject looks up each required view by id and assigns the field. For
 * clickable views it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * reset nulls the same fields so the activity no longer holds the views.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class OutPlanTaskAddActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails if the id is absent from source, and its quoted text names
     * the field or method for that failure message; target is final so the anonymous listeners can
     * capture it.
     */
    public static void inject(ButterKnife.Finder finder, final OutPlanTaskAddActivity target, Object source) {
        View view;
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one doClick call, so a
        // quick double tap on commit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAddType = (TextView) finder.findRequiredView(source, R.id.tv_add_type, "field 'tvAddType'");
        view = finder.findRequiredView(source, R.id.edit_date_execution, "field 'editDateExecution' and method 'onClick'");
        target.editDateExecution = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        view = finder.findRequiredView(source, R.id.edit_add_start, "field 'editStart' and method 'onClick'");
        target.editStart = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        view = finder.findRequiredView(source, R.id.edit_add_end, "field 'editEnd' and method 'onClick'");
        target.editEnd = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        view = finder.findRequiredView(source, R.id.edit_add_type, "field 'editType' and method 'onClick'");
        target.editType = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        // editRemark and tvAddType get no listener, so taps on them never reach onClick.
        target.editRemark = (EditText) finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
        // The four lay_ containers get click handling only, with no field assigned; onClick treats
        // each the same as its matching edit box.
        view = finder.findRequiredView(source, R.id.lay_execution, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        view = finder.findRequiredView(source, R.id.lay_start, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        view = finder.findRequiredView(source, R.id.lay_end, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
        view = finder.findRequiredView(source, R.id.lay_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v); } });
    }
    /**
     * Clears only the fields inject assigned; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(OutPlanTaskAddActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.tvAddType = null;
        target.editDateExecution = null;
        target.editStart = null;
        target.editEnd = null;
        target.editType = null;
        target.editRemark = null;
    }
}
