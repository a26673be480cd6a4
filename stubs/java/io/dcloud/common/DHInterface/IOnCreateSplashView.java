// Stand-in for the DCloud 5+ SDK (a host program): asked for a splash view when a web app starts, told when it closes.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {
    Object onCreateSplash(Context context);

    void onCloseSplash();
}
