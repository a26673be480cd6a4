/*
 * Binds the seven views of FinishConferenceActivity's layout to its package-private fields, and
 * reset clears them again. inject must run before the activity touches any of these fields; reset
 * sets all seven back to null.
 */
package com.dorlador.app.module.dudaoac;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class FinishConferenceActivity$$ViewInjector
{
    /**
     * Each lookup is required: ButterKnife fails with the quoted field name when the id is absent
     * from source, so a layout without one of these ids stops injection.
     */
    public static void inject(ButterKnife.Finder finder, final FinishConferenceActivity target, Object source)
    {
        target.add1 = (TextView) finder.findRequiredView(source, R.id.add1, "field 'add1'");
        target.finishBtn = (Button) finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
        target.name_tv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
        target.detai_tv = (TextView) finder.findRequiredView(source, R.id.detai_tv, "field 'detai_tv'");
        target.spiner_linear = (LinearLayout) finder.findRequiredView(source, R.id.spiner_linear, "field 'spiner_linear'");
        target.taskType_spinner = (Spinner) finder.findRequiredView(source, R.id.taskType_spinner, "field 'taskType_spinner'");
        target.comment_et = (EditText) finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    }

    /**
     * Counterpart of inject: after it the fields stay null until the next inject.
     */
    public static void reset(FinishConferenceActivity target)
    {
        target.add1 = null;
        target.finishBtn = null;
        target.name_tv = null;
        target.detai_tv = null;
        target.spiner_linear = null;
        target.taskType_spinner = null;
        target.comment_et = null;
    }
}
