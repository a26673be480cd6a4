/*
 * Tests the sales report screens reached from a brand hub and the checks they make before sending.
 * subBrands() opens a hub menu through menu() and waits for the three sub-brand rows. report()
 * then opens the first sub-brand's report and waits for its SKU list, and takePhoto() fills the
 * grid's add slot through the camera. Most tests type figures, submit through commitAndConfirm,
 * wait for the success toast and reopen the screen to see the saved figures come back from the
 * server. Others cover the daily maximum warning, mobile-data and offline sending, missing POS
 * fields and read-only finished visits.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.salesac.work.SalesPosReportActivity;
import com.dorlador.app.module.salesac.work.SalesPosReportHGActivity;
import com.dorlador.app.module.salesac.work.SalesReportActivity;
import com.dorlador.app.module.salesac.work.SalesTotalReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.salesac.work.SubBrandWeeklySalesActivity;
import com.dorlador.app.module.salesac.work.WeeklySalesReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;

/** Daily, total, weekly and POS sales reports from the brand hub, and the checks they make. */
public class InStoreSalesTest extends InStoreTestBase {

    @Test
    public void dailySalesAreSentAndReadBack() {
        SalesReportActivity report = report(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        // The total below is recalculated as the count field changes, before anything is sent.
        type(report.findViewById(R.id.list), 0, R.id.edit_sku_count, "3");
        assertEquals("38.7", text(report, R.id.txt_total));
        commitAndConfirm(report);
        waitForToast(report.getString(R.string.submit_success));

        // After sending, the sub-brand list marks the first sub-brand as reported, and its report
        // reopens with the saved figures.
        RecyclerView subs = subBrands("Colgate", 5, SubBrandSalesActivity.class).findViewById(R.id.recycler_view_brand);
        assertEquals("已提报", this.<TextView>row(subs, 0, R.id.txt_sub_brand_status).getText().toString());
        clickItem(subs, 0);
        SalesReportActivity again = next(SalesReportActivity.class);
        // Saved figures load from the server after the screen opens, so the total is polled rather
        // than read at once.
        waitUntil("saved total", () -> "38.7".equals(text(again, R.id.txt_total)));
    }

    @Test
    public void dailyTotalIsSentAndReadBack() {
        SalesTotalReportActivity report = report(74, SubBrandSalesActivity.class, SalesTotalReportActivity.class);
        // Row 1's amount field is typed directly; the total shows it as a decimal, 50 becoming
        // "50.0".
        type(report.findViewById(R.id.list), 1, R.id.edit_sku_total, "50");
        assertEquals("50.0", text(report, R.id.txt_total));
        commitAndConfirm(report);
        waitForToast(report.getString(R.string.submit_success));

        SalesTotalReportActivity again = report(74, SubBrandSalesActivity.class, SalesTotalReportActivity.class);
        waitUntil("saved total", () -> "50.0".equals(text(again, R.id.txt_total)));
    }

    @Test
    public void weeklySalesAreSentForTheCurrentWeekAndReadBack() {
        WeeklySalesReportActivity report = report(69, SubBrandWeeklySalesActivity.class, WeeklySalesReportActivity.class);
        // Monday of the current week as an ISO date with its dashes turned into slashes, the form
        // the screen's date range starts with.
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString().replace('-', '/');
        assertTrue(text(report, R.id.txt_sales_data_date).startsWith(monday));
        type(report.findViewById(R.id.list), 1, R.id.edit_sku_count, "2");
        commitAndConfirm(report);
        waitForToast(report.getString(R.string.submit_success));

        WeeklySalesReportActivity again = report(69, SubBrandWeeklySalesActivity.class, WeeklySalesReportActivity.class);
        // The reopened weekly report must show the total saved for this week, read back from the
        // server.
        waitUntil("saved total", () -> "31.0".equals(text(again, R.id.txt_total)));
    }

    @Test
    public void posTotalWithPhotoAndSubBrandFiguresAreSentAndReadBack() throws Exception {
        SubBrandPosActivity pos = subBrands("Colgate", 29, SubBrandPosActivity.class);
        ((EditText) pos.findViewById(R.id.edit_pos_total_money)).setText("1234.5");
        // The store's POS total and a photo go first, sent from the sub-brand screen itself.
        takePhoto(pos);
        commitAndConfirm(pos);
        waitForToast("提交成功");

        // Then the first sub-brand's own POS figures, a count and an amount, are sent from its
        // report.
        SalesPosReportActivity report = report(29, SubBrandPosActivity.class, SalesPosReportActivity.class);
        type(report.findViewById(R.id.list), 0, R.id.edit_item_pos_sku_count, "2");
        type(report.findViewById(R.id.list), 0, R.id.edit_item_pos_sku_total, "25.8");
        commitAndConfirm(report);
        waitForToast(report.getString(R.string.submit_success));

        SubBrandPosActivity again = subBrands("Colgate", 29, SubBrandPosActivity.class);
        assertEquals("已提报", this.<TextView>row(again.findViewById(R.id.recycler_view_brand), 0, R.id.txt_sub_brand_status).getText().toString());
        GridView grid = again.findViewById(R.id.grid_view);
        // The saved total is checked with startsWith, so any trailing digits the screen adds do
        // not matter; two grid cells mean the saved photo came back as well.
        waitUntil("saved total and photo", () -> text(again, R.id.edit_pos_total_money).startsWith("1234.5")
                && grid.getAdapter().getCount() == 2);
    }

    @Test
    public void hanGaoPosFiguresIncludeTheGroupAmount() {
        // A second brand uses its own POS report, which adds a group amount to each SKU row.
        SalesPosReportHGActivity report = report("HanGao", 61, SubBrandPosActivity.class, SalesPosReportHGActivity.class);
        type(report.findViewById(R.id.list), 0, R.id.edit_item_pos_sku_total, "20");
        type(report.findViewById(R.id.list), 0, R.id.edit_item_pos_sku_group, "8.5");
        commitAndConfirm(report);
        waitForToast(report.getString(R.string.submit_success));

        SalesPosReportHGActivity again = report("HanGao", 61, SubBrandPosActivity.class, SalesPosReportHGActivity.class);
        // The group amount comes back as typed, and the POS total shows the row amount of 20 as
        // "20.0".
        assertEquals("8.5", field(again.findViewById(R.id.list), 0, R.id.edit_item_pos_sku_group));
        assertEquals("20.0", text(again, R.id.txt_pos_total));
    }

    @Test
    public void aTotalOverTheDailyMaximumWarnsAndBadNumbersCountAsNothing() {
        SalesReportActivity report = report(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        // Text that is not a number counts as zero, so the total reads "0.0".
        type(report.findViewById(R.id.list), 0, R.id.edit_sku_count, "abc");
        assertEquals("0.0", text(report, R.id.txt_total));
        type(report.findViewById(R.id.list), 0, R.id.edit_sku_count, "10000");
        // totalAmountMax is read from the report through reflection; it comes from the server, so
        // the test waits until it is above zero before sending.
        waitUntil("the day's maximum", () -> (Float) field(report, "totalAmountMax") > 0);
        commitAndConfirm(report);
        // Sending over the maximum raises a warning dialog; answering it with the negative button
        // leaves the report open.
        AlertDialog warning = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("此门店日总销售额已超过 100000.0 元，请确认是否继续提交？", shadowOf(warning).getMessage().toString());
        assertFalse(report.isFinishing());
    }

    @Test
    public void sendingAsksFirstOnMobileDataAndDoesNothingOffline() {
        SalesReportActivity report = report(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        // On mobile data, tapping commit first asks for confirmation; the negative answer stops
        // the send.
        network(ConnectivityManager.TYPE_MOBILE);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        AlertDialog ask = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(report.getString(R.string.confirm_tip), shadowOf(ask).getMessage().toString());

        // With no network, the tap opens no new dialog, so the latest alert is still the earlier
        // one.
        network(-1);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void posNeedsAStoreAndATotal() {
        SubBrandPosActivity pos = subBrands("Colgate", 29, SubBrandPosActivity.class);
        pos.findViewById(R.id.toolbar_tv_commit).performClick();
        // An empty store POS total is refused before anything else is checked.
        assertEquals("门店pos总金额不能为空", latestToast());

        // Menu 60 opens the POS screen without a store, so the store picker is shown and a total
        // alone is not enough.
        SubBrandPosActivity noStore = menu("Colgate", 60, SubBrandPosActivity.class);
        assertEquals(android.view.View.VISIBLE, noStore.findViewById(R.id.layout_select_store).getVisibility());
        ((EditText) noStore.findViewById(R.id.edit_pos_total_money)).setText("10");
        noStore.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请先选择门店", latestToast());
    }

    @Test
    public void aFinishedVisitOpensTheReportsReadOnly() {
        // Stores the hub in the inherited field for the base-class helpers; the activity is then
        // started directly with extras.
        hub = openHub("13800000001", "Colgate");
        // isFinish set to true marks the visit as finished, which opens the reports read-only.
        SubBrandSalesActivity subs = start(SubBrandSalesActivity.class, new Intent(app, SubBrandSalesActivity.class)
                .putExtra("storeId", "S001").putExtra("isFinish", true));
        rows(subs.findViewById(R.id.recycler_view_brand), 3);
        clickItem(subs.findViewById(R.id.recycler_view_brand), 0);
        SalesReportActivity report = next(SalesReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        rows(list, 2);
        // A read-only report hides the commit button and builds its rows with the count field
        // disabled; getView with a null view builds a fresh row to check.
        assertEquals(android.view.View.INVISIBLE, report.findViewById(R.id.toolbar_tv_commit).getVisibility());
        assertFalse(list.getAdapter().getView(0, null, list).findViewById(R.id.edit_sku_count).isEnabled());
    }

    @Test
    public void legacySubBrandListOpensTheSalesReportOfTheChosenSubBrand() {
        hub = openHub("13800000001", "Colgate");
        // The older sub-brand list takes isSale and the store id as extras and shows a ListView
        // instead of a RecyclerView.
        SubBrandActivity subs = start(SubBrandActivity.class, new Intent(app, SubBrandActivity.class)
                .putExtra("isSale", true).putExtra("storeId", "S001"));
        ListView list = subs.findViewById(R.id.listView8);
        rows(list, 3);
        // Clicks position 1, the second sub-brand, whose report is checked to list two SKUs.
        list.performItemClick(null, 1, 1);
        ListView skus = next(SalesReportActivity.class).findViewById(R.id.list);
        rows(skus, 1);
        assertEquals(2, skus.getAdapter().getCount());
        assertEquals("软毛牙刷", field(skus, 0, R.id.txt_sku_name));
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T subBrands(String brand, int menuId, Class<T> cls) {
        T a = menu(brand, menuId, cls);
        rows(a.findViewById(R.id.recycler_view_brand), 3);
        return a;
    }

    private <T extends Activity> T report(int menuId, Class<? extends Activity> list, Class<T> report) {
        return report("Colgate", menuId, list, report);
    }

    /** Opens the hub's menu and the report of its first sub-brand, once the SKU rows show. */
    private <T extends Activity> T report(String brand, int menuId, Class<? extends Activity> list, Class<T> report) {
        // Always opens sub-brand 0, and waits for at least two SKU rows before returning.
        clickItem(subBrands(brand, menuId, list).findViewById(R.id.recycler_view_brand), 0);
        T a = next(report);
        rows(a.findViewById(R.id.list), 2);
        return a;
    }

    /** Taps the empty photo slot, takes a picture with the camera and waits until the grid shows it. */
    private void takePhoto(Activity a) throws Exception {
        GridView grid = a.findViewById(R.id.grid_view);
        // The last grid cell is the add slot, so the click goes to position before-1 and success
        // means one more cell.
        int before = grid.getAdapter().getCount();
        grid.performItemClick(null, before - 1, before - 1);
        // The dialog is created after the click, so the test waits until its camera option is on
        // screen.
        waitUntil("photo dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The content URI path starts with "/external/", mapped to the external storage directory;
        // the rest is the file's path there.
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The empty result intent is enough, because the app reads the picture from the output
        // file it chose.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitUntil("photo in grid", () -> grid.getAdapter().getCount() == before + 1);
    }
}
