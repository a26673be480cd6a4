/*
 * Binds the WebView with id webView to LocationWebViewActivity.webView, failing if the layout
 * lacks it; reset sets the field back to null.
 */
package com.dorlador.app.module.dudaoac;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class LocationWebViewActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final LocationWebViewActivity target, Object source)
    {
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    }

    public static void reset(LocationWebViewActivity target)
    {
        target.webView = null;
    }
}
