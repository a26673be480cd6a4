/*
 * Drives three brand-hub report menus, 45 for facings, 43 for shelves and 47 for gift usage. Each
 * test opens the hub, types a count into one row of a report screen, submits it, reopens the same
 * menu and checks that the value comes back. The helpers share a fixed order: rows waits for the
 * list, send types, commits, confirms and waits for the success toast, and subBrands waits for the
 * sub-brand list before a row is clicked.
 */
package com.dorlador.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import com.dorlador.app.module.salesac.work.*;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import org.junit.Test;

/** Facings, shelves and gift usage from the brand hub, read back on the next visit. */
public class ShelfReportsTest extends InStoreSteps {

    private ListView rows(Activity report, int count) {
        ListView list = report.findViewById(R.id.list);
        // Waits for the exact row count, so the row and field indexes used afterwards point into a
        // fully filled list rather than a partly loaded one.
        waitUntil("rows", () -> list.getAdapter().getCount() == count);
        return list;
    }

    /** Types a count into a row of a report screen and sends it. */
    private void send(Activity report, int count, int row, int field, String value) {
        // The typed value reaches the server only through the commit click and the confirm dialog
        // that follow; the test waits for the success toast before the screen is left.
        type(rows(report, count), row, field, value);
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");
    }

    private ListView subBrands(Activity a, int count, int doneRow) {
        ListView list = a.findViewById(R.id.listView8);
        // A doneRow of -1 skips the status check and waits only for the count. Otherwise the given
        // row must read 已提报, which is how the second visit proves the first submission was
        // recorded.
        waitUntil("status", () -> list.getAdapter().getCount() == count && (doneRow < 0
                || "已提报".equals(((TextView) row(list, doneRow).findViewById(R.id.status)).getText().toString())));
        return list;
    }

    @Test
    public void facingsAreSentAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 45);
        // The list has three sub-brands, and the click opens the first one's row report.
        subBrands(next(SubBrandRowActivity.class), 3, -1).performItemClick(null, 0, 0);
        send(next(SalesRowReportActivity.class), 2, 0, R.id.edit_item_pos_sku_count, "4");
        openMenu(hub, 45);
        subBrands(next(SubBrandRowActivity.class), 3, 0).performItemClick(null, 0, 0);
        // "4" was typed but "4.0" is expected, so after the round trip the count is shown as a
        // decimal number.
        assertEquals("4.0", typed(rows(next(SalesRowReportActivity.class), 2), 0, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void shelvesAreSentAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 43);
        // Row 2 is the last of three rows, and the fractional value 2.5 is accepted and read back
        // unchanged.
        send(next(SalesShelfReportActivity.class), 3, 2, R.id.edit_item_pos_sku_count, "2.5");
        openMenu(hub, 43);
        assertEquals("2.5", typed(rows(next(SalesShelfReportActivity.class), 3), 2, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void giftUsageIsSentAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 47);
        send(next(SalesGiftUseReportActivity.class), 2, 1, R.id.edit_item_gift_sku_count, "3");
        openMenu(hub, 47);
        // Gift usage is read back as "3.0" from the row it was typed into, which is the second of
        // two.
        assertEquals("3.0", typed(rows(next(SalesGiftUseReportActivity.class), 2), 1, R.id.edit_item_gift_sku_count));
    }

    @Test
    public void giftsPerSubBrandShowTheirStatusAndNeedGiftSkus() {
        openHub("13800000002", "Colgate");
        Intent store = new Intent().putExtra("storeId", "S003");
        subBrands(start(SubBrandGiftActivity.class, store), 2, -1).performItemClick(null, 1, 1);
        send(next(SalesGiftUseReportActivity.class), 1, 0, R.id.edit_item_gift_sku_count, "1");
        subBrands(start(SubBrandGiftActivity.class, store), 2, 1);

        // putExtra modifies the same store intent, so this start carries both storeId S003 and
        // subBrandId SB03. That sub-brand has no gift SKUs, so the screen toasts and leaves commit
        // disabled.
        Activity none = start(SalesGiftUseReportActivity.class, store.putExtra("subBrandId", "SB03"));
        waitForToast("SKU数据为空，请联系管理员");
        assertFalse(none.findViewById(R.id.toolbar_tv_commit).isEnabled());
    }
}
