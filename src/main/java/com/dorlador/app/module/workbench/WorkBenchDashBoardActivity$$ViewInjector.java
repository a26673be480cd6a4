/*
 * Binds the toolbar title TextView and the WebView of WorkBenchDashBoardActivity from the given
 * source by resource id, and reset sets both fields back to null.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchDashBoardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkBenchDashBoardActivity target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this field description when the id is absent,
    // so a layout without either view stops injection here.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(WorkBenchDashBoardActivity target) {
    target.tvTitle = null;
    target.webView = null;
  }
}
