/*
 * Base activity that sets its layout from the class's InjectLayout annotation, registers with the
 * app manager, runs lifecycle injection and view binding, and then calls initViews and initDatas
 * in that order.
 */
package com.dorlador.app.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import zilla.libcore.lifecircle.LifeCircle;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.LayoutInjectUtil;

/**
 * 页面基类: 按 @InjectLayout 设置布局, 加入页面栈, 创建 @LifeCircleInject 字段, 绑定控件,
 * 然后依次调用 initViews() 与 initDatas()
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = LayoutInjectUtil.getInjectLayoutId(this);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        AppManager.getAppManager().addActivity(this);
        LifeCircle.onCreate(this);
        // Binding comes after setContentView, so the views exist; bound fields are ready before
        // initViews runs, and initDatas runs after initViews.
        ButterKnife.inject(this);
        initViews();
        initDatas();
    }

    protected abstract void initViews();

    protected abstract void initDatas();

    /**
     * 输入框内容(去掉首尾空格)是否为空
     */
    protected boolean isEmpty(EditText editText) {
        // Input made only of whitespace counts as empty.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }
}
