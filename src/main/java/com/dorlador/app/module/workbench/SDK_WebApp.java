package com.dorlador.app.module.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.dcloud.common.DHInterface.ICore;

/**
 * 打开品牌套件 (DCloud web app). extra "type": "baby" 打开 UBaby, 其他打开默认套件;
 * extra "userInfo": 交给 web app 的用户信息 JSON.
 */
public class SDK_WebApp extends Activity {

    /**
     * WebappModeListener 启动 web app 时读取
     */
    public static String userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootView = new FrameLayout(this);
        setContentView(rootView);
        userInfo = getIntent().getStringExtra("userInfo");
        String type = getIntent().getStringExtra("type");
        WebappModeListener listener = new WebappModeListener(this, rootView, type == null ? "" : type);
        ICore core = new ICore() {
        };
        listener.onCoreReady(core);
        listener.onCoreInitEnd(core);
    }
}
