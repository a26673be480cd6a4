/*
 * Turns three rows into navigation: initViews registers the activity as the click listener on all
 * three, and onClick opens ModifyActivity for R.id.linearLayout3 and SystemActivity for
 * R.id.linearLayout6.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_person)
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout liner4;
    LinearLayout liner3;
    LinearLayout liner6;

    @Override
    protected void initViews() {
        liner4.setOnClickListener(this);
        liner3.setOnClickListener(this);
        liner6.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View view) {
        // Matches on the clicked view's id; liner4's id, R.id.linearLayout4, has no case, so a
        // click on that row does nothing.
        switch (view.getId()) {
            case R.id.linearLayout3:
                Intent intent1 = new Intent(this, ModifyActivity.class);
                startActivity(intent1);
                break;
            case R.id.linearLayout6:
                Intent intent2 = new Intent(this, SystemActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
