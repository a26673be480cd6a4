/*
 * Binds the title, year selector and wages list views of the wages screen to the activity's fields
 * by id through the ButterKnife finder, and reset sets all three fields to null.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WagesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WagesActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_select_year, "field 'tvSelectYear'");
        target.tvSelectYear = (TextView) view;
        // The list view's id differs from the field name; the description string carries the field
        // name.
        view = finder.findRequiredView(source, R.id.listView10, "field 'wages_list'");
        target.wages_list = (ListView) view;
    }

    public static void reset(WagesActivity target) {
        target.tvTitle = null;
        target.tvSelectYear = null;
        target.wages_list = null;
    }
}
