/*
 * Builds a two-tab screen on a MyFragmentTabHost. One tab shows WorkBenchBrandFragment and the
 * other WorkBenchMineFragment, and each tab has an indicator inflated from its own layout. Before
 * the tabs are built, initDatas copies the mobile query parameter of the launching intent's data
 * URI into a static field. The back key is intercepted to ask for confirmation before the activity
 * finishes. Tab-change and fragment-interaction callbacks do nothing.
 */
package com.dorlador.app.module.home.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.module.home.WorkBenchBrandFragment;
import com.dorlador.app.module.home.WorkBenchMineFragment;
import com.dorlador.app.widget.MyFragmentTabHost;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_tab_work_bench)
public class WorkBenchTabActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener, TabHost.OnTabChangeListener {

    private static final String TAB_WORK_BENCH = "tab_work_bench";
    private static final String TAB_MINE = "tab_mine";

    /**
     * Looked up in initDatas from android.R.id.tabhost, so the layout must define that id.
     */
    private MyFragmentTabHost mTabHost = null;
    private View indicator = null;
    public static String projectCode;
    /**
     * Static, so the value outlives this activity and is shared by all instances. It is
     * overwritten whenever a launch carries a data URI, and set to null if that URI has no mobile
     * parameter.
     */
    public static String mobile;
    private String TAG = "WorkBenchTabActivity";

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        Uri uri = getIntent().getData();
        if (uri !=null) {
            mobile = uri.getQueryParameter("mobile");
        }

        mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab. It ties the tab fragments to the support fragment
        // manager and to the android.R.id.tabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // indicator is reused as a temporary, but getIndicatorView inflates a new view on each
        // call, so each tab gets its own.
        indicator = getIndicatorView("工作台",R.layout.tab_work);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_WORK_BENCH).setIndicator(indicator),
                WorkBenchBrandFragment.class, null);

        indicator = getIndicatorView("个人",R.layout.tab_mine);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MINE).setIndicator(indicator),
                WorkBenchMineFragment.class, null);

        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Each indicator layout passed in must contain R.id.tabText; otherwise findViewById returns
     * null and setText throws.
     */
    private View getIndicatorView(String indicatorName, int resId) {
        View view = getLayoutInflater().inflate(resId, null);
        TextView textView = (TextView) view.findViewById(R.id.tabText);
        textView.setText(indicatorName);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_exit))
                    .setMessage(getString(R.string.app_exit) + " " + getResources().getString(R.string.app_name) + " ?")
                    .setPositiveButton(getString(R.string.app_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            WorkBenchTabActivity.this.finish();
                        }
                    }).setNegativeButton(getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            // Returning true consumes the back press, so the activity closes only through the
            // confirm button's finish.
            return true;
        } else {
            // Any other key, or a back event that is not a down action, gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the intent the activity was first given. When its jpush extra
        // is present, it is copied into the new intent, if that one carries none, before super handles it.
        String extr= getIntent().getStringExtra("jpush");
        if(extr!=null && !intent.hasExtra("jpush"))
        {
            intent.putExtra("jpush",extr);
        }
        super.onNewIntent(intent);
    }

}
