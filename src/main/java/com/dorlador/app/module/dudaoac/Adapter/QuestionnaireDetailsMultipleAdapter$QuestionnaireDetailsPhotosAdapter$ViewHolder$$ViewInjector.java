/*
 * A ButterKnife injector for the photo grid's ViewHolder: inject finds the required img_photo view
 * in the source and assigns it to the holder's imageView, and reset sets that field back to null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class QuestionnaireDetailsMultipleAdapter$QuestionnaireDetailsPhotosAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, QuestionnaireDetailsMultipleAdapter.QuestionnaireDetailsPhotosAdapter.ViewHolder target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.img_photo, "field 'imageView'");
  }

  public static void reset(QuestionnaireDetailsMultipleAdapter.QuestionnaireDetailsPhotosAdapter.ViewHolder target) {
    target.imageView = null;
  }
}
