package com.dorlador.app.module.home.tab;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.module.dudao.WorkFragment;
import com.dorlador.app.module.home.OfficeFragment;
import com.dorlador.app.module.msg.MsgFragment;
import com.dorlador.app.widget.MyFragmentTabHost;

import zilla.libcore.ui.InjectLayout;

/**
 * 督导首页: 消息, 办公, 个人三个分页
 */
@InjectLayout(R.layout.activity_main_tab)
public class MainTabActivity extends BaseActivity {

    private static final String TAB_MSG = "tab_msg";
    private static final String TAB_OFFICE = "tab_office";
    private static final String TAB_WORK = "tab_work";

    private MyFragmentTabHost mTabHost;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MSG).setIndicator("消息"), MsgFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_OFFICE).setIndicator("办公"), OfficeFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_WORK).setIndicator("个人"), WorkFragment.class, null);
    }
}
