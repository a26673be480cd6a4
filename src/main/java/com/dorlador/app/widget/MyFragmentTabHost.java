package com.dorlador.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The app's tab host: each tab shows one fragment in the tab content container, switched by the
 * tab widget (setup, newTabSpec, addTab and the tab change listener come from FragmentTabHost).
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
