/*
 * Shows a help page in a WebView. initViews sets the title and enables JavaScript, DOM storage and
 * wide viewport. initDatas loads the URL from the "helpUrl" extra.
 */
package com.dorlador.app.module.workbench;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

/**
 * 在线帮助: 在 WebView 中打开品牌的帮助页 (extra "helpUrl")
 */
@InjectLayout(R.layout.activity_work_bench_online_help)
public class WorkBenchOnlineHelpActivity extends BaseActivity {
    TextView tvTitle;
    WebView webView;

    @Override
    protected void initViews() {
        tvTitle = (TextView) findViewById(R.id.txt_online_help_title);
        webView = (WebView) findViewById(R.id.web_online_help);
        tvTitle.setText("在线帮助");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this WebView keeps navigation inside it and in its
                // history, which onKeyDown relies on.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initDatas() {
        webView.loadUrl(getIntent().getStringExtra("helpUrl"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
