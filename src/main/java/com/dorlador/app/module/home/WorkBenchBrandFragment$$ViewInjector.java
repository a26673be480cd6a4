/*
 * Binds the five view fields of WorkBenchBrandFragment to views looked up by resource id in a
 * given source, and clears them again. inject has to run before the fragment reads those fields,
 * and reset sets them all back to null.
 */
package com.dorlador.app.module.home;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchBrandFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which gets the field name as the description for its
     * error when the id is not found in source.
     */
    public static void inject(ButterKnife.Finder finder, WorkBenchBrandFragment target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tool_back_title = (TextView) finder.findRequiredView(source, R.id.toolbar_back_title, "field 'tool_back_title'");
        target.backImage = (ImageView) finder.findRequiredView(source, R.id.toolbar_back_image, "field 'backImage'");
    }

    public static void reset(WorkBenchBrandFragment target) {
        target.tvTitle = null;
        target.listView = null;
        target.toolbar = null;
        target.tool_back_title = null;
        target.backImage = null;
    }
}
