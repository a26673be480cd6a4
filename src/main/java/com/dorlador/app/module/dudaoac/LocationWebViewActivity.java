/*
 * Shows a web page whose address arrives in the intent extra "url" and lets that page end the
 * screen with a result. onCreate injects the layout, configures the WebView for JavaScript and DOM
 * storage with caching off, and loads the page. It then installs clients that keep in-app
 * navigation and geolocation to the starting host. The page can call Android.close(result) from
 * JavaScript; the activity then returns the string under "result" with code RESULT_LOCATION_CODE
 * and closes.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorlador.app.R;

import zilla.libcore.lifecircle.LifeCircle;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.ui.LayoutInjectUtil;

@InjectLayout(R.layout.activity_location_webview)
public class LocationWebViewActivity extends AppCompatActivity {
    Context context;
    private static final String TAG = "LocationWebViewActivity";
    WebView webView;


    private WebSettings mWebSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is looked up from the @InjectLayout annotation, and ButterKnife.inject
        // below needs this content view set first so that webView can be found.
        setContentView(LayoutInjectUtil.getInjectLayoutId(this));
        AppManager.getAppManager().addActivity(this);
        LifeCircle.onCreate(this);
        ButterKnife.inject(this);
        context=this;
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //加载需要显示的网页

        webView.clearFormData();
        webView.clearCache(true);
        // The caller must supply "url"; isOwnHost reads the same extra again on every check, so
        // the allowed host is always the host of this starting address.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "onReceivedTitle: 开始加载");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onReceivedTitle: 加载完成 url="+url );
                Log.e(TAG, "onPageFinished: urlStr="+url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another site opens in the browser, away from the bridge and location.
                if (!isOwnHost(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Same-host links load in this WebView; returning true in both branches means
                // WebView never handles a navigation by itself.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title){
                Log.e(TAG, "onReceivedTitle: title="+title );
            }


            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);


            }
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin's host equals the starting host, and
                // retain is false so the grant is not remembered for later prompts.
                callback.invoke(origin, isOwnHost(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // Exposed to page scripts as the global object Android; only methods marked
        // @JavascriptInterface, here close, can be called from JavaScript.
        webView.addJavascriptInterface(new WebJavaScript() {
            @JavascriptInterface
            public void close(String result) {
                //runOnUiThread是Android主线程的回调函数
                ((LocationWebViewActivity)context).runOnUiThread(() -> {
                    // A null result finishes without setResult, so the caller gets the default
                    // canceled result.
                    if (result!=null){
                        Intent intent=new Intent();
                        intent.putExtra("result",result);
                        setResult(RESULT_LOCATION_CODE,intent);
                    }
                    finish();
                });


            }

        }, "Android");

    }
    /**
     * True when the address is on the host of the page that the caller asked for.
     */
    private boolean isOwnHost(String url) {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost());
    }

    /**
     * Result code set together with the "result" extra when the page calls close with a non-null
     * value.
     */
    public static final int RESULT_LOCATION_CODE=1021;
    /**
     * Empty marker type; the anonymous subclass passed to addJavascriptInterface supplies the
     * close method.
     */
    interface WebJavaScript{
    }
}
