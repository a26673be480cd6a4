package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 47-50: out-of-stock, stock count, inventory and price/stock/facings reports from the brand hub. */
public class InStoreStockTest extends ServerTestBase {

    private WorkBenchBrandDetailsActivity hub;

    @Test
    public void outOfStockSkusAreSentAndReadBack() {
        network(ConnectivityManager.TYPE_WIFI);
        StockSalesActivity report = openRow(6, StockSalesActivity.class);
        ListView list = report.findViewById(R.id.listView5);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");

        StockSalesActivity again = openRow(6, StockSalesActivity.class);
        ListView rows = again.findViewById(R.id.listView5);
        waitUntil("saved rows", () -> rows.getAdapter().getCount() == 2);
        assertTrue(switchOf(rows, 0).isChecked());
        assertTrue(!switchOf(rows, 1).isChecked());
    }

    @Test
    public void onMobileDataTheDraftIsKeptOfflineUntilItIsSent() {
        network(ConnectivityManager.TYPE_MOBILE);
        StockSalesActivity report = openRow(6, StockSalesActivity.class);
        ListView list = report.findViewById(R.id.listView5);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(report.getString(R.string.wifitip), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("缓存成功");
        assertTrue(report.isFinishing());
        assertEquals(1, new StockDao(app).getInfo("13800000001").size());

        StockSalesActivity again = openRow(6, StockSalesActivity.class);
        ListView rows = again.findViewById(R.id.listView5);
        waitUntil("sku rows", () -> rows.getAdapter().getCount() == 2);
        again.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");
        assertEquals(0, new StockDao(app).getInfo("13800000001").size());
        assertEquals("已提报", subBrandStatus(6));
    }

    @Test
    public void stockCountIsSentAndReadBack() {
        network(ConnectivityManager.TYPE_WIFI);
        StockSalesCountActivity report = openRow(24, StockSalesCountActivity.class);
        ListView list = report.findViewById(R.id.listView5);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_item_pos_sku_count, "5");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");

        StockSalesCountActivity again = openRow(24, StockSalesCountActivity.class);
        ListView rows = again.findViewById(R.id.listView5);
        waitUntil("saved count", () -> rows.getAdapter().getCount() == 2
                && "5.0".equals(field(rows, 0, R.id.edit_item_pos_sku_count)));
    }

    @Test
    public void inventoryUnderTheSafeStockWarnsUntilItIsReported() {
        Activity subs = subBrands(20);
        ListView subList = subs.findViewById(R.id.listView8);
        assertEquals(View.VISIBLE, subList.getAdapter().getView(0, null, subList).findViewById(R.id.img_item_sub_red_dot).getVisibility());
        subList.performItemClick(null, 0, 0);
        StockReportActivity report = next(StockReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        assertEquals("4.0", field(list, 1, R.id.edit_item_pos_sku_count));
        type(list, 1, R.id.edit_item_pos_sku_count, "20");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        Activity again = subBrands(20);
        ListView rows = again.findViewById(R.id.listView8);
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_item_sub_red_dot).getVisibility());
    }

    @Test
    public void priceStockAndFacingsAreSentAndReadBack() {
        StockPriceRowSkuActivity report = openRow(56, StockPriceRowSkuActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_stock_price_row_sku_price, "12.5");
        type(list, 0, R.id.edit_stock_price_row_sku_stock, "7");
        type(list, 0, R.id.edit_stock_price_row_sku_row, "3");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        Activity subs = subBrands(56);
        assertEquals("已提报", this.<TextView>rowOf(subs.findViewById(R.id.recycler_view_sub_brand), 0, R.id.txt_item_sub_status).getText().toString());
        clickItem(subs.findViewById(R.id.recycler_view_sub_brand), 0);
        ListView rows = next(StockPriceRowSkuActivity.class).findViewById(R.id.list);
        waitUntil("saved rows", () -> rows.getAdapter().getCount() == 2);
        assertEquals("12.5 7.0 3.0", field(rows, 0, R.id.edit_stock_price_row_sku_price) + " "
                + field(rows, 0, R.id.edit_stock_price_row_sku_stock) + " " + field(rows, 0, R.id.edit_stock_price_row_sku_row));
    }

    @Test
    public void aPriceFarFromTheGuidePriceIsFlagged() {
        StockPriceRowSkuActivity report = openRow(56, StockPriceRowSkuActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_stock_price_row_sku_price, "20");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        Activity subs = subBrands(56);
        RecyclerView rv = subs.findViewById(R.id.recycler_view_sub_brand);
        assertEquals(View.VISIBLE, rowOf(rv, 0, R.id.img_item_sub_red_dot).getVisibility());
        assertEquals(View.GONE, rowOf(rv, 1, R.id.img_item_sub_red_dot).getVisibility());
        clickItem(rv, 0);
        ListView rows = next(StockPriceRowSkuActivity.class).findViewById(R.id.list);
        waitUntil("saved rows", () -> rows.getAdapter().getCount() == 2);
        assertEquals(android.graphics.Color.RED, ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.txt_stock_price_row_sku_name)).getCurrentTextColor());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the menu on the Colgate hub (opened the first time), waits until its sub-brand list has its rows. */
    private Activity subBrands(int menuId) {
        if (hub == null) {
            hub = openHub("13800000001", "Colgate");
        }
        openMenu(hub, menuId);
        Class<? extends Activity> cls = menuId == 56 ? SubBrandPriceActivity.class
                : menuId == 20 ? SubBrandStockActivity.class : SubBrandStockOutActivity.class;
        Activity a = next(cls);
        View v = list(a);
        waitUntil("sub-brands", () -> v instanceof ListView ? ((ListView) v).getAdapter().getCount() >= 3
                : ((RecyclerView) v).getAdapter().getItemCount() >= 3);
        return a;
    }

    private View list(Activity a) {
        return a.findViewById(a instanceof SubBrandPriceActivity ? R.id.recycler_view_sub_brand : R.id.listView8);
    }

    /** Opens the menu's sub-brand list and taps its first sub-brand. */
    private <T extends Activity> T openRow(int menuId, Class<T> report) {
        View v = list(subBrands(menuId));
        if (v instanceof ListView) {
            ((ListView) v).performItemClick(null, 0, 0);
        } else {
            clickItem((RecyclerView) v, 0);
        }
        return next(report);
    }

    private String subBrandStatus(int menuId) {
        ListView list = (ListView) list(subBrands(menuId));
        String[] s = new String[1];
        waitUntil("status", () -> !"未提报".equals(s[0] = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.status)).getText().toString()));
        return s[0];
    }

    private <V extends View> V rowOf(RecyclerView rv, int pos, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private CompoundButton switchOf(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.switch2);
    }

    private String field(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private void type(ListView list, int row, int id, String s) {
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(id)).setText(s);
    }

    private void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("dialog answered", () -> true);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
