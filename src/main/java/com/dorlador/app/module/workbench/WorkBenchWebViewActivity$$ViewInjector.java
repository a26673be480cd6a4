/*
 * Binds the four views of WorkBenchWebViewActivity by resource id and releases them again. inject
 * must run before the activity touches any of these fields.
 */
package com.dorlador.app.module.workbench;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WorkBenchWebViewActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.workbench.WorkBenchWebViewActivity target, Object source) {
    target.toolbar = (androidx.appcompat.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.tv_sub_title = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_sub_title, "field 'tv_sub_title'");
  }

  /**
   * Nulls every bound field so the views can be released.
   */
  public static void reset(com.dorlador.app.module.workbench.WorkBenchWebViewActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.webView = null;
    target.tv_sub_title = null;
  }
}
