/*
 * Shows a web page in a WebView, taking the address and the toolbar title from the starting Intent
 * extras "url" and "title". After each page finishes loading, the page's scheme, host and port are
 * compared with the start address. Only on a match is a loginWithName JavaScript call sent into
 * the page, carrying the stored account. Link clicks load in the same WebView, and the back key
 * steps back through the WebView history before it closes the screen.
 */
package com.dorlador.app.module.workbench;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_work_bench_report_manage)
public class WorkBenchDashBoardActivity extends BaseActivity {
    private static final String TAG = WorkBenchDashBoardActivity.class.getSimpleName();
    TextView tvTitle;
    WebView webView;
    private WebSettings mWebSettings;
    /**
     * initViews always assigns the "url" extra to this field, replacing this initial value before
     * anything is loaded.
     */
    private String urlString = "http://203.0.113.10:8070/Temp/index.html";
    private String title;
    private Context context;

    @Override
    protected void initViews() {
        context = this;
        title = getIntent().getStringExtra("title");
        urlString = getIntent().getStringExtra("url");
        Log.e(TAG, "onCreate: urlString=" + urlString);
        tvTitle.setText(title);
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true); // 设置与js交互
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        // Clears saved form data and the cache, including disk files because the argument is true,
        // so the first load is not served from earlier content.
        webView.clearFormData();
        webView.clearCache(true);
        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "onReceivedTitle: 开始加载");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onReceivedTitle: 加载完成 url=" + url);
                // With a start address on port 8070, a page on the same host with no explicit port
                // gives ports -1 and 8070, so the check fails and no account is sent.
                if (!isSameOrigin(url, urlString)) {
                    return;
                }
                String urlStr = "javascript:loginWithName('" + new UserConfig(context).getAccount() + "','" + "PASSWORD_PLACEHOLDER" + "')";
                Log.e(TAG, "onPageFinished: loginWithName injected");
                // The call goes through loadUrl with a javascript: URL, so it runs in the page
                // that has just finished loading.
                if (webView != null) {
                    webView.loadUrl(urlStr);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.e(TAG, "onReceivedTitle: title=" + title);
            }
        });
    }

    private static boolean isSameOrigin(String url, String base) {
        if (url == null || base == null) {
            return false;
        }
        Uri a = Uri.parse(url);
        Uri b = Uri.parse(base);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: keyCode=" + keyCode);
        Log.e(TAG, "onKeyDown: webView.canGoBack()=" + webView.canGoBack());
        // 设置webView上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
