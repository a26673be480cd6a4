/*
 * Drives an embedded web app through the io.dcloud SDK core lifecycle. onCoreReady initialises the
 * SDK and requests its features. onCoreInitEnd then starts the web app, choosing its base path
 * from type and passing SDK_WebApp.userInfo as its start argument. The webview callback moves the
 * app's main view into rootView while it is hidden, shows a progress dialog during loading,
 * updates that dialog, and reveals the view when the page finishes. The app field is set by the
 * start call and read by those callbacks and by the stop listener, which takes the main view out
 * of rootView again.
 */
package com.dorlador.app.module.workbench;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

class WebappModeListener implements ICore.ICoreStatusListener, IOnCreateSplashView {
    private static final String TAG = WebappModeListener.class.getSimpleName();
    View splashView = null;
    IApp app = null;
    Activity activity;
    ViewGroup rootView;
    /**
     * Shared across callback cases so that the dialog opened when loading starts is the one later
     * updated and dismissed.
     */
    ProgressDialog pd = null;
    String type;

    /**
     * type must not be null, because onCoreInitEnd calls type.equals on it.
     */
    public WebappModeListener(Activity mActivity, ViewGroup rootView, String type) {
        this.activity = mActivity;
        this.rootView = rootView;
        this.type = type;

    }

    @Override
    public void onCoreInitEnd(ICore core) {
        String appBasePath = "/apps/iShangGangTuFa";
        Log.e(TAG, "onCoreInitEnd: type="+type );
        // A type of "baby" gives "/apps/UBaby", and any other value keeps the default path.
        if(type.equals("baby")){
            appBasePath="/apps/UBaby";
        }
        Log.e(TAG, "onCoreInitEnd: appBasePath="+appBasePath );
        Log.e(TAG, "onCoreInitEnd: userInfo="+SDK_WebApp.userInfo );
        // The returned IApp is stored in app, which the load-finished case and onStop rely on.
        app = SDK.startWebApp(activity,
                appBasePath,
                SDK_WebApp.userInfo,
                new IWebviewStateListener() {//Webview事件监听
                    @Override
                    public Object onCallBack(int pType, Object pArgs) {
                        switch (pType) {
                            case -1://SDKMainView创建完毕
                                IWebview mwebview = (IWebview) pArgs;
                                // The view is hidden until case 1 reports that the page has
                                // loaded.
                                View childView = mwebview.obtainApp().obtainWebAppRootView().obtainMainView();
                                childView.setVisibility(View.INVISIBLE);
                                // A View can have only one parent, and addView would throw if it
                                // were still attached elsewhere.
                                if (childView.getParent() != null) {
                                    ((ViewGroup) childView.getParent()).removeView(childView);
                                }
                                // Index 0 places the web view beneath rootView's other children.
                                rootView.addView(childView, 0);
                                break;
                            case 0://Webview页面开始加载
                                // Starts at "0/100"; case 3 then rewrites the message as progress
                                // arrives.
                                pd = ProgressDialog.show(activity, "加载中", "0/100");
                                break;
                            case 1://Webview页面加载完毕
                                // The null check covers a finish event with no open dialog, and
                                // clearing pd stops a second finish from dismissing it again.
                                if (pd != null) {
                                    pd.dismiss();
                                    pd = null;
                                }
                                // Reads the main view from the started app rather than from pArgs.
                                View mainView = app.obtainWebAppRootView().obtainMainView();
                                mainView.setVisibility(View.VISIBLE);
                                break;
                            case 3://SDKMainView加载进度变化
                                if (pd != null) {
                                    // For example, pArgs of 45 shows "45/100".
                                    pd.setMessage(String.valueOf(pArgs) + "/100");
                                }
                                break;
                        }
                        return null;
                    }

                }, this);
        app.setIAppStatusListener(new IApp.IAppStatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause(IApp ola, IApp newola) {
            }

            @Override
            public boolean onStop() {
                // Takes the web app's main view out of rootView when the app stops.
                rootView.removeView(app.obtainWebAppRootView().obtainMainView());
                return false;
            }

            @Override
            public String onStoped(boolean byuser, String arg) {
                return null;
            }

        });
    }


    @Override
    public void onCoreReady(ICore core) {
        // The SDK is initialised before its features are requested.
        SDK.initSDK(core);
        SDK.requestAllFeature();
    }

    @Override
    public boolean onCoreStop() {
        Log.e("WebApp", "onCoreStop============");
        return false;
    }

    @Override
    public void onCloseSplash() //关闭自定义启动界面时触发
    {
        rootView.removeView(splashView);
    }

    @Override
    public Object onCreateSplash(Context ctx)
    {
        return null;
    }

}
