/*
 * Binds the store task screen's views onto the fields of a StoreAddTaskActivity by resource id and
 * routes clicks on five of them (toolbar right text, clear button, search bar, previous-day and
 * next-day arrows) to the activity's one onClick method. reset drops every bound reference. The
 * activity's initViews reads these fields, so inject has to run before it.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class StoreAddTaskActivity$$ViewInjector {
    /**
     * Each findRequiredView call looks the id up in source and fails with an exception naming the
     * quoted field if the layout lacks that id, so a renamed or removed view surfaces here rather
     * than as a later null.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.StoreAddTaskActivity target, Object source) {
        target.txtTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
        // Reused only for views that need both a field and a click listener; plain views are cast
        // straight into their field.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_right, "field 'txtRight' and method 'onClick'");
        target.txtRight = (TextView) view;
        // The debouncing listener ignores further clicks until a re-enable post has run on the
        // main thread, so a fast double tap does not call onClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.searchContent = (EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
        view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.re_search, "field 're_search' and method 'onClick'");
        target.re_search = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.re_search_bottom = (RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
        view = finder.findRequiredView(source, R.id.img_add_task_day_last, "field 'imgDayLast' and method 'onClick'");
        target.imgDayLast = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_add_task_day_next, "field 'imgDayNext' and method 'onClick'");
        target.imgDayNext = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.txtDayCurrent = (TextView) finder.findRequiredView(source, R.id.txt_add_task_day_current, "field 'txtDayCurrent'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view_store, "field 'recyclerView'");
    }

    /**
     * Nulls all ten fields so the activity no longer holds the views; the click listeners stay
     * attached to the views themselves.
     */
    public static void reset(com.dorlador.app.module.dudaoac.StoreAddTaskActivity target) {
        target.txtTitle = null;
        target.txtRight = null;
        target.searchContent = null;
        target.clearBtn = null;
        target.re_search = null;
        target.re_search_bottom = null;
        target.imgDayLast = null;
        target.imgDayNext = null;
        target.txtDayCurrent = null;
        target.recyclerView = null;
    }
}
