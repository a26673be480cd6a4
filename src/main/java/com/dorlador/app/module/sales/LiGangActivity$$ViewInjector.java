/*
 * Binds the views of the LiGangActivity layout to the activity's package-private fields and routes
 * taps on laySign to the activity's onClick. inject must run after the layout exists and before
 * the fields are read. reset sets all six bound fields back to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class LiGangActivity$$ViewInjector {
  /**
   * Each findRequiredView call names its field in the description string, so a missing id in
   * source produces an error that says which field failed.
   */
  public static void inject(ButterKnife.Finder finder, final LiGangActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    target.tvSign = (TextView) view;
    view = finder.findRequiredView(source, R.id.listLiGang, "field 'listLiGang'");
    target.listLiGang = (ListView) view;
    view = finder.findRequiredView(source, R.id.tvNothing, "field 'tvNothing'");
    target.tvNothing = (TextView) view;
    view = finder.findRequiredView(source, R.id.layRemind, "field 'layRemind'");
    target.layRemind = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.laySign, "field 'laySign' and method 'onClick'");
    target.laySign = (LinearLayout) view;
    // DebouncingOnClickListener collapses rapid repeat taps before target.onClick is called.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  public static void reset(LiGangActivity target) {
    target.tvTime = null;
    target.tvSign = null;
    target.listLiGang = null;
    target.tvNothing = null;
    target.layRemind = null;
    target.laySign = null;
  }
}
