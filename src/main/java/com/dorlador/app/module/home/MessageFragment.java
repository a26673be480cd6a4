/*
 * Placeholder tab page for the home screen's latest-news section; both lifecycle hooks are empty.
 */
package com.dorlador.app.module.home;

import com.dorlador.app.common.BaseFragment;

/**
 * 首页最新资讯分页
 *
 */
public class MessageFragment extends BaseFragment {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {


    }


}
