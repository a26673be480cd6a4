/*
 * Assigns the three widget fields of a ViewPureText by resource id through the ButterKnife finder,
 * and reset clears them; inject must follow layout inflation, since a missing required id is an
 * error.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewPureText$$ViewInjector {
    public static void inject(ButterKnife.Finder paramFinder, final ViewPureText paramViewPureText, Object paramObject) {
        paramViewPureText.tvNum = (TextView) paramFinder.findRequiredView(paramObject, R.id.txt_view_question_num, "field 'tvNum'");
        paramViewPureText.tvTitle = (TextView) paramFinder.findRequiredView(paramObject, R.id.txt_view_question_title, "field 'tvTitle'");
        paramViewPureText.editContent = (EditText) paramFinder.findRequiredView(paramObject, R.id.edit_question_content, "field 'editContent'");
    }

    public static void reset(ViewPureText paramViewPureText) {
        paramViewPureText.tvNum = null;
        paramViewPureText.tvTitle = null;
        paramViewPureText.editContent = null;
    }
}
