/*
 * Binds the views of the attendance layout to the fragment's package-level fields, and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder, casts it to the
 * field's widget type and stores it on the target. reset sets the same twenty fields back to null.
 * inject needs the layout to exist already, because findRequiredView fails when an id is absent
 * and uses the given "field '…'" text to name the missing binding. reset belongs after the view is
 * torn down, so that the fragment holds no stale views.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class AttendanceFragment$$ViewInjector {
  /**
   * Each lookup reuses the local view before casting it, so a layout id bound to a different
   * widget class fails at that cast. Several fields differ from their ids (ttitle uses ttitle1,
   * olin uses singon_linear, tv1 uses textView24), so changing a layout id means editing the id
   * here, not the field name.
   */
  public static void inject(ButterKnife.Finder finder, final AttendanceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ttitle1, "field 'ttitle'");
    target.ttitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.singon_linear, "field 'olin'");
    target.olin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.onlin, "field 'onlin'");
    target.onlin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flin, "field 'flin'");
    target.flin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.offlin, "field 'offlin'");
    target.offlin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.onwork_btn, "field 'onwork'");
    target.onwork = (Button) view;
    view = finder.findRequiredView(source, R.id.offwork_btn, "field 'offwork'");
    target.offwork = (Button) view;
    view = finder.findRequiredView(source, R.id.textView24, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView26, "field 'tv2'");
    target.tv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.commentSignOn_linear, "field 'commentSignOn_linear'");
    target.commentSignOn_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commentSignoff_linear, "field 'commentSignoff_linear'");
    target.commentSignoff_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commentSignOn_tv, "field 'commentSignOn_tv'");
    target.commentSignOn_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.commentSignoff_tv, "field 'commentSignoff_tv'");
    target.commentSignoff_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_shangban, "field 'img_shangban'");
    target.img_shangban = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_xiaban, "field 'img_xiaban'");
    target.img_xiaban = (ImageView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivLigang, "field 'ivLigang'");
    target.ivLigang = (ImageView) view;
    view = finder.findRequiredView(source, R.id.listLigang, "field 'listLigang'");
    target.listLigang = (ListView) view;
  }

  /**
   * Releases every reference that inject set, in the same order, and touches nothing else on the
   * target. After this the fragment's view fields are null until inject runs again.
   */
  public static void reset(AttendanceFragment target) {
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
