/*
 * Binds the views of the attendance layout to the fields of AttendanceDetailActivity, looking each
 * one up by id and casting it to the field's type. Four of the views, the sign button, both photo
 * views and the start-location row, also get a DebouncingOnClickListener that forwards to the
 * activity's single onClick method, which then branches on the view id. reset later clears the
 * bound fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.dorlador.app.R;

public class AttendanceDetailActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a view missing from source fails at once, and the
     * description string names the field or method it was meant for. The target fields must not be
     * private so that this class can assign them, and the anonymous listeners keep a reference to
     * target.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceDetailActivity target, Object source) {
        View view;
        target.mMapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
        target.tvAddress1 = (TextView) finder.findRequiredView(source, R.id.tvAddress1, "field 'tvAddress1'");
        target.tvAddress2 = (TextView) finder.findRequiredView(source, R.id.tvAddress2, "field 'tvAddress2'");
        target.tvReload = (TextView) finder.findRequiredView(source, R.id.tvReload, "field 'tvReload'");
        target.ivReload = (ImageView) finder.findRequiredView(source, R.id.ivReload, "field 'ivReload'");
        view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
        target.btnSign = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
        target.ivPhoto = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editComment = (EditText) finder.findRequiredView(source, R.id.editComment, "field 'editComment'");
        // The view with id ivPhoto2 is stored in the field named getIvPhoto2. That name belongs to
        // the field and is not a getter.
        view = finder.findRequiredView(source, R.id.ivPhoto2, "field 'getIvPhoto2' and method 'onClick'");
        target.getIvPhoto2 = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtIsNeedVerifyTips = (TextView) finder.findRequiredView(source, R.id.txt_need_verify_tips, "field 'txtIsNeedVerifyTips'");
        // This row only gets a click listener and has no field, which is why reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rlStartLocation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared here. Any listeners set above stay attached to their
     * views.
     */
    public static void reset(com.dorlador.app.module.sales.AttendanceDetailActivity target) {
        target.mMapView = null;
        target.tvAddress1 = null;
        target.tvAddress2 = null;
        target.tvReload = null;
        target.ivReload = null;
        target.btnSign = null;
        target.ivPhoto = null;
        target.editComment = null;
        target.getIvPhoto2 = null;
        target.txtIsNeedVerifyTips = null;
    }
}
