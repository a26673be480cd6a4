/*
 * Puts the attendance records screen's title, store label, month label, day-count label and record
 * list into the activity's fields. It also sends taps on the store and month labels to the
 * activity's onClick, and reset clears all five references.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class AttendanceRecordsActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceRecordsActivity target, Object source) {
		View view;
		// findRequiredView is the required lookup, and the quoted text names the field it was for,
		// so a layout without this id fails at bind time instead of leaving the field null.
		view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.txt_attendance_store, "field 'txtAttendanceStore' and method 'onClick'");
		target.txtAttendanceStore = (TextView) view;
		// DebouncingOnClickListener ignores clicks that arrive too soon after one it has already
		// handled, so a quick double tap cannot open two pickers.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view
				) {
					target.onClick(
						view
					);
				}
			});
		view = finder.findRequiredView(source, R.id.txt_attendance_date, "field 'txtAttendanceDate' and method 'onClick'");
		target.txtAttendanceDate = (TextView) view;
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view
				) {
					target.onClick(
						view
					);
				}
			});
		view = finder.findRequiredView(source, R.id.txt_attendance_date_count, "field 'txtAttendanceDateCount'");
		target.txtAttendanceDateCount = (TextView) view;
		view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
		target.recycleView = (RecyclerView) view;
	}

	/**
	 * Reset sets the same five fields that inject filled back to null, so the activity stops
	 * holding view references once the binding is released.
	 */
	public static void reset(com.dorlador.app.module.sales.AttendanceRecordsActivity target) {
		target.tvTitle = null;
		target.txtAttendanceStore = null;
		target.txtAttendanceDate = null;
		target.txtAttendanceDateCount = null;
		target.recycleView = null;
	}
}
