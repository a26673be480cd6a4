/*
 * Binds the views of VacationAddActivity's layout to its fields and wires their clicks. inject
 * looks up each view by id through the Finder and casts it into a field of the target. For
 * clickable views it also attaches a DebouncingOnClickListener that forwards to target.onClick.
 * reset clears the bound fields so the activity stops holding those views. inject must run before
 * the activity reads any of these fields, and every lookup uses findRequiredView, whose
 * description string names the field or method that needs the view.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class VacationAddActivity$$ViewInjector {
	/**
	 * Every listener attached here calls the same handler, target.onClick, which branches on the
	 * clicked view's id. Making a new view clickable therefore needs a lookup here and a matching
	 * case in onClick.
	 */
	public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.VacationAddActivity target, Object source) {
		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
		View tv_commit;
		tv_commit = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = (TextView) tv_commit;
		// ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick
		// succession, so one tap reaches onClick only once.
		tv_commit.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		
		target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
		View rl_store_select;
		rl_store_select = finder.findRequiredView(source, R.id.rl_store_select, "field 'relativeStoreSelect' and method 'onClick'");
		target.relativeStoreSelect = (RelativeLayout) rl_store_select;
		rl_store_select.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		
		View edit_store;
		edit_store = finder.findRequiredView(source, R.id.edit_store, "field 'editStore' and method 'onClick'");
		target.editStore = (EditText) edit_store;
		edit_store.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		
		View img_store_del;
		img_store_del = finder.findRequiredView(source, R.id.img_store_del, "field 'imgStoreDel' and method 'onClick'");
		target.imgStoreDel = (ImageView) img_store_del;
		img_store_del.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		
		// From here on, most views are bound as fields only. lltimelong gets its click listener in
		// the activity's initViews, and only in brand mode.
		target.tvVacationUnit = (TextView) finder.findRequiredView(source, R.id.txt_vacation_unit, "field 'tvVacationUnit'");
		target.llLeft = (LinearLayout) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
		target.tvLeft = (TextView) finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft'");
		target.tvLeftTime = (TextView) finder.findRequiredView(source, R.id.tvLeftTime, "field 'tvLeftTime'");
		target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
		target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
		target.editHours = (EditText) finder.findRequiredView(source, R.id.editHours, "field 'editHours'");
		target.editRemark = (EditText) finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
		target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
		target.lltimelong = (RelativeLayout) finder.findRequiredView(source, R.id.lltimelong, "field 'lltimelong'");
		// llType, llStartTime and llEndTime are looked up only to attach listeners. They get no
		// field, so reset has nothing to clear for them.
		View llType;
		llType = finder.findRequiredView(source, R.id.llType, "method 'onClick'");
		llType.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		View llStartTime;
		llStartTime = finder.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
		llStartTime.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		View llEndTime;
		llEndTime = finder.findRequiredView(source, R.id.llEndTime, "method 'onClick'");
		llEndTime.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		
	}

	/**
	 * Nulls exactly the sixteen fields that inject assigns. Listeners already set on the views are
	 * left in place.
	 */
	public static void reset(com.dorlador.app.module.sales.VacationAddActivity target) {
		target.tvTitle = null;
		target.tvCommit = null;
		target.tvType = null;
		target.relativeStoreSelect = null;
		target.editStore = null;
		target.imgStoreDel = null;
		target.tvVacationUnit = null;
		target.llLeft = null;
		target.tvLeft = null;
		target.tvLeftTime = null;
		target.tvStartTime = null;
		target.tvEndTime = null;
		target.editHours = null;
		target.editRemark = null;
		target.gridPhoto = null;
		target.lltimelong = null;
	}
}
