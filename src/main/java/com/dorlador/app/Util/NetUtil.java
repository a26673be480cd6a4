/*
 * Reports whether the device has a connected network, and whether that network is mobile data or
 * Wi-Fi. All three checks use the active network reported by ConnectivityManager. A missing
 * service or no active network counts as not connected.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetUtil {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean checkNetworkConnection(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否通过移动数据联网
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Both a connected state and a matching type are required, so a mobile network that is
        // still connecting returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 当前是否通过 Wi-Fi 联网
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
