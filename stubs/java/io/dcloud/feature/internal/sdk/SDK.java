// Stand-in for the DCloud 5+ SDK (a host program): no web-app runtime runs. startWebApp makes an app whose main
// view is a WebView showing the app's www/index.html from the assets, and then, on the main thread, reports the
// start-up steps to the listeners in order: splash, main view created (-1), load started (0), progress 100 (3),
// loaded (1), splash closed.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebAppRootView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {
    private static ICore core;
    private static boolean allFeatures;

    public static void initSDK(ICore core) {
        SDK.core = core;
    }

    public static void requestAllFeature() {
        allFeatures = true;
    }

    public static IApp startWebApp(final Activity activity, String appBasePath, String args,
                                   final IWebviewStateListener stateListener, final IOnCreateSplashView splashView) {
        final WebView mainView = new WebView(activity);
        mainView.loadUrl("file:///android_asset" + appBasePath + "/www/index.html");
        final IWebAppRootView rootView = new IWebAppRootView() {
            @Override
            public View obtainMainView() {
                return mainView;
            }
        };
        final IApp app = new IApp() {
            private IAppStatusListener statusListener;

            @Override
            public void setIAppStatusListener(IAppStatusListener listener) {
                statusListener = listener;
            }

            @Override
            public IWebAppRootView obtainWebAppRootView() {
                return rootView;
            }
        };
        final IWebview webview = new IWebview() {
            @Override
            public IApp obtainApp() {
                return app;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (splashView != null) {
                    splashView.onCreateSplash(activity);
                }
                stateListener.onCallBack(-1, webview);
                stateListener.onCallBack(0, null);
                stateListener.onCallBack(3, 100);
                stateListener.onCallBack(1, null);
                if (splashView != null) {
                    splashView.onCloseSplash();
                }
            }
        });
        return app;
    }
}
