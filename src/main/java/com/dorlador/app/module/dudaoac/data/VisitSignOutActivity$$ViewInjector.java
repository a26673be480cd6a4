/*
 * Binds the views of the sign-out layout to VisitSignOutActivity's fields and wires the photo,
 * sign and start-location views to its single onClick method. inject must run before the activity
 * touches any of these fields. reset sets the same fields back to null.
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

public class VisitSignOutActivity$$ViewInjector {
    /**
     * finder looks up each id in source. findRequiredView fails when the view is absent, and its
     * message uses the description string, so every id listed here must exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final VisitSignOutActivity target, Object source) {
        target.mMapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
        target.tvAddress1 = (TextView) finder.findRequiredView(source, R.id.tvAddress1, "field 'tvAddress1'");
        target.tvAddress2 = (TextView) finder.findRequiredView(source, R.id.tvAddress2, "field 'tvAddress2'");
        target.tvReload = (TextView) finder.findRequiredView(source, R.id.tvReload, "field 'tvReload'");
        target.ivReload = (ImageView) finder.findRequiredView(source, R.id.ivReload, "field 'ivReload'");
        target.editComment = (EditText) finder.findRequiredView(source, R.id.editComment, "field 'editComment'");
        View view;
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
        target.ivPhoto = (ImageView) view;
        // DebouncingOnClickListener ignores further clicks until the current click has been
        // handled, so a quick double tap on the photo view opens the camera only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clicked
                ) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
        target.btnSign = (Button) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clicked
                ) {
                    target.onClick(clicked);
                }
            });
        // The start-location row only gets a listener and no field, because the activity never
        // reads it; onClick tells it apart by its id.
        view = finder.findRequiredView(source, R.id.rlStartLocation, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View clicked
                ) {
                    target.onClick(clicked);
                }
            });
    }

    /**
     * Only the fields are cleared. The click listeners set in inject stay attached to the views.
     */
    public static void reset(VisitSignOutActivity target) {
        target.mMapView = null;
        target.tvAddress1 = null;
        target.tvAddress2 = null;
        target.tvReload = null;
        target.ivReload = null;
        target.editComment = null;
        target.ivPhoto = null;
        target.btnSign = null;
    }
}
