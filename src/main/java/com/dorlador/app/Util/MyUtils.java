/*
 * Static helpers that keep no state: reading the version name, building a User-Agent string and
 * storing it in shared preferences, showing the soft keyboard, and returning to the login screen
 * after clearing auto-login. saveUserAgent relies on getVersionName, and gotoLoginActivity relies
 * on UserConfig.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.workbench.UserConfig;

import java.net.URLDecoder;

import zilla.libcore.file.SharedPreferenceService;

/**
 * 常用工具方法
 */
public class MyUtils {

    /**
     * 应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup returns an empty string, which then shows up as an empty version in
            // the User-Agent.
            return "";
        }
    }

    /**
     * 设备序列号, 登录时作为 IMEI 上传
     */
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * 保存请求头 User-Agent: com.example.salesapp/版本(android;系统版本;机型;宽*高)
     */
    public static void saveUserAgent(Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Raw pixel width and height, for example "1080*1920".
            String resolution = metrics.widthPixels + "*" + metrics.heightPixels;
            // Build.MODEL is URL-decoded before it is inserted, so "+" and "%xx" sequences in the
            // model name become characters. Any exception is caught below, and then nothing is
            // stored.
            String userAgent = String.format("com.example.salesapp/%s(android;%s;%s;%s)", getVersionName(context),
                    Build.VERSION.RELEASE, URLDecoder.decode(Build.MODEL, "UTF-8"), resolution);
            SharedPreferenceService.getInstance().put("userAgent", userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showKeyboard(EditText editText) {
        // Focus is requested first because showSoftInput works on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 登录失效: 清除自动登录并回到登录页
     */
    public static void gotoLoginActivity(Context context) {
        new UserConfig(context).clearAutoLogin();
        Intent intent = new Intent(context, LoginWorkBenchActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK removes the existing
        // activities, so pressing back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
