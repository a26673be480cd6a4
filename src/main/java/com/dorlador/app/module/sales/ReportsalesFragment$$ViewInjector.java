/*
 * Binds the widgets of an inflated attendance layout to package-visible fields of
 * ReportsalesFragment, and clears those same fields again. inject must run once the layout exists
 * and before the fragment uses any of these fields. reset then undoes each assignment so the
 * fragment stops referencing that view tree.
 */
package com.dorlador.app.module.sales;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class ReportsalesFragment$$ViewInjector {
  /**
   * Each lookup resolves an id inside source through finder and casts the result to the field's
   * widget type. If the id is absent, findRequiredView fails and uses the quoted field description
   * in its message, so the layout must contain all twenty ids. Several field names differ from
   * their ids: olin is bound to singon_linear, ttitle to ttitle1, tv1 to textView24 and tv2 to
   * textView26. When editing the layout, search by id rather than by field name.
   */
  public static void inject(final ButterKnife.Finder finder, final com.dorlador.app.module.sales.ReportsalesFragment target, Object source) {
    target.ttitle = (android.widget.TextView) finder.findRequiredView(source, R.id.ttitle1, "field 'ttitle'");
    target.olin = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.singon_linear, "field 'olin'");
    target.onlin = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.onlin, "field 'onlin'");
    target.flin = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.flin, "field 'flin'");
    target.offlin = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.offlin, "field 'offlin'");
    target.onwork = (android.widget.Button) finder.findRequiredView(source, R.id.onwork_btn, "field 'onwork'");
    target.offwork = (android.widget.Button) finder.findRequiredView(source, R.id.offwork_btn, "field 'offwork'");
    target.tv1 = (android.widget.TextView) finder.findRequiredView(source, R.id.textView24, "field 'tv1'");
    target.tv2 = (android.widget.TextView) finder.findRequiredView(source, R.id.textView26, "field 'tv2'");
    target.commentSignOn_linear = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.commentSignOn_linear, "field 'commentSignOn_linear'");
    target.commentSignoff_linear = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.commentSignoff_linear, "field 'commentSignoff_linear'");
    target.commentSignOn_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.commentSignOn_tv, "field 'commentSignOn_tv'");
    target.commentSignoff_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.commentSignoff_tv, "field 'commentSignoff_tv'");
    target.img_shangban = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_shangban, "field 'img_shangban'");
    target.img_xiaban = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_xiaban, "field 'img_xiaban'");
    target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.date = (android.widget.TextView) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.week = (android.widget.TextView) finder.findRequiredView(source, R.id.week, "field 'week'");
    target.ivLigang = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivLigang, "field 'ivLigang'");
    target.listLigang = (android.widget.ListView) finder.findRequiredView(source, R.id.listLigang, "field 'listLigang'");
  }

  /**
   * Nulls every field that inject assigned. Fields the fragment fills on its own are left alone,
   * such as iv_photo and checkonTime_tv, which come from the check-in dialog's view.
   */
  public static void reset(com.dorlador.app.module.sales.ReportsalesFragment target) {
    target.ttitle = null;
    target.olin = null;
    target.onlin = null;
    target.flin = null;
    target.offlin = null;
    target.onwork = null;
    target.offwork = null;
    target.tv1 = null;
    target.tv2 = null;
    target.commentSignOn_linear = null;
    target.commentSignoff_linear = null;
    target.commentSignOn_tv = null;
    target.commentSignoff_tv = null;
    target.img_shangban = null;
    target.img_xiaban = null;
    target.time = null;
    target.date = null;
    target.week = null;
    target.ivLigang = null;
    target.listLigang = null;
  }
}
