/*
 * Binds linearLayout4 and switch1 onto a SystemActivity's linear4 and st fields, failing if either
 * id is missing, and reset nulls both.
 */
package com.dorlador.app.module.dudaoac;

import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SystemActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SystemActivity target, Object source) {
        target.linear4 = (LinearLayout) finder.findRequiredView(source, R.id.linearLayout4, "field 'linear4'");
        target.st = (Switch) finder.findRequiredView(source, R.id.switch1, "field 'st'");
    }

    public static void reset(com.dorlador.app.module.dudaoac.SystemActivity target) {
        target.linear4 = null;
        target.st = null;
    }
}
