/*
 * Binds the activity's view fields to the views of its inflated layout, and clears them again.
 * `inject` looks up each view id on the given source through the finder, casts the view to the
 * field's widget type and stores it on the target. `reset` sets the same nine fields back to null.
 * The fields are assigned directly from this class, so they must stay non-private and in this
 * package.
 */
package com.dorlador.app.module.salesac.work;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class SubBrandPosActivity$$ViewInjector {
  /**
   * Each lookup goes through `findRequiredView`, so Butter Knife fails the whole injection,
   * quoting the field name, if an id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final SubBrandPosActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvAllStoreAmount = (TextView) finder.findRequiredView(source, R.id.txt_pos_all_store_amount, "field 'tvAllStoreAmount'");
    target.layoutSelectStore = (RelativeLayout) finder.findRequiredView(source, R.id.layout_select_store, "field 'layoutSelectStore'");
    target.tvSelectStore = (TextView) finder.findRequiredView(source, R.id.txt_pos_select_store, "field 'tvSelectStore'");
    target.editTotalMoney = (EditText) finder.findRequiredView(source, R.id.edit_pos_total_money, "field 'editTotalMoney'");
    target.editStorePosTotalMoney = (EditText) finder.findRequiredView(source, R.id.edit_store_pos_total_money, "field 'editStorePosTotalMoney'");
    target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.grid_view, "field 'gridPhoto'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_brand, "field 'recyclerView'");
  }

  /**
   * Clears exactly the fields set by `inject`, so any field added there must also be added here.
   */
  public static void reset(SubBrandPosActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvAllStoreAmount = null;
    target.layoutSelectStore = null;
    target.tvSelectStore = null;
    target.editTotalMoney = null;
    target.editStorePosTotalMoney = null;
    target.gridPhoto = null;
    target.recyclerView = null;
  }
}
