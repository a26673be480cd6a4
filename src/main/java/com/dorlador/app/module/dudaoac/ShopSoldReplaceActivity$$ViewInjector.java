/*
 * Binds the views of the clerk-replacement screen into the package-visible fields of
 * ShopSoldReplaceActivity, and clears those fields again. inject looks up each view by its
 * resource id through the ButterKnife finder and casts it to its widget type before assigning it.
 * The quoted field description passed with each lookup is what the finder uses to name the field
 * if a required view is missing. reset sets the same sixteen fields back to null, so the activity
 * stops holding references to its views once it is unbound.
 */
package com.dorlador.app.module.dudaoac;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ShopSoldReplaceActivity$$ViewInjector {
  /**
   * Fills all sixteen fields from source, which is the activity or view the finder searches. The
   * field names and the ids can differ: for example, editPost is bound to edit_user_post and the
   * two training-date text views are bound to the tv_new_date_* ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.ShopSoldReplaceActivity target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvShopName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopPlanCount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shop_plan_count, "field 'tvShopPlanCount'");
    target.tvShopActualCount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shop_actual_count, "field 'tvShopActualCount'");
    target.tvShopAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvOldName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_old_name, "field 'tvOldName'");
    target.tvOldPhone = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_old_phone, "field 'tvOldPhone'");
    target.tvOldTrainDate = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_old_train_date, "field 'tvOldTrainDate'");
    target.editPost = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_user_post, "field 'editPost'");
    target.editName = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_new_name, "field 'editName'");
    target.editPhone = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_new_phone, "field 'editPhone'");
    target.tvTrainDateStart = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_new_date_start, "field 'tvTrainDateStart'");
    target.tvTrainDateEnd = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_new_date_end, "field 'tvTrainDateEnd'");
    target.layoutStart = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_train_start, "field 'layoutStart'");
    target.layoutEnd = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_train_end, "field 'layoutEnd'");
    target.btnReplace = (android.widget.Button) finder.findRequiredView(source, R.id.btn_sure_replace, "field 'btnReplace'");
  }

  /**
   * Nulls exactly the fields that inject sets, so after this call any code touching those views
   * would see null.
   */
  public static void reset(com.dorlador.app.module.dudaoac.ShopSoldReplaceActivity target) {
    target.tvTitle = null;
    target.tvShopName = null;
    target.tvShopPlanCount = null;
    target.tvShopActualCount = null;
    target.tvShopAddress = null;
    target.tvOldName = null;
    target.tvOldPhone = null;
    target.tvOldTrainDate = null;
    target.editPost = null;
    target.editName = null;
    target.editPhone = null;
    target.tvTrainDateStart = null;
    target.tvTrainDateEnd = null;
    target.layoutStart = null;
    target.layoutEnd = null;
    target.btnReplace = null;
  }
}
