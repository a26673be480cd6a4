/*
 * Checks procurement records on the hub's menu 19 for account 13800000002 and brand Colgate.
 * sendSubBrand() opens a sub-brand from the three-row list, can type a quantity into the second
 * SKU, then commits and confirms. The first test uses it twice to make two records, views the
 * older one read-only and deletes it. The other tests start the sub-brand screen directly with
 * store S003 to check that a report without quantities stays open, and that a typed count keeps
 * two decimals.
 */
package com.dorlador.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.salesac.work.*;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Procurement from the hub's menu 19: a record per sub-brand is added, viewed and deleted. */
public class ProcurementTest extends InStoreSteps {

    private ListView rows(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        // The count must match exactly, so a missing or an extra row keeps the wait from ending.
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Opens the sub-brand at the given row and sends its quantities after typing the given one into the second SKU. */
    private Activity sendSubBrand(Activity subs, int subBrand, String quantity) {
        rows(subs, R.id.listView8, 3).performItemClick(null, subBrand, subBrand);
        Activity report = next(ProcurementReportActivity.class);
        // With a null quantity every SKU stays empty, which the report refuses.
        if (quantity != null) {
            type(rows(report, R.id.list, 2), 1, R.id.edit_item_pos_sku_count, quantity);
        }
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        // Commit asks for confirmation before it sends.
        confirm();
        return report;
    }

    @Test
    public void aRecordIsAddedViewedAndDeleted() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 19);
        next(ProcurementSalesListActivity.class).findViewById(R.id.toolbar_tv_commit).performClick();
        Activity subs = next(SubBrandProcurementActivity.class);
        sendSubBrand(subs, 0, "12");
        waitForToast("提交成功");
        // Clearing the toasts keeps the next wait from matching the first record's success toast.
        ShadowToast.reset();
        Thread.sleep(1000); // the app tells records apart by their PostDate, to the second
        sendSubBrand(subs, 1, "3");
        waitForToast("提交成功");

        openMenu(hub, 19);
        RecyclerView records = next(ProcurementSalesListActivity.class).findViewById(R.id.recySales);
        waitUntil("records", () -> records.getAdapter().getItemCount() == 2);
        // Each record shows the name of the user who entered it.
        assertEquals("王芳", shown(records, 1, R.id.tv_procurement_user_name));
        clickItem(records, 1); // the older record lists its own sub-brand only
        // The record lists one sub-brand, whose one saved SKU shows the typed 12 as 12.0 in a
        // disabled field.
        rows(next(SubBrandProcurementActivity.class), R.id.listView8, 1).performItemClick(null, 0, 0);
        ListView saved = rows(next(ProcurementReportDetailsActivity.class), R.id.list, 1);
        assertEquals("12.0", typed(saved, 0, R.id.edit_item_pos_sku_count));
        assertFalse(row(saved, 0).findViewById(R.id.edit_item_pos_sku_count).isEnabled());

        // Deleting the same row also asks for confirmation; afterwards the adapter holds one
        // record.
        child(records, 1, R.id.btn_procurement_delete).performClick();
        confirm();
        waitForToast("删除成功");
        waitUntil("one record left", () -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
    }

    @Test
    public void aRecordWithoutQuantitiesIsRefused() {
        openHub("13800000002", "Colgate");
        // Sub-brand row 0 is sent with no quantity; the refusal toast appears and the report
        // screen stays open.
        Activity report = sendSubBrand(start(SubBrandProcurementActivity.class, new Intent().putExtra("storeId", "S003")), 0, null);
        waitForToast("请填写进货数量");
        assertFalse(report.isFinishing());
    }

    @Test
    public void aCountTypedWithMoreDecimalsKeepsTwo() {
        openHub("13800000002", "Colgate");
        rows(start(SubBrandProcurementActivity.class, new Intent().putExtra("storeId", "S003")), R.id.listView8, 3).performItemClick(null, 0, 0);
        ListView skus = rows(next(ProcurementReportActivity.class), R.id.list, 2);
        type(skus, 1, R.id.edit_item_pos_sku_count, "1.2345");
        // The field keeps two decimals, so the typed 1.2345 shows as 1.23.
        assertEquals("1.23", typed(skus, 1, R.id.edit_item_pos_sku_count));
    }
}
