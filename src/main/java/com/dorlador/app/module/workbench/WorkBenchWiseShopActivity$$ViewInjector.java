/*
 * Binds the three views the activity uses (toolbar title, toolbar action text and the web view) by
 * resource id, and sets those references back to null in reset.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchWiseShopActivity$$ViewInjector {
  /**
   * findRequiredView is given a field description to use when an id is missing, and each cast
   * assumes the view in the layout has that type.
   */
  public static void inject(ButterKnife.Finder finder, final WorkBenchWiseShopActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(WorkBenchWiseShopActivity target) {
    target.tvTitle = null;
    target.tvShare = null;
    target.webView = null;
  }
}
