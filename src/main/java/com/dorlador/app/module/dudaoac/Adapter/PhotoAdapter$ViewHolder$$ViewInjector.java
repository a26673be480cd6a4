package com.dorlador.app.module.dudaoac.Adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class PhotoAdapter$ViewHolder$$ViewInjector {
  /**
   * Binds imageView to R.id.iv_takePhoto. findRequiredView fails when the view is absent and
   * names field 'imageView' in the error.
   */
  public static void inject(ButterKnife.Finder finder, final PhotoAdapter.ViewHolder target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_takePhoto, "field 'imageView'");
  }

  /**
   * Clears the holder's image view reference.
   */
  public static void reset(PhotoAdapter.ViewHolder target) {
    target.imageView = null;
  }
}
