package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.module.salesac.work.SalesPosReportActivity;
import com.dorlador.app.module.salesac.work.SalesPosReportHGActivity;
import com.dorlador.app.module.salesac.work.SalesReportActivity;
import com.dorlador.app.module.salesac.work.SalesTotalReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.salesac.work.SubBrandWeeklySalesActivity;
import com.dorlador.app.module.salesac.work.WeeklySalesReportActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;

/** Jobs 43-46: daily, total, weekly and POS sales reports from the brand hub, and the checks they make. */
public class InStoreSalesTest extends ServerTestBase {

    @Test
    public void dailySalesAreSentAndReadBack() {
        SalesReportActivity report = openRow(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_sku_count, "3");
        assertEquals("38.7", text(report, R.id.txt_total));
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        SalesReportActivity again = openRow(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        waitUntil("saved total", () -> "38.7".equals(text(again, R.id.txt_total)));
    }

    @Test
    public void dailyTotalIsSentAndReadBack() {
        SalesTotalReportActivity report = openRow(74, SubBrandSalesActivity.class, SalesTotalReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 1, R.id.edit_sku_total, "50");
        assertEquals("50.0", text(report, R.id.txt_total));
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        SalesTotalReportActivity again = openRow(74, SubBrandSalesActivity.class, SalesTotalReportActivity.class);
        waitUntil("saved total", () -> "50.0".equals(text(again, R.id.txt_total)));
    }

    @Test
    public void weeklySalesAreSentForTheCurrentWeekAndReadBack() {
        WeeklySalesReportActivity report = openRow(69, SubBrandWeeklySalesActivity.class, WeeklySalesReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        assertTrue(text(report, R.id.txt_sales_data_date).startsWith(monday.toString().replace('-', '/')));
        type(list, 1, R.id.edit_sku_count, "2");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        WeeklySalesReportActivity again = openRow(69, SubBrandWeeklySalesActivity.class, WeeklySalesReportActivity.class);
        waitUntil("saved total", () -> "31.0".equals(text(again, R.id.txt_total)));
    }

    @Test
    public void posTotalWithPhotoAndSubBrandFiguresAreSentAndReadBack() throws Exception {
        SubBrandPosActivity pos = subBrands(29, SubBrandPosActivity.class);
        ((EditText) pos.findViewById(R.id.edit_pos_total_money)).setText("1234.5");
        takePhoto(pos);
        pos.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");

        clickItem(pos.findViewById(R.id.recycler_view_brand), 0);
        SalesPosReportActivity report = next(SalesPosReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_item_pos_sku_count, "2");
        type(list, 0, R.id.edit_item_pos_sku_total, "25.8");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        SubBrandPosActivity again = subBrands(29, SubBrandPosActivity.class);
        assertEquals("已提报", rowText(again, 0, R.id.txt_sub_brand_status));
        GridView grid = again.findViewById(R.id.grid_view);
        waitUntil("saved total and photo", () -> text(again, R.id.edit_pos_total_money).startsWith("1234.5")
                && grid.getAdapter().getCount() == 2);
    }

    @Test
    public void hanGaoPosFiguresIncludeTheGroupAmount() {
        SalesPosReportHGActivity report = openRow("HanGao", 61, SubBrandPosActivity.class, SalesPosReportHGActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_item_pos_sku_total, "20");
        type(list, 0, R.id.edit_item_pos_sku_group, "8.5");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        SalesPosReportHGActivity again = openRow("HanGao", 61, SubBrandPosActivity.class, SalesPosReportHGActivity.class);
        ListView rows = again.findViewById(R.id.list);
        waitUntil("saved rows", () -> rows.getAdapter().getCount() == 2);
        assertEquals("8.5", ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.edit_item_pos_sku_group)).getText().toString());
        assertEquals("20.0", text(again, R.id.txt_pos_total));
    }

    @Test
    public void aTotalOverTheDailyMaximumWarnsAndBadNumbersCountAsNothing() {
        SalesReportActivity report = openRow(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_sku_count, "abc");
        assertEquals("0.0", text(report, R.id.txt_total));
        type(list, 0, R.id.edit_sku_count, "10000");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此门店日总销售额已超过 100000.0 元，请确认是否继续提交？", shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(report.isFinishing());
    }

    @Test
    public void sendingAsksFirstOnMobileDataAndDoesNothingOffline() {
        SalesReportActivity report = openRow(5, SubBrandSalesActivity.class, SalesReportActivity.class);
        network(ConnectivityManager.TYPE_MOBILE);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(report.getString(R.string.confirm_tip), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        network(-1);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == ask);
    }

    @Test
    public void posNeedsAStoreAndATotal() {
        SubBrandPosActivity pos = subBrands(29, SubBrandPosActivity.class);
        pos.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("门店pos总金额不能为空", latestToast());

        openMenu(hub, 60);
        SubBrandPosActivity noStore = next(SubBrandPosActivity.class);
        assertEquals(View.VISIBLE, noStore.findViewById(R.id.layout_select_store).getVisibility());
        ((EditText) noStore.findViewById(R.id.edit_pos_total_money)).setText("10");
        noStore.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请先选择门店", latestToast());
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T subBrands(int menuId, Class<T> cls) {
        return subBrands("Colgate", menuId, cls);
    }

    private WorkBenchBrandDetailsActivity hub;

    /** Taps the menu on the brand's hub (signing in and opening the hub the first time), waits for the sub-brands. */
    private <T extends Activity> T subBrands(String brand, int menuId, Class<T> cls) {
        if (hub == null) {
            hub = openHub("13800000001", brand);
        }
        openMenu(hub, menuId);
        T a = next(cls);
        RecyclerView rv = a.findViewById(R.id.recycler_view_brand);
        waitUntil("sub-brands", () -> rv.getAdapter().getItemCount() >= 3);
        return a;
    }

    private <T extends Activity> T openRow(int menuId, Class<? extends Activity> list, Class<T> report) {
        return openRow("Colgate", menuId, list, report);
    }

    /** Opens the hub's menu, and the report of its first sub-brand. */
    private <T extends Activity> T openRow(String brand, int menuId, Class<? extends Activity> list, Class<T> report) {
        clickItem(subBrands(brand, menuId, list).findViewById(R.id.recycler_view_brand), 0);
        return next(report);
    }

    /** The text of a view in a laid-out row of the screen's list. */
    private String rowText(Activity a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recycler_view_brand);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** Touches the row's field (as a finger would, which lets the adapter recalculate) and types the text. */
    private void type(ListView list, int row, int id, String s) {
        EditText e = list.getAdapter().getView(row, null, list).findViewById(id);
        e.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        e.setText(s);
        waitUntil("recalculated", () -> true);
    }

    private void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("dialog answered", () -> true);
    }

    /** Sets the active network: a ConnectivityManager type, or -1 for none. */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps the empty photo slot, takes a picture with the camera and waits until the grid shows it. */
    private void takePhoto(Activity a) throws Exception {
        GridView grid = a.findViewById(R.id.grid_view);
        int before = grid.getAdapter().getCount();
        grid.performItemClick(null, before - 1, before - 1);
        waitUntil("photo dialog", () -> TakePhotoDialog.tv_photo != null && TakePhotoDialog.tv_photo.isShown());
        TakePhotoDialog.tv_photo.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        android.net.Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new android.content.Intent());
        waitUntil("photo in grid", () -> grid.getAdapter().getCount() == before + 1);
    }
}
