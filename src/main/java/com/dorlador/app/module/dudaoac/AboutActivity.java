/*
 * About screen whose layout comes from the InjectLayout annotation. initDatas fills in the app
 * name and the version name prefixed with "V", for example "V1.2.0".
 */
package com.dorlador.app.module.dudaoac;

import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

/**
 * 关于: 应用名称与版本
 */
@InjectLayout(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    /**
     * There is nothing to set up here; all the work happens in initDatas.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        ((TextView) findViewById(R.id.txt_about_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.txt_about_version)).setText("V" + MyUtils.getVersionName(this));
    }
}
