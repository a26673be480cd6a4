/*
 * Builds the home screen's four bottom tabs when data init runs. It finds the tab host, binds it
 * to the support fragment manager and the content container, then picks the tab set from
 * AppConstant.POSITIONTYPE_CURRENT. When that equals "5000420", the tabs are messages, office,
 * approval and personal. Any other value, null included, gives home, messages, attendance and
 * mine. Every tab is added with null arguments.
 */
package com.dorlador.app.module.home.tab;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.dudao.WorkFragment;
import com.dorlador.app.module.home.MineFragment;
import com.dorlador.app.module.home.OfficeFragment;
import com.dorlador.app.module.msg.MsgFragment;
import com.dorlador.app.module.msg.MsgSaleFragment;
import com.dorlador.app.module.sales.ExpenseReportFragment;
import com.dorlador.app.module.sales.HeadsalesFragment;
import com.dorlador.app.module.sales.ReportsalesFragment;
import com.dorlador.app.widget.MyFragmentTabHost;

import zilla.libcore.ui.InjectLayout;

/**
 * 首页分页: 督导为消息, 办公, 审批, 个人; 促销员为首页, 消息, 考勤, 我的
 */
@InjectLayout(R.layout.activity_main_tab)
public class MainTabActivity extends BaseActivity {

    private MyFragmentTabHost mTabHost;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // setup runs before any addTab, so the host has the fragment manager and the container the
        // fragments go into.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The "tab_msg" tag exists in both sets but opens a different fragment class in each.
        if ("5000420".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            mTabHost.addTab(mTabHost.newTabSpec("tab_msg").setIndicator("消息"), MsgFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab_office").setIndicator("办公"), OfficeFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab_approve").setIndicator("审批"), ExpenseReportFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab_work").setIndicator("个人"), WorkFragment.class, null);
        } else {
            mTabHost.addTab(mTabHost.newTabSpec("tab_home").setIndicator("首页"), HeadsalesFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab_msg").setIndicator("消息"), MsgSaleFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab_attendance").setIndicator("考勤"), ReportsalesFragment.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab_mine").setIndicator("我的"), MineFragment.class, null);
        }
    }
}
