/*
 * Binds the nine widget fields of a WorkBenchMineFragment to their views by id, and later clears
 * them. inject fills every field from the given source, and reset sets the same fields back to
 * null so the fragment no longer holds the views.
 */
package com.dorlador.app.module.home;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchMineFragment$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's Finder against source. The quoted text names the field
   * so that a missing view can be reported by field name. Each cast must match the widget type
   * used in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final WorkBenchMineFragment target, Object source) {
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserAccount = (TextView) finder.findRequiredView(source, R.id.tv_user_account, "field 'tvUserAccount'");
    // The commission row uses the id relative_layout, which is the same id
    // WorkBenchMineFragment.onClick checks for to open the commission screen.
    target.layoutCommission = (RelativeLayout) finder.findRequiredView(source, R.id.relative_layout, "field 'layoutCommission'");
    target.txtMyCommission = (TextView) finder.findRequiredView(source, R.id.txt_my_commission, "field 'txtMyCommission'");
    target.txtMyCommissionDetails = (TextView) finder.findRequiredView(source, R.id.txt_my_commission_details, "field 'txtMyCommissionDetails'");
    target.linearMyBrand = (LinearLayout) finder.findRequiredView(source, R.id.linear_my_brand, "field 'linearMyBrand'");
    target.linearModifyPwd = (LinearLayout) finder.findRequiredView(source, R.id.linear_modify_pwd, "field 'linearModifyPwd'");
    target.linearAbout = (LinearLayout) finder.findRequiredView(source, R.id.linear_about, "field 'linearAbout'");
    target.btnLogout = (Button) finder.findRequiredView(source, R.id.btn_work_bench_logout, "field 'btnLogout'");
  }

  /**
   * Clears exactly the fields inject set, so a field added to one method must be added to the
   * other.
   */
  public static void reset(WorkBenchMineFragment target) {
    target.tvUserName = null;
    target.tvUserAccount = null;
    target.layoutCommission = null;
    target.txtMyCommission = null;
    target.txtMyCommissionDetails = null;
    target.linearMyBrand = null;
    target.linearModifyPwd = null;
    target.linearAbout = null;
    target.btnLogout = null;
  }
}
