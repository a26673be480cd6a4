/*
 * Application class that stores itself in a static field when created, then initialises the
 * framework and the user configuration. It also resolves the server base URL, taking it from
 * default shared preferences or falling back to a string resource.
 */
package com.dorlador.app;

import android.app.Application;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dorlador.app.module.workbench.UserConfig;

import zilla.libcore.Zilla;

/**
 * 应用入口: 初始化框架与用户配置, 提供门户服务器地址
 */
public class ZillaApplication extends Application {

    /**
     * 正式环境开关
     */
    public static final boolean RELEASE = true;

    private static ZillaApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Zilla.init(this);
        UserConfig.initUserConfig(this);
    }

    /**
     * 门户服务器地址: 设置项 BaseUrl, 未设置时取 R.string.base_url
     */
    public static String getBaseUrl() {
        // This needs instance to have been set in onCreate; an empty stored value falls through to
        // the resource.
        String url = PreferenceManager.getDefaultSharedPreferences(instance).getString("BaseUrl", "");
        if (TextUtils.isEmpty(url)) {
            url = instance.getString(R.string.base_url);
        }
        return url;
    }
}
