/*
 * Binds the activity's toolbar title, commit button and list views from the layout into its
 * fields, and clears them again in reset.
 */
package com.dorlador.app.module.sales;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WillExpireSkuEditActivity$$ViewInjector {
    /**
     * Each view must exist under source; the text argument names the field for the error
     * ButterKnife raises when the id is missing.
     */
    public static void inject(ButterKnife.Finder finder, WillExpireSkuEditActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    }

    public static void reset(WillExpireSkuEditActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.recyclerView = null;
    }
}
