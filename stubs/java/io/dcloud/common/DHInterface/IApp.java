// Stand-in for the DCloud 5+ SDK (a host program): a running web app.
package io.dcloud.common.DHInterface;

public interface IApp {
    void setIAppStatusListener(IAppStatusListener listener);

    IWebAppRootView obtainWebAppRootView();

    interface IAppStatusListener {
        void onStart();

        void onPause(IApp oldApp, IApp newApp);

        boolean onStop();

        String onStoped(boolean byUser, String args);
    }
}
