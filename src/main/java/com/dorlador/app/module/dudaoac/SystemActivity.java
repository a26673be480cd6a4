/*
 * Settings screen with one switch: turning it on checks the active network and toasts whether it
 * is Wi-Fi, turning it off toasts a short message. Both views come from
 * SystemActivity$$ViewInjector and get this activity as their listener in initViews. It only
 * reports the network state and changes no setting.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_system)
public class SystemActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    LinearLayout linear4;
    Switch st;

    @Override
    protected void initViews() {
        // The fields are already bound when this runs, so the listeners attach to the real views.
        linear4.setOnClickListener(this);
        st.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initDatas() {

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switch1 is handled; any other id falls through without effect.
        switch (buttonView.getId()) {
            case R.id.switch1:
                if (isChecked) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when no network is active, so the null
                    // check routes that case to the not-connected message.
                    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        Toast.makeText(this,"无线已打开",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,"没有连接无线",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"关",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

}
