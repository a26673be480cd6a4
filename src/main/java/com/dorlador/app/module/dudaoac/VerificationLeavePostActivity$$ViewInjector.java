/*
 * Binds the five widgets of VerificationLeavePostActivity: inject looks each one up by its
 * resource id in the source and assigns the matching field, and reset sets all five fields back to
 * null, releasing the references.
 */
package com.dorlador.app.module.dudaoac;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class VerificationLeavePostActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VerificationLeavePostActivity target, Object source) {
        // The quoted field name is passed along so a failed lookup can say which field had no view
        // with that id.
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.layoutDateSelect = (LinearLayout)finder.findRequiredView(source, R.id.ll_date_select, "field 'layoutDateSelect'");
        target.txtVerificationDate = (TextView)finder.findRequiredView(source, R.id.txt_verification_date, "field 'txtVerificationDate'");
        target.swipe = (SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.recycleView = (RecyclerView)finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    }

    public static void reset(VerificationLeavePostActivity target) {
        target.tvTitle = null;
        target.layoutDateSelect = null;
        target.txtVerificationDate = null;
        target.swipe = null;
        target.recycleView = null;
    }
}
