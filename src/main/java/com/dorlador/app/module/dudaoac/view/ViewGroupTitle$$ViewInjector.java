/*
 * Binds the group title TextView of a ViewGroupTitle on inject, failing with the field name if its
 * id is missing, and clears that reference on reset.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewGroupTitle$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewGroupTitle target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_group_title, "field 'tvTitle'");
    }

    public static void reset(com.dorlador.app.module.dudaoac.view.ViewGroupTitle target) {
        target.tvTitle = null;
    }
}
