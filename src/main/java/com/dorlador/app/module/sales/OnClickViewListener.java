/*
 * Lets a component pass a clicked view back to its page.
 */
package com.dorlador.app.module.sales;

import android.view.View;

/**
 * 组件被点击(如拍照组件)时回调给所在页面
 */
public interface OnClickViewListener {
    void onClickView(View view);
}
