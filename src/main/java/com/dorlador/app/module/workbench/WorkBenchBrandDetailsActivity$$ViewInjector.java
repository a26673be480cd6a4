/*
 * Binds the views of WorkBenchBrandDetailsActivity's layout to its package-private fields, and
 * later clears them. inject looks up each view by resource ID in the given source and casts it to
 * the field's type. reset sets every one of those fields back to null. Both methods cover the same
 * twelve fields, so a field added to one needs a matching line in the other.
 */
package com.dorlador.app.module.workbench;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.BadgeTextView;
import com.dorlador.app.widget.view.RoundImageView;

public class WorkBenchBrandDetailsActivity$$ViewInjector {
    /**
     * Every lookup is required. The finder gets the source plus a description naming the field,
     * and ButterKnife puts that description in the exception it throws when the ID is absent. A
     * layout missing any of these IDs therefore fails here, not later through a null field. Each
     * cast must match the view type the layout declares for that ID.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.txt_brand_user_name, "field 'tvUserName'");
        target.tvUserNo = (TextView) finder.findRequiredView(source, R.id.tv_details_user_no, "field 'tvUserNo'");
        target.tvUserPosition = (TextView) finder.findRequiredView(source, R.id.tv_details_user_position, "field 'tvUserPosition'");
        target.imgIcon = (RoundImageView) finder.findRequiredView(source, R.id.img_brand_icon, "field 'imgIcon'");
        target.tvOnlineHelp = (TextView) finder.findRequiredView(source, R.id.tv_details_online_help, "field 'tvOnlineHelp'");
        target.tvMsgCenter = (TextView) finder.findRequiredView(source, R.id.tv_details_msg_center, "field 'tvMsgCenter'");
        target.tvNotifyCenter = (BadgeTextView) finder.findRequiredView(source, R.id.tv_details_notify_center, "field 'tvNotifyCenter'");
        target.tvManager = (TextView) finder.findRequiredView(source, R.id.tv_details_report_manage, "field 'tvManager'");
        target.tvOnlineShop = (TextView) finder.findRequiredView(source, R.id.tv_details_online_shop, "field 'tvOnlineShop'");
        target.tvSwitchBrand = (TextView) finder.findRequiredView(source, R.id.tv_details_switch_brand, "field 'tvSwitchBrand'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_module, "field 'recyclerView'");
    }

    /**
     * Drops every reference that inject set, so the activity stops holding its views. Any code
     * that reads these fields after this call gets null.
     */
    public static void reset(com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity target) {
        target.tvTitle = null;
        target.tvUserName = null;
        target.tvUserNo = null;
        target.tvUserPosition = null;
        target.imgIcon = null;
        target.tvOnlineHelp = null;
        target.tvMsgCenter = null;
        target.tvNotifyCenter = null;
        target.tvManager = null;
        target.tvOnlineShop = null;
        target.tvSwitchBrand = null;
        target.recyclerView = null;
    }
}
