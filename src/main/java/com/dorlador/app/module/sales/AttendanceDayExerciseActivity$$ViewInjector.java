/*
 * Binds the exercise activity's views from its layout into the activity's fields by resource ID,
 * and routes commit-button clicks to the activity's onClick. inject has to run before the activity
 * uses these fields; reset nulls every one of them again.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;
import com.dorlador.app.widget.view.RoundImageView;

public class AttendanceDayExerciseActivity$$ViewInjector {
	/**
	 * Each lookup fails with the quoted description if the ID is not found in source, so a layout
	 * missing any of these views stops injection instead of leaving a null field.
	 */
	public static void inject(ButterKnife.Finder finder, final AttendanceDayExerciseActivity target, Object source) {
		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
		View view;
		view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = (TextView) view;
		// ButterKnife's debouncing listener drops rapid repeat taps, so a burst of clicks on
		// commit reaches onClick once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View clicked
				) {
					target.onClick(clicked);
				}
			});
		target.tvUserName = (TextView) finder.findRequiredView(source, R.id.txt_brand_user_name, "field 'tvUserName'");
		target.tvUserNo = (TextView) finder.findRequiredView(source, R.id.tv_details_user_no, "field 'tvUserNo'");
		target.tvUserPosition = (TextView) finder.findRequiredView(source, R.id.tv_details_user_position, "field 'tvUserPosition'");
		target.imgIcon = (RoundImageView) finder.findRequiredView(source, R.id.img_brand_icon, "field 'imgIcon'");
		target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_exercise, "field 'recyclerView'");
		target.rbOptions = (RadioGroup) finder.findRequiredView(source, R.id.rb_exercise_options, "field 'rbOptions'");
	}

	/**
	 * Clears the same eight fields that inject sets; the click listener stays attached to the view
	 * itself.
	 */
	public static void reset(AttendanceDayExerciseActivity target) {
		target.tvTitle = null;
		target.tvCommit = null;
		target.tvUserName = null;
		target.tvUserNo = null;
		target.tvUserPosition = null;
		target.imgIcon = null;
		target.recyclerView = null;
		target.rbOptions = null;
	}
}
