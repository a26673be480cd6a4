/*
 * Binds each view field of WeeklySalesSelectStoreActivity to its layout view, and later clears
 * those fields. inject looks up every view by resource id through the finder, casts it to the
 * field's type and stores it on the target activity. reset sets the same eleven fields to null.
 * inject has to run before the activity reads any of these fields, and after reset they stay null
 * until inject runs again.
 */
package com.dorlador.app.module.dudaoac.data;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WeeklySalesSelectStoreActivity$$ViewInjector {
    /**
     * Each lookup is keyed by a resource id in the shown layout. The description string names the
     * field in the error ButterKnife raises when that view is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final WeeklySalesSelectStoreActivity target, Object source) {
        target.linearLayout = (LinearLayout)finder.findRequiredView(source, R.id.allstock_linear, "field 'linearLayout'");
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.searchContent = (EditText)finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
        target.clearBtn = (ImageView)finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
        target.re_search = (RelativeLayout)finder.findRequiredView(source, R.id.re_search, "field 're_search'");
        target.re_search_bottom = (RelativeLayout)finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
        target.imgWeekLast = (ImageView)finder.findRequiredView(source, R.id.img_weekly_sales_last_week, "field 'imgWeekLast'");
        target.imgWeekNext = (ImageView)finder.findRequiredView(source, R.id.img_weekly_sales_next_week, "field 'imgWeekNext'");
        target.txtWeeklyDate = (TextView)finder.findRequiredView(source, R.id.txt_weekly_sales_data_date, "field 'txtWeeklyDate'");
        target.swipe = (SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.recyclerView = (RecyclerView)finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    }

    /**
     * Clears exactly the fields inject set, so the activity stops holding the views; loadingDialog
     * is not touched here.
     */
    public static void reset(WeeklySalesSelectStoreActivity target) {
        target.linearLayout = null;
        target.tvTitle = null;
        target.searchContent = null;
        target.clearBtn = null;
        target.re_search = null;
        target.re_search_bottom = null;
        target.imgWeekLast = null;
        target.imgWeekNext = null;
        target.txtWeeklyDate = null;
        target.swipe = null;
        target.recyclerView = null;
    }
}
