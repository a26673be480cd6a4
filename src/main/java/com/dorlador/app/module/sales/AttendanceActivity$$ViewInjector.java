/*
 * Binds the attendance screen's widgets to fields of an AttendanceActivity and later clears them.
 * inject looks up each view id in the given source through the ButterKnife finder, casts it to the
 * field's widget type and stores it on the target; reset sets the same nineteen fields back to
 * null. The activity's other code reads these fields directly, so inject has to run before any of
 * them is used and reset only after they are no longer needed.
 */
package com.dorlador.app.module.sales;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class AttendanceActivity$$ViewInjector
{

    /**
     * Every lookup here is required: when an id is absent from the source, the finder fails with
     * the quoted field description instead of leaving the field null. The bound layout must
     * therefore contain all nineteen ids, and each view must match the widget type it is cast to.
     */
    public static void inject(ButterKnife.Finder finder, final AttendanceActivity target, Object source)
    {
        // The field olin is filled from the view with id singon_linear, not from an id of the same
        // name as the field.
        target.olin = (LinearLayout) finder.findRequiredView(source, R.id.singon_linear, "field 'olin'");
        target.onlin = (LinearLayout) finder.findRequiredView(source, R.id.onlin, "field 'onlin'");
        target.flin = (LinearLayout) finder.findRequiredView(source, R.id.flin, "field 'flin'");
        target.offlin = (LinearLayout) finder.findRequiredView(source, R.id.offlin, "field 'offlin'");
        target.onwork = (Button) finder.findRequiredView(source, R.id.onwork_btn, "field 'onwork'");
        target.offwork = (Button) finder.findRequiredView(source, R.id.offwork_btn, "field 'offwork'");
        target.tv1 = (TextView) finder.findRequiredView(source, R.id.textView24, "field 'tv1'");
        target.tv2 = (TextView) finder.findRequiredView(source, R.id.textView26, "field 'tv2'");
        target.commentSignOn_linear = (LinearLayout) finder.findRequiredView(source, R.id.commentSignOn_linear, "field 'commentSignOn_linear'");
        target.commentSignoff_linear = (LinearLayout) finder.findRequiredView(source, R.id.commentSignoff_linear, "field 'commentSignoff_linear'");
        target.commentSignOn_tv = (TextView) finder.findRequiredView(source, R.id.commentSignOn_tv, "field 'commentSignOn_tv'");
        target.commentSignoff_tv = (TextView) finder.findRequiredView(source, R.id.commentSignoff_tv, "field 'commentSignoff_tv'");
        target.img_shangban = (ImageView) finder.findRequiredView(source, R.id.img_shangban, "field 'img_shangban'");
        target.img_xiaban = (ImageView) finder.findRequiredView(source, R.id.img_xiaban, "field 'img_xiaban'");
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.date = (TextView) finder.findRequiredView(source, R.id.date, "field 'date'");
        target.week = (TextView) finder.findRequiredView(source, R.id.week, "field 'week'");
        target.ivLigang = (ImageView) finder.findRequiredView(source, R.id.ivLigang, "field 'ivLigang'");
        target.listLigang = (ListView) finder.findRequiredView(source, R.id.listLigang, "field 'listLigang'");
    }

    /**
     * Clears every field that inject set, in the same order, so the activity keeps no references
     * to views from a torn-down layout.
     */
    public static void reset(AttendanceActivity target)
    {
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
