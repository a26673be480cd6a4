/*
 * Robolectric tests work through the wages and points screens opened from the Colgate hub, against
 * the mock server. points() waits for the seeded balance of 300 before goods() opens the exchange
 * list. tapGoods() presses a row's exchange button, and the test then answers whatever dialog or
 * toast follows. A successful exchange is passed back to the manager screen as a RESULT_OK result,
 * which makes it reload the balance and the history.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.sales.IntegralExchangeActivity;
import com.dorlador.app.module.sales.IntegralExchangeHistoryActivity;
import com.dorlador.app.module.sales.IntegralManagerActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.salesac.work.WagesDetailActivity;
import com.dorlador.app.widget.Timepicker.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.YearMonth;

import zilla.libcore.file.SharedPreferenceService;

/** Wages by year and month, and points (balance, exchange, history, rules). */
public class EarningsTest extends ServerTestBase {

    @Test
    public void wagesOfThePickedYearOpenTheMonthWithItsTotal() {
        openMenu(openHub("13800000002", "Colgate"), 3);
        WagesActivity wages = next(WagesActivity.class);
        // The year picker is set to last month's year, which in January is the previous year.
        YearMonth last = YearMonth.now().minusMonths(1);
        wages.findViewById(R.id.tv_select_year).performClick();
        // The popup's content is addressed by position: child 1 is the year wheel, and child 1 of
        // child 0 is the confirm button.
        ViewGroup pop = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) pop.getChildAt(1)).setValue(last.getYear());
        ((ViewGroup) pop.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(last.getYear() + " 年工资", text(wages, R.id.tv_select_year));
        ListView list = wages.findViewById(R.id.listView10);
        // The picked year holds one month of wages, last month's.
        waitUntil("months", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(last.getMonthValue() + "月工资明细", ((TextView) row.findViewById(R.id.wagesname)).getText().toString());
        list.performItemClick(row, 0, 0);
        WagesDetailActivity detail = next(WagesDetailActivity.class);
        View total = detail.findViewById(R.id.relative_layout);
        // The total row becomes visible only after the month's detail has loaded.
        waitUntil("total", () -> total.getVisibility() == View.VISIBLE);
        assertEquals("实发工资", ((TextView) total.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("3800.00元", ((TextView) total.findViewById(R.id.detail_money)).getText().toString());
    }

    private IntegralManagerActivity points() {
        // Opens the hub's menu entry that leads to IntegralManagerActivity.
        openMenu(openHub("13800000002", "Colgate"), 51);
        IntegralManagerActivity m = next(IntegralManagerActivity.class);
        waitUntil("balance", () -> text(m, R.id.txt_integral_total).equals("300"));
        return m;
    }

    private IntegralExchangeActivity goods(IntegralManagerActivity m) {
        // Running the main looper first lets pending main-thread work finish before the exchange
        // screen is opened.
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.txt_integral_exchange).performClick();
        IntegralExchangeActivity x = next(IntegralExchangeActivity.class);
        RecyclerView rv = x.findViewById(R.id.recycle_view);
        waitUntil("goods", () -> rv.getAdapter().getItemCount() == 3);
        return x;
    }

    /** Taps the exchange button of the goods row; returns the goods name. */
    private String tapGoods(IntegralExchangeActivity x, int pos) {
        View row = laidOutRow(x.findViewById(R.id.recycle_view), pos);
        row.findViewById(R.id.txt_item_exchange_goods).performClick();
        return ((TextView) row.findViewById(R.id.txt_item_exchange_goods_name)).getText().toString();
    }

    @Test
    public void exchangeLowersTheBalanceAndShowsInTheHistory() {
        IntegralManagerActivity m = points();
        IntegralExchangeActivity x = goods(m);
        // Row 1 is the movie ticket, which costs the whole balance of 300.
        assertEquals("电影票一张", tapGoods(x, 1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("兑换成功");
        // The exchange screen sets RESULT_OK after a successful exchange.
        assertEquals(Activity.RESULT_OK, shadowOf(x).getResultCode());
        // A new intent to the exchange screen carries that result back to the manager screen,
        // which then reloads the balance.
        shadowOf(m).receiveResult(new Intent(m, IntegralExchangeActivity.class), Activity.RESULT_OK, null);
        // 300 − 300 leaves 0.
        waitUntil("new balance", () -> text(m, R.id.txt_integral_total).equals("0"));
        m.findViewById(R.id.txt_integral_exchange_history).performClick();
        IntegralExchangeHistoryActivity h = next(IntegralExchangeHistoryActivity.class);
        RecyclerView rv = h.findViewById(R.id.recycle_view);
        waitUntil("history", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("兑换电影票一张", ((TextView) laidOutRow(rv, 0).findViewById(R.id.txt_item_integral_origin_name)).getText().toString());
    }

    @Test
    public void notEnoughPointsIsRefusedAndTheRulesNeedTheirAddress() {
        IntegralManagerActivity m = points();
        m.findViewById(R.id.txt_integral_view_rule).performClick();
        Intent rules = shadowOf(app).getNextStartedActivity();
        // The rules address is the brand's API URL with the path "/web/StoreFunds/rule.html"
        // appended.
        assertEquals(server.apiUrl("Colgate") + "/web/StoreFunds/rule.html", rules.getStringExtra("url"));
        // With WebBaseUrl empty, the same tap is refused with a toast instead of opening the rules
        // page.
        SharedPreferenceService.getInstance().put("WebBaseUrl", "");
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.txt_integral_view_rule).performClick();
        assertEquals("积分规则Url为空，请联系管理员", latestToast());
        IntegralExchangeActivity x = goods(m);
        // Row 0 costs more than the balance, so only the toast appears.
        tapGoods(x, 0);
        assertEquals("积分不足，不可兑换，请攒够积分再来兑换哟", latestToast());
        // No confirmation dialog was opened for this goods item.
        assertNotEquals("确认兑换此商品吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
