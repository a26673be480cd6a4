/*
 * Runs the brand hub's stock reports end to end against the test server: each test opens a menu's
 * sub-brand list, opens its first sub-brand's report, toggles or types into SKU rows, commits and
 * confirms, then reopens the screens to check what came back. The private report helper chooses
 * the route by menu id, so the price menu (56) goes through a RecyclerView and the others through
 * a ListView, and it returns only once at least two SKU rows are bound. The network type set at
 * the start of a test decides whether a commit goes to the server or, on mobile data, can be kept
 * as a local draft. Every menu call reuses the one hub opened by the base class in that test.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.cachedatabase.dao.StockDao;
import com.dorlador.app.module.salesac.work.StockPriceRowSkuActivity;
import com.dorlador.app.module.salesac.work.StockReportActivity;
import com.dorlador.app.module.salesac.work.StockSalesActivity;
import com.dorlador.app.module.salesac.work.StockSalesCountActivity;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockOutActivity;

import org.junit.Test;

/** Out-of-stock, stock count, inventory and price/stock/facings reports from the brand hub. */
public class InStoreStockTest extends InStoreTestBase {

    @Test
    public void outOfStockSkusAreSentAndReadBack() {
        // On Wi-Fi the commit is expected to go out without the cache question that mobile data
        // brings up.
        network(ConnectivityManager.TYPE_WIFI);
        StockSalesActivity report = report(6, StockSalesActivity.class);
        ListView list = report.findViewById(R.id.listView5);
        // Clicking row 0 flips its switch; the readback below expects row 0 on and row 1 still
        // off.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        commitAndConfirm(report);
        waitForToast("提交成功");

        ListView subs = subBrands(6);
        // The status text arrives asynchronously, so it is polled rather than read once.
        waitUntil("reported", () -> "已提报".equals(field(subs, 0, R.id.status)));
        // A fresh report screen reads the state back, not the one that was committed.
        ListView again = report(6, StockSalesActivity.class).findViewById(R.id.listView5);
        assertTrue(switchOf(again, 0).isChecked());
        assertFalse(switchOf(again, 1).isChecked());
    }

    @Test
    public void onMobileDataTheDraftIsKeptOfflineUntilItIsSent() {
        network(ConnectivityManager.TYPE_MOBILE);
        StockSalesActivity report = report(6, StockSalesActivity.class);
        ListView list = report.findViewById(R.id.listView5);
        // Row 1 is chosen here, so the draft and the server state can be told apart from row 0.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        // The negative answer to the Wi-Fi question keeps the report as a local draft; the
        // returned dialog lets its message be checked.
        AlertDialog ask = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(report.getString(R.string.wifitip), shadowOf(ask).getMessage().toString());
        assertEquals("缓存成功", latestToast());
        assertTrue(report.isFinishing());

        network(ConnectivityManager.TYPE_WIFI);
        StockSalesActivity draft = report(6, StockSalesActivity.class);
        // The reopened screen restores the draft, so row 1 is still on before anything is sent.
        assertTrue(switchOf(draft.findViewById(R.id.listView5), 1).isChecked());
        commitAndConfirm(draft);
        waitForToast("提交成功");
        // Once the draft is sent, no cached stock rows remain for the promoter account.
        assertEquals(0, new StockDao(app).getInfo("13800000001").size());
        ListView sent = report(6, StockSalesActivity.class).findViewById(R.id.listView5);
        assertFalse(switchOf(sent, 0).isChecked());
        assertTrue(switchOf(sent, 1).isChecked());
    }

