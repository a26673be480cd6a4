/*
 * Records a single-item sale from hub menu 16. The sale screen is a list of sale rows; sale
 * returns the first row's views, and skuPicker opens its SKU wheel dialog. fillAndSend types the
 * price, unique code and remark and then submits. One test creates a sale, reopens it from the
 * list, changes its price and checks the list. The others check that added rows are kept and that
 * the required fields are checked in order.
 */
package com.dorlador.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.dorlador.app.module.dudaoac.*;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import org.junit.Test;

/** Single-item sales by unique code, from the hub's menu 16; a sale is read back and edited. */
public class SingleSalesTest extends InStoreSteps {

    /** The screen's one sale row (the screen reads its rows' views). */
    private View sale(Activity a) {
        // A ListView creates child views only when it is laid out, so laidOut must run before
        // getChildAt can return the row.
        return laidOut(a.<ListView>findViewById(R.id.listSales)).getChildAt(0);
    }

    /** Opens the SKU picker: the row posts its SKU field on the bus, the screen answers with the store's SKUs. */
    private Dialog skuPicker(Activity a) {
        return wheelDialog(sale(a).findViewById(R.id.tvSkuName));
    }

    private void fillAndSend(Activity a, String price, String code, String remark) {
        ((EditText) sale(a).findViewById(R.id.editPrice)).setText(price);
        ((EditText) sale(a).findViewById(R.id.editImei)).setText(code);
        ((EditText) sale(a).findViewById(R.id.editRemark)).setText(remark);
        // tapLater is used instead of a direct click; the tests read latestToast right after it,
        // so each validation toast is in place by then.
        tapLater(a.findViewById(R.id.toolbar_tv_commit));
    }

    @Test
    public void aSaleIsRecordedThenEdited() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 16);
        next(SalesCommitListActivity.class).findViewById(R.id.toolbar_tv_commit).performClick();
        Activity sale = next(SalesCommitActivity.class);
        // Confirming the picker without scrolling picks the first SKU, which the row then shows as
        // 软毛刷.
        skuPicker(sale).findViewById(R.id.tv_sure).performClick();
        assertEquals("软毛刷", shown(sale(sale), R.id.tvSkuName));
        fillAndSend(sale, "199", "SN0001", "门店自提");
        // Success is detected by the sale screen finishing, not by a toast.
        waitUntil("sent", sale::isFinishing);

        openMenu(hub, 16);
        // The list now holds the one sale; tapping it opens the sale screen filled in for editing,
        // with the price 199.
        tap(items(next(SalesCommitListActivity.class), R.id.recySales, 1), 0);
        Activity edit = next(SalesCommitActivity.class);
        assertEquals("199", shown(sale(edit), R.id.editPrice));
        // The picker is opened and dismissed without confirming, so the edit keeps the SKU it was
        // loaded with.
        skuPicker(edit).dismiss();
        fillAndSend(edit, "189", "SN0001", "门店自提");
        waitUntil("updated", edit::isFinishing);

        openMenu(hub, 16);
        // The list shows the updated price with a ¥ prefix: 189 becomes ¥189.
        assertEquals("¥189", shown(items(next(SalesCommitListActivity.class), R.id.recySales, 1), 0, R.id.tvPrice));
    }

    @Test
    public void rowsBelowTheScreenStayWhenAnotherIsAdded() {
        openHub("13800000002", "Colgate");
        Activity sale = start(SalesCommitActivity.class, new Intent().putExtra("storeId", "S003"));
        for (int i = 0; i < 8; i++) {
            tap(sale, R.id.btnAdd);
        }
        // The screen starts with one row, and eight taps on add give 1 + 8 = 9 rows, all still
        // held by the adapter.
        assertEquals(9, sale.<ListView>findViewById(R.id.listSales).getAdapter().getCount());
    }

    @Test
    public void skuPriceCodeAndRemarkAreRequiredInTurn() {
        openHub("13800000002", "Colgate");
        Activity sale = start(SalesCommitActivity.class, new Intent().putExtra("storeId", "S003"));
        // Cancelling leaves no SKU chosen, so even with price, code and remark filled, the first
        // refusal concerns the SKU.
        skuPicker(sale).findViewById(R.id.tv_cancel).performClick();
        fillAndSend(sale, "99", "SN9", "x");
        assertEquals("请选择正确的SKU", latestToast());
        skuPicker(sale).findViewById(R.id.tv_sure).performClick();
        // Each step fills one more field, which proves the checks run in the order price, unique
        // code, remark, and that only the first missing field is reported.
        String[][] steps = {{"", "", "", "请输入价格"}, {"99", "", "", "请输入唯一码"}, {"99", "SN9", "", "请填写备注信息"}};
        for (String[] s : steps) {
            fillAndSend(sale, s[0], s[1], s[2]);
            assertEquals(s[3], latestToast());
        }
    }
}
