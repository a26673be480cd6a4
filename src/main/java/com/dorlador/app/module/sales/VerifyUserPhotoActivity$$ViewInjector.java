/*
 * Copies six views into VerifyUserPhotoActivity: the toolbar, the taken-photo and ID-photo images,
 * the no-ID tip, and the retake and commit texts. The retake and commit texts are stored as fields
 * and also send clicks to the activity's single onClick, which tells them apart by view id. Each
 * lookup is required, and its quoted text names the field and method in the failure message.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class VerifyUserPhotoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerifyUserPhotoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.img_verify_user_photo, "field 'imgUserPhoto'");
    target.imgUserPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_verify_user_id_photo, "field 'imgUserIdPhoto'");
    target.imgUserIdPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_verify_user_no_id_tips, "field 'txtUserNoIdTips'");
    target.txtUserNoIdTips = (TextView) view;
    // This lookup both stores the view and attaches the listener, so reset clears the field but
    // leaves the listener on the view.
    view = finder.findRequiredView(source, R.id.txt_verify_user_retake_photo, "field 'txtUserRetake' and method 'onClick'");
    target.txtUserRetake = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_verify_user_commit_photo, "field 'txtUserCommit' and method 'onClick'");
    target.txtUserCommit = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls all six fields; the two click listeners stay attached to their views.
   */
  public static void reset(VerifyUserPhotoActivity target) {
    target.toolbar = null;
    target.imgUserPhoto = null;
    target.imgUserIdPhoto = null;
    target.txtUserNoIdTips = null;
    target.txtUserRetake = null;
    target.txtUserCommit = null;
  }
}
