/*
 * Base fragment that inflates its layout from the class annotation in onCreateView and does view
 * binding and lifecycle injection there. initViews and then initDatas are called from
 * onViewCreated, so subclass setup runs after binding when a layout is annotated.
 */
package com.dorlador.app.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import zilla.libcore.lifecircle.LifeCircle;
import zilla.libcore.ui.LayoutInjectUtil;

/**
 * 分页基类: 按 @InjectLayout 加载布局, 绑定控件, 创建 @LifeCircleInject 字段,
 * 然后依次调用 initViews() 与 initDatas()
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = LayoutInjectUtil.getInjectLayoutId(this);
        if (layoutId == 0) {
            // Without an annotated layout, the superclass supplies the view, and no binding or
            // lifecycle injection takes place.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.inject(this, view);
        LifeCircle.onCreate(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initDatas();
    }

    protected abstract void initViews();

    protected abstract void initDatas();

    /**
     * 分页与所在页面交互
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
