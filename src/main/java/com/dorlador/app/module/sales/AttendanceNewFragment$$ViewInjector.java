/*
 * Binds the views of AttendanceNewFragment to its fields by resource id, attaches one click
 * handler to three views, and clears the fields again in reset. inject needs the inflated layout
 * in source, because every lookup is required and ButterKnife's finder fails with the quoted
 * description when an id is absent. The fragment's fields have no access modifier, which is why
 * this class, in the same package, can assign them directly. reset is the counterpart that drops
 * those view references.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class AttendanceNewFragment$$ViewInjector {
    /**
     * source is what the finder searches, and target receives the views. Each click listener holds
     * target, so the fragment stays reachable from its views for as long as they live.
     */
    public static void inject(ButterKnife.Finder finder, final AttendanceNewFragment target, Object source) {
        target.tvTime = (TextView) finder.findRequiredView(
                source, R.id.tvTime, "field 'tvTime'");
        target.layShang = (LinearLayout) finder.findRequiredView(
                source, R.id.layShang, "field 'layShang'");
        target.layXia = (LinearLayout) finder.findRequiredView(
                source, R.id.layXia, "field 'layXia'");
        // The field tvNoSign is paired with the id tvNoSing. Renaming either the field or the id
        // must keep this pairing, or the required lookup fails.
        target.tvNoSign = (TextView) finder.findRequiredView(
                source, R.id.tvNoSing, "field 'tvNoSign'");
        target.tvSign = (TextView) finder.findRequiredView(
                source, R.id.tvSign, "field 'tvSign'");
        // laySign is both a field and a click source, so the view is kept in a local to cast it
        // once and attach the listener to it.
        View view = finder.findRequiredView(
                source, R.id.laySign, "field 'laySign' and method 'onClick'");
        target.laySign = (LinearLayout) view;
        // DebouncingOnClickListener routes clicks through doClick. All three click sources end in
        // the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                }
        );
        target.tvShangTime = (TextView) finder.findRequiredView(
                source, R.id.tvShangTime, "field 'tvShangTime'");
        target.tvShangAddress = (TextView) finder.findRequiredView(
                source, R.id.tvShangAddress, "field 'tvShangAddress'");
        target.tvShangMemo = (TextView) finder.findRequiredView(
                source, R.id.tvShangMemo, "field 'tvShangMemo'");
        target.tvXiaTime = (TextView) finder.findRequiredView(
                source, R.id.tvXiaTime, "field 'tvXiaTime'");
        target.tvXiaAdress = (TextView) finder.findRequiredView(
                source, R.id.tvXiaAdress, "field 'tvXiaAdress'");
        target.tvXiaMemo = (TextView) finder.findRequiredView(
                source, R.id.tvXiaMemo, "field 'tvXiaMemo'");
        target.ivShang = (ImageView) finder.findRequiredView(
                source, R.id.ivShang, "field 'ivShang'");
        target.ivXia = (ImageView) finder.findRequiredView(
                source, R.id.ivXia, "field 'ivXia'");
        target.layShangPhoto = (LinearLayout) finder.findRequiredView(
                source, R.id.layShangPhoto, "field 'layShangPhoto'");
        target.layXiaPhoto = (LinearLayout) finder.findRequiredView(
                source, R.id.layXiaPhoto, "field 'layXiaPhoto'");
        target.layXiaCircle = (LinearLayout) finder.findRequiredView(
                source, R.id.layXiaCircle, "field 'layXiaCircle'");
        target.layXiaDetail = (LinearLayout) finder.findRequiredView(
                source, R.id.layXiaDetail, "field 'layXiaDetail'");
        target.tvTimeArea = (TextView) finder.findRequiredView(
                source, R.id.tvTimeArea, "field 'tvTimeArea'");
        target.tvStoreAddress = (TextView) finder.findRequiredView(
                source, R.id.tvStoreAddress, "field 'tvStoreAddress'");

        // ivShangUpdate and ivXiaUpdate have no field; they are looked up only to attach the
        // handler, so reset has nothing to clear for them.
        finder.findRequiredView(
                source, R.id.ivShangUpdate, "method 'onClick'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View clickedView) {
                                target.onClick(clickedView);
                            }
                        }
        );
        finder.findRequiredView(
                source, R.id.ivXiaUpdate, "method 'onClick'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View clickedView) {
                                target.onClick(clickedView);
                            }
                        }
        );
    }

    /**
     * Nulls the same twenty fields that inject assigns. Any field added to inject must also be
     * added here. The listeners are not removed; they stay on the views.
     */
    public static void reset(AttendanceNewFragment target) {
        target.tvTime = null;
        target.layShang = null;
        target.layXia = null;
        target.tvNoSign = null;
        target.tvSign = null;
        target.laySign = null;
        target.tvShangTime = null;
        target.tvShangAddress = null;
        target.tvShangMemo = null;
        target.tvXiaTime = null;
        target.tvXiaAdress = null;
        target.tvXiaMemo = null;
        target.ivShang = null;
        target.ivXia = null;
        target.layShangPhoto = null;
        target.layXiaPhoto = null;
        target.layXiaCircle = null;
        target.layXiaDetail = null;
        target.tvTimeArea = null;
        target.tvStoreAddress = null;
    }
}
