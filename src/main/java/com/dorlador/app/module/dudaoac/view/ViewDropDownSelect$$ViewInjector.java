/*
 * Binds the three child views of a ViewDropDownSelect by resource id on inject and nulls them on
 * reset. findRequiredView fails with the quoted field name when an id is absent, so these ids must
 * exist in the layout that ViewDropDownSelect inflates.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewDropDownSelect$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewDropDownSelect target, Object source) {
        target.tvNum = (TextView) finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
        target.editType = (EditText) finder.findRequiredView(source, R.id.edit_type, "field 'editType'");
    }

    public static void reset(com.dorlador.app.module.dudaoac.view.ViewDropDownSelect target) {
        target.tvNum = null;
        target.tvTitle = null;
        target.editType = null;
    }
}
