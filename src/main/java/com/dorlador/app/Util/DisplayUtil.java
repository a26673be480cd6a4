/*
 * Converts dp values to pixels and reads the screen density, the screen width and the app's
 * version name. Each method reads from the given Context's resources or package manager, and the
 * class keeps no state.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5f rounds to the nearest pixel instead of truncating: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so the result is 28px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 屏幕密度
     */
    public static float getMobileDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 应用版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If looking up our own package fails, callers get an empty string instead of null.
            return "";
        }
    }
}
