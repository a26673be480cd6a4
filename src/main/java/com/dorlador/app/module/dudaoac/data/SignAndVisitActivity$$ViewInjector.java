/*
 * Binds the sign-in screen's views and click handlers to a layout root. inject looks up each
 * required view id through the finder and casts it into the matching activity field. For the
 * photo, sign and start-location views it installs listeners that all forward to the activity's
 * one onClick method. reset nulls the same eight fields so the activity no longer holds the views.
 * inject must run before the activity touches any of these fields.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.dorlador.app.R;

public class SignAndVisitActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final SignAndVisitActivity signandvisitactivity, Object obj)
    {
        // findRequiredView fails with this description in its message when the id is absent from
        // the layout, so a missing view is reported rather than left as a null field.
        View view = finder.findRequiredView(obj, R.id.mapView, "field 'mMapView'");
        signandvisitactivity.mMapView = (MapView)view;
        View view1 = finder.findRequiredView(obj, R.id.tvAddress1, "field 'tvAddress1'");
        signandvisitactivity.tvAddress1 = (TextView)view1;
        View view2 = finder.findRequiredView(obj, R.id.tvAddress2, "field 'tvAddress2'");
        signandvisitactivity.tvAddress2 = (TextView)view2;
        View view3 = finder.findRequiredView(obj, R.id.tvReload, "field 'tvReload'");
        signandvisitactivity.tvReload = (TextView)view3;
        View view4 = finder.findRequiredView(obj, R.id.ivReload, "field 'ivReload'");
        signandvisitactivity.ivReload = (ImageView)view4;
        View view5 = finder.findRequiredView(obj, R.id.editComment, "field 'editComment'");
        signandvisitactivity.editComment = (EditText)view5;
        View view6 = finder.findRequiredView(obj, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
        signandvisitactivity.ivPhoto = (ImageView)view6;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onClick once.
        view6.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                signandvisitactivity.onClick(v);
            }
        });
        View view7 = finder.findRequiredView(obj, R.id.btnSign, "field 'btnSign' and method 'onClick'");
        signandvisitactivity.btnSign = (Button)view7;
        view7.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                signandvisitactivity.onClick(v);
            }
        });
        // This view is only needed for its click, so no field is assigned and reset has nothing to
        // clear for it.
        finder.findRequiredView(obj, R.id.rlStartLocation, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                signandvisitactivity.onClick(v);
            }
        });
    }

    public static void reset(SignAndVisitActivity signandvisitactivity)
    {
        signandvisitactivity.mMapView = null;
        signandvisitactivity.tvAddress1 = null;
        signandvisitactivity.tvAddress2 = null;
        signandvisitactivity.tvReload = null;
        signandvisitactivity.ivReload = null;
        signandvisitactivity.editComment = null;
        signandvisitactivity.ivPhoto = null;
        signandvisitactivity.btnSign = null;
    }

}
