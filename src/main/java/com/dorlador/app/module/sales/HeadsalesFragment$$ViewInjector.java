/*
 * Binds HeadsalesFragment's twenty-two view fields from its layout and clears them again. inject
 * fetches each view by id with the finder's required lookup, which fails rather than returning
 * null for a missing view, and casts it to the field's type. reset sets every one of those fields
 * back to null; after that, the fragment's null checks on some of them skip the update.
 */
package com.dorlador.app.module.sales;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ProcessBar.RoundProgressBar;

public class HeadsalesFragment$$ViewInjector {
  /**
   * Each lookup is independent, but all of them must succeed, so every id listed here has to exist
   * in the layout that source came from.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.HeadsalesFragment target, Object source) {
    target.sales = (LinearLayout) finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.dudao = (LinearLayout) finder.findRequiredView(source, R.id.dudao, "field 'dudao'");
    target.news_sales = (LinearLayout) finder.findRequiredView(source, R.id.news_sales, "field 'news_sales'");
    target.work_sales = (LinearLayout) finder.findRequiredView(source, R.id.work_sales, "field 'work_sales'");
    target.paiban = (LinearLayout) finder.findRequiredView(source, R.id.paiban, "field 'paiban'");
    // mysales is bound to the id gongzisales; field and id names differ here.
    target.mysales = (LinearLayout) finder.findRequiredView(source, R.id.gongzisales, "field 'mysales'");
    target.newshost = (LinearLayout) finder.findRequiredView(source, R.id.newshost, "field 'newshost'");
    target.workhost = (LinearLayout) finder.findRequiredView(source, R.id.workhost, "field 'workhost'");
    target.planhost = (LinearLayout) finder.findRequiredView(source, R.id.planhost, "field 'planhost'");
    target.myhost = (LinearLayout) finder.findRequiredView(source, R.id.myhost, "field 'myhost'");
    target.list_home = (ListView) finder.findRequiredView(source, R.id.list_home, "field 'list_home'");
    // plantv, fact_tv and their unit labels are filled by HeadsalesFragment's sales-figure
    // request.
    target.plantv = (TextView) finder.findRequiredView(source, R.id.plantv, "field 'plantv'");
    target.fact_tv = (TextView) finder.findRequiredView(source, R.id.fact_tv, "field 'fact_tv'");
    target.fact_wanyuan = (TextView) finder.findRequiredView(source, R.id.fact_wanyuan, "field 'fact_wanyuan'");
    target.plan_wanyuan = (TextView) finder.findRequiredView(source, R.id.plan_wanyuan, "field 'plan_wanyuan'");
    // The round progress bar shows the reach rate parsed by that same request.
    target.roundProgressBar2 = (RoundProgressBar) finder.findRequiredView(source, R.id.roundProgressBar2, "field 'roundProgressBar2'");
    // The six TextViews from txtMsg down are the ones HeadsalesFragment registers as click targets
    // and dispatches by these ids in onClick.
    target.txtMsg = (TextView) finder.findRequiredView(source, R.id.txt_msg, "field 'txtMsg'");
    target.txtSalesPresentation = (TextView) finder.findRequiredView(source, R.id.txt_sales_presentation, "field 'txtSalesPresentation'");
    target.txtStockPresentation = (TextView) finder.findRequiredView(source, R.id.txt_stock_presentation, "field 'txtStockPresentation'");
    target.txtWages = (TextView) finder.findRequiredView(source, R.id.txt_wages, "field 'txtWages'");
    target.txtLeave = (TextView) finder.findRequiredView(source, R.id.txt_leave, "field 'txtLeave'");
    target.txtOverTime = (TextView) finder.findRequiredView(source, R.id.txt_overTime, "field 'txtOverTime'");
  }

  /**
   * Nulls the fields in the same order inject set them; the fragment's reply handlers then find
   * null where they check.
   */
  public static void reset(com.dorlador.app.module.sales.HeadsalesFragment target) {
    target.sales = null;
    target.dudao = null;
    target.news_sales = null;
    target.work_sales = null;
    target.paiban = null;
    target.mysales = null;
    target.newshost = null;
    target.workhost = null;
    target.planhost = null;
    target.myhost = null;
    target.list_home = null;
    target.plantv = null;
    target.fact_tv = null;
    target.fact_wanyuan = null;
    target.plan_wanyuan = null;
    target.roundProgressBar2 = null;
    target.txtMsg = null;
    target.txtSalesPresentation = null;
    target.txtStockPresentation = null;
    target.txtWages = null;
    target.txtLeave = null;
    target.txtOverTime = null;
  }
}
