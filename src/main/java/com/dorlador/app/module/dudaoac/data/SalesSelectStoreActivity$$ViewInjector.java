/*
 * Binds the views of the store sales query screen into the package-visible fields of
 * SalesSelectStoreActivity, and later clears them. inject looks up each view by resource id in the
 * given source and casts it to the widget type its field declares. reset nulls the same eleven
 * fields, so the activity stops holding the views.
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

public class SalesSelectStoreActivity$$ViewInjector {
  /**
   * Every lookup is required. The quoted text names the target field and is used in the error
   * ButterKnife raises when the id is absent from source, so a layout that lacks any of these ids
   * fails here and not at first use. Each cast must match the widget type the layout declares for
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final SalesSelectStoreActivity target, Object source) {
    target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.allstock_linear, "field 'linearLayout'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.searchContent = (EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.clearBtn = (ImageView) finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.re_search = (RelativeLayout) finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search_bottom = (RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.txtLastDay = (TextView) finder.findRequiredView(source, R.id.txt_sales_last_day, "field 'txtLastDay'");
    target.txtCurrentDay = (TextView) finder.findRequiredView(source, R.id.txt_sales_current_day, "field 'txtCurrentDay'");
    target.txtNextDay = (TextView) finder.findRequiredView(source, R.id.txt_sales_next_day, "field 'txtNextDay'");
    target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
  }

  /**
   * Mirrors inject field for field, so a field added to inject belongs in this list too.
   */
  public static void reset(SalesSelectStoreActivity target) {
    target.linearLayout = null;
    target.tvTitle = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.txtLastDay = null;
    target.txtCurrentDay = null;
    target.txtNextDay = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
