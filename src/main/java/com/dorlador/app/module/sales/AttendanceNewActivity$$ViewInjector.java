/*
 * Binds the attendance screen's layout views to fields of an AttendanceNewActivity and routes
 * clicks on four views to its one onClick handler. reset nulls the same fields again. inject must
 * run after the layout is in place on source: findRequiredView is ButterKnife's strict lookup, and
 * it fails with the quoted description when an id is absent. The four click targets are laySign,
 * img_day_exercise, ivShangUpdate and ivXiaUpdate. They all share target.onClick, which tells them
 * apart by view id.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class AttendanceNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttendanceNewActivity target, Object source) {
    // Reused for each lookup that needs both a field and a listener, so the cast stored in the
    // field and the listener are attached to the same view object.
    View view;
    target.layShang = (LinearLayout) finder.findRequiredView(source, R.id.layShang, "field 'layShang'");
    target.layXia = (LinearLayout) finder.findRequiredView(source, R.id.layXia, "field 'layXia'");
    target.tvNoSign = (TextView) finder.findRequiredView(source, R.id.tvNoSing, "field 'tvNoSign'");
    target.tvSign = (TextView) finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.laySign, "field 'laySign' and method 'onClick'");
    target.laySign = (LinearLayout) view;
    // ButterKnife's debouncing listener drops a tap that follows another too quickly, then
    // forwards the clicked view to target.onClick, where the view's id picks the branch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.tvShangTime = (TextView) finder.findRequiredView(source, R.id.tvShangTime, "field 'tvShangTime'");
    view = finder.findRequiredView(source, R.id.img_day_exercise, "field 'imgDayExercise' and method 'onClick'");
    target.imgDayExercise = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.tvShangAddress = (TextView) finder.findRequiredView(source, R.id.tvShangAddress, "field 'tvShangAddress'");
    target.tvShangMemo = (TextView) finder.findRequiredView(source, R.id.tvShangMemo, "field 'tvShangMemo'");
    target.tvXiaTime = (TextView) finder.findRequiredView(source, R.id.tvXiaTime, "field 'tvXiaTime'");
    target.tvXiaAddress = (TextView) finder.findRequiredView(source, R.id.tvXiaAdress, "field 'tvXiaAddress'");
    target.tvXiaMemo = (TextView) finder.findRequiredView(source, R.id.tvXiaMemo, "field 'tvXiaMemo'");
    target.ivShang = (ImageView) finder.findRequiredView(source, R.id.ivShang, "field 'ivShang'");
    target.ivShang2 = (ImageView) finder.findRequiredView(source, R.id.ivShang2, "field 'ivShang2'");
    target.ivXia = (ImageView) finder.findRequiredView(source, R.id.ivXia, "field 'ivXia'");
    target.ivXia2 = (ImageView) finder.findRequiredView(source, R.id.ivXia2, "field 'ivXia2'");
    target.layShangPhoto = (LinearLayout) finder.findRequiredView(source, R.id.layShangPhoto, "field 'layShangPhoto'");
    target.layXiaPhoto = (LinearLayout) finder.findRequiredView(source, R.id.layXiaPhoto, "field 'layXiaPhoto'");
    target.layXiaCircle = (LinearLayout) finder.findRequiredView(source, R.id.layXiaCircle, "field 'layXiaCircle'");
    target.layXiaDetail = (LinearLayout) finder.findRequiredView(source, R.id.layXiaDetail, "field 'layXiaDetail'");
    target.tvTimeArea = (TextView) finder.findRequiredView(source, R.id.tvTimeArea, "field 'tvTimeArea'");
    target.tvStoreAddress = (TextView) finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    // ivShangUpdate and ivXiaUpdate are looked up only to attach the listener; they have no field,
    // so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivShangUpdate, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivXiaUpdate, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners stay on the views themselves.
   */
  public static void reset(AttendanceNewActivity target) {
    target.layShang = null;
    target.layXia = null;
    target.tvNoSign = null;
    target.tvSign = null;
    target.laySign = null;
    target.tvShangTime = null;
    target.imgDayExercise = null;
    target.tvShangAddress = null;
    target.tvShangMemo = null;
    target.tvXiaTime = null;
    target.tvXiaAddress = null;
    target.tvXiaMemo = null;
    target.ivShang = null;
    target.ivShang2 = null;
    target.ivXia = null;
    target.ivXia2 = null;
    target.layShangPhoto = null;
    target.layXiaPhoto = null;
    target.layXiaCircle = null;
    target.layXiaDetail = null;
    target.tvTimeArea = null;
    target.tvStoreAddress = null;
  }
}
