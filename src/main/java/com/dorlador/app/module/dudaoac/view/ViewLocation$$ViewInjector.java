/*
 * Binds the four views of a ViewLocation on inject: the number and title TextViews, the address
 * TextView and the location Button. Each is found by id with findRequiredView, which fails naming
 * the field when an id is absent. reset nulls all four, so the view must be injected again before
 * further use.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewLocation$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewLocation target, Object source) {
        target.tvNum = (TextView) finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
        target.content = (TextView) finder.findRequiredView(source, R.id.view_report_location_content, "field 'content'");
        target.button = (Button) finder.findRequiredView(source, R.id.view_report_location_button, "field 'button'");
    }

    public static void reset(com.dorlador.app.module.dudaoac.view.ViewLocation target) {
        target.tvNum = null;
        target.tvTitle = null;
        target.content = null;
        target.button = null;
    }
}
