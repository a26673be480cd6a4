/*
 * Binds the four views BlackGoodsAllocateActivity uses: inject looks each one up by resource id in
 * source and casts it into the matching field of target, and reset sets those same fields back to
 * null. Every lookup is required, so an id missing from the layout fails at inject time instead of
 * leaving a null field.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class BlackGoodsAllocateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BlackGoodsAllocateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_filter_store_key, "field 'editStoreKey'");
    target.editStoreKey = (EditText) view;
    view = finder.findRequiredView(source, R.id.img_filter_clean_key, "field 'imgBtnClean'");
    target.imgBtnClean = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recycle_view_report, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Undoes inject field for field; after this, any use of these views by the activity sees null.
   */
  public static void reset(BlackGoodsAllocateActivity target) {
    target.tvTitle = null;
    target.editStoreKey = null;
    target.imgBtnClean = null;
    target.recyclerView = null;
  }
}