    @Test
    public void onMobileDataTheStockCountDraftComesBackUntilItIsSent() {
        network(ConnectivityManager.TYPE_MOBILE);
        StockSalesCountActivity report = report(24, StockSalesCountActivity.class);
        // The typed 7 reads back as 7.0 below, because the screen shows counts as decimals.
        type(report.findViewById(R.id.listView5), 1, R.id.edit_item_pos_sku_count, "7");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("缓存成功", latestToast());

        network(ConnectivityManager.TYPE_WIFI);
        StockSalesCountActivity draft = report(24, StockSalesCountActivity.class);
        assertEquals("7.0", field(draft.findViewById(R.id.listView5), 1, R.id.edit_item_pos_sku_count));
        commitAndConfirm(draft);
        waitForToast("提交成功");
        assertEquals(0, new StockDao(app).getInfo("13800000001").size());
        ListView sent = report(24, StockSalesCountActivity.class).findViewById(R.id.listView5);
        assertEquals("7.0", field(sent, 1, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void stockCountIsSentAndReadBack() {
        network(ConnectivityManager.TYPE_WIFI);
        StockSalesCountActivity report = report(24, StockSalesCountActivity.class);
        type(report.findViewById(R.id.listView5), 0, R.id.edit_item_pos_sku_count, "5");
        commitAndConfirm(report);
        waitForToast("提交成功");

        ListView again = report(24, StockSalesCountActivity.class).findViewById(R.id.listView5);
        assertEquals("5.0", field(again, 0, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void inventoryUnderTheSafeStockWarnsUntilItIsReported() {
        ListView subs = subBrands(20);
        // Before any report is made, this sub-brand shows the red dot.
        assertEquals(View.VISIBLE, subs.getAdapter().getView(0, null, subs).findViewById(R.id.img_item_sub_red_dot).getVisibility());
        // A null view is enough here, because the list's item click handler is given only the
        // position.
        subs.performItemClick(null, 0, 0);
        StockReportActivity report = next(StockReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        rows(list, 2);
        // The second SKU starts at 4.0, which the test treats as below the safe stock; typing 20
        // should clear the warning.
        assertEquals("4.0", field(list, 1, R.id.edit_item_pos_sku_count));
        type(list, 1, R.id.edit_item_pos_sku_count, "20");
        commitAndConfirm(report);
        waitForToast(report.getString(R.string.submit_success));

        ListView again = subBrands(20);
        // After the report is sent, the reopened sub-brand list hides the red dot.
        assertEquals(View.GONE, again.getAdapter().getView(0, null, again).findViewById(R.id.img_item_sub_red_dot).getVisibility());
    }

    @Test
    public void priceStockAndFacingsAreSentAndReadBack() {
        StockPriceRowSkuActivity report = report(56, StockPriceRowSkuActivity.class);
        ListView list = report.findViewById(R.id.list);
        type(list, 0, R.id.edit_stock_price_row_sku_price, "12.5");
        type(list, 0, R.id.edit_stock_price_row_sku_stock, "7");
        type(list, 0, R.id.edit_stock_price_row_sku_row, "3");
        commitAndConfirm(report);
        waitForToast(app.getString(R.string.submit_success));

        RecyclerView subs = priceSubBrands();
        // The explicit TextView type argument is needed, because otherwise row(...) would be
        // inferred as a plain View, which has no getText.
        assertEquals("已提报", this.<TextView>row(subs, 0, R.id.txt_item_sub_status).getText().toString());
        // clickItem is used because a RecyclerView has no performItemClick.
        clickItem(subs, 0);
        ListView again = next(StockPriceRowSkuActivity.class).findViewById(R.id.list);
        rows(again, 2);
        // All three values are joined into one string, so a failure shows price, stock and facings
        // together.
        assertEquals("12.5 7.0 3.0", field(again, 0, R.id.edit_stock_price_row_sku_price) + " "
                + field(again, 0, R.id.edit_stock_price_row_sku_stock) + " " + field(again, 0, R.id.edit_stock_price_row_sku_row));
    }

    @Test
    public void aPriceFarFromTheGuidePriceIsFlagged() {
        StockPriceRowSkuActivity report = report(56, StockPriceRowSkuActivity.class);
        // A price of 20 is expected to be far enough from the guide price to mark both the
        // sub-brand and the SKU name.
        type(report.findViewById(R.id.list), 0, R.id.edit_stock_price_row_sku_price, "20");
        commitAndConfirm(report);
        waitForToast(app.getString(R.string.submit_success));

        RecyclerView subs = priceSubBrands();
        assertEquals(View.VISIBLE, row(subs, 0, R.id.img_item_sub_red_dot).getVisibility());
        clickItem(subs, 0);
        ListView again = next(StockPriceRowSkuActivity.class).findViewById(R.id.list);
        rows(again, 2);
        assertEquals(Color.RED, ((TextView) again.getAdapter().getView(0, null, again)
                .findViewById(R.id.txt_stock_price_row_sku_name)).getCurrentTextColor());
    }

    // ------------------------------------------------------------------ helpers

    /** The sub-brand list of an out-of-stock (6, 24) or inventory (20) menu, once its rows and statuses show. */
    private ListView subBrands(int menuId) {
        // Only the inventory menu (20) opens SubBrandStockActivity; the out-of-stock menus share
        // SubBrandStockOutActivity.
        Class<? extends Activity> cls = menuId == 20 ? SubBrandStockActivity.class : SubBrandStockOutActivity.class;
        ListView list = menu("Colgate", menuId, cls).findViewById(R.id.listView8);
        // Three rows are awaited, so that statuses and red dots exist before tests read row 0.
        rows(list, 3);
        return list;
    }

    private RecyclerView priceSubBrands() {
        RecyclerView rv = menu("Colgate", 56, SubBrandPriceActivity.class).findViewById(R.id.recycler_view_sub_brand);
        rows(rv, 3);
        return rv;
    }

    /** Opens the menu's sub-brand list and the report of its first sub-brand, once the SKU rows show. */
    private <T extends Activity> T report(int menuId, Class<T> report) {
        // The price menu lists sub-brands in a RecyclerView, so it is tapped through clickItem
        // instead of performItemClick.
        if (menuId == 56) {
            clickItem(priceSubBrands(), 0);
        } else {
            subBrands(menuId).performItemClick(null, 0, 0);
        }
        T a = next(report);
        // The price report keeps its SKUs in R.id.list and the other reports in listView5; both
        // routes wait for two rows.
        rows(a.findViewById(menuId == 56 ? R.id.list : R.id.listView5), 2);
        return a;
    }

    private CompoundButton switchOf(ListView list, int row) {
        // getView with no convertView builds a fresh row each call, so the switch reflects the
        // adapter's current model.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.switch2);
    }
}
