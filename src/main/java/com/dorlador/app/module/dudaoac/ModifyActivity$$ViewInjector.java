/*
 * Binds the toolbar title, the toolbar commit label and the three password inputs of
 * ModifyActivity's layout to its fields, and reset nulls them. The toolbar views come from the ids
 * toolbar_tv_title and toolbar_tv_commit, so their field names differ from the ids; each lookup is
 * required and fails naming the field if the id is missing.
 */
package com.dorlador.app.module.dudaoac;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ModifyActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ModifyActivity target, Object source)
    {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.oldpass = (EditText) finder.findRequiredView(source, R.id.oldpass, "field 'oldpass'");
        target.newpass = (EditText) finder.findRequiredView(source, R.id.newpass, "field 'newpass'");
        target.againpass = (EditText) finder.findRequiredView(source, R.id.againpass, "field 'againpass'");
    }

    public static void reset(ModifyActivity target)
    {
        target.tvTitle = null;
        target.tvCommit = null;
        target.oldpass = null;
        target.newpass = null;
        target.againpass = null;
    }
}
