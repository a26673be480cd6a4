/*
 * Binds StockOutActivity's six view fields from a layout source through ButterKnife's Finder, and
 * nulls them in reset. Several fields map to ids named unlike the fields, such as store_name to
 * textView28 and store_No_tv to text20.
 */
package com.dorlador.app.module.dudaoac.data;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StockOutActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.StockOutActivity target, Object source) {
        // Every lookup is required, and a missing id fails with the quoted field name in the
        // message.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.sales_info = (LinearLayout) finder.findRequiredView(source, R.id.sales_info, "field 'sales_info'");
        target.store_name = (TextView) finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
        target.store_No_tv = (TextView) finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
        target.store_address = (TextView) finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
        target.listView3 = (ListView) finder.findRequiredView(source, R.id.listView3, "field 'listView3'");
    }

    /**
     * Nulls exactly the six fields that inject assigns.
     */
    public static void reset(com.dorlador.app.module.dudaoac.data.StockOutActivity target) {
        target.tvTitle = null;
        target.sales_info = null;
        target.store_name = null;
        target.store_No_tv = null;
        target.store_address = null;
        target.listView3 = null;
    }
}
