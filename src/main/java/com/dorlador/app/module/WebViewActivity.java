/*
 * Shows a web page in a WebView with JavaScript enabled, loading a fixed address with the stored
 * login token appended as the token query parameter.
 */
package com.dorlador.app.module;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlador.app.R;
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.module.workbench.UserConfig;

import zilla.libcore.ui.InjectLayout;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    WebView webView;

    LoadingDialog loadingDialog;
    private UserConfig userConfig;
    private TakePhotoDialog takePhotoDialog;
    private String photoPath;


    @Override
    protected void initViews() {
        WebSettings webParams = webView.getSettings();

        //WebView的JS支持
        webParams.setJavaScriptEnabled(true);
        //使用JavaScript打开新窗口
        webParams.setJavaScriptCanOpenWindowsAutomatically(true);

        userConfig = new UserConfig(this);


        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://h5-dev.example/?token=" + userConfig.getToken());
    }

    @Override
    protected void initDatas() {

    }

}
