/*
 * Puts the daily task screen's title, store name, store number, store address labels and the
 * questionnaire list into the activity's fields; reset nulls the same five fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class DailyTaskActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.DailyTaskActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_store_name, "field 'store_name'");
		target.store_name = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_store_no, "field 'store_No_tv'");
		target.store_No_tv = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_store_address, "field 'store_address'");
		target.store_address = (TextView) view;
		// The ListView gets its adapter and item click handler in the activity's initViews, so
		// this binding must run first.
		view = finder.findRequiredView(source, R.id.lv_task_questionnaire, "field 'listViewQuestionnaire'");
		target.listViewQuestionnaire = (ListView) view;
	}

	public static void reset(com.dorlador.app.module.sales.DailyTaskActivity target) {
		target.tvTitle = null;
		target.store_name = null;
		target.store_No_tv = null;
		target.store_address = null;
		target.listViewQuestionnaire = null;
	}
}
