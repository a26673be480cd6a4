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

/** Job 55: procurement from the hub's menu 19: a record per sub-brand is added, viewed and deleted. */
public class ProcurementTest extends InStoreSteps {

    private ListView rows(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Opens the toothpaste sub-brand and sends its quantities after typing the given one into the second SKU. */
    private Activity sendToothpaste(Activity subs, String quantity) {
        rows(subs, R.id.listView8, 3).performItemClick(null, 0, 0);
        Activity report = next(ProcurementReportActivity.class);
        if (quantity != null) {
            type(rows(report, R.id.list, 2), 1, R.id.edit_item_pos_sku_count, quantity);
        }
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        return report;
    }

    @Test
    public void aRecordIsAddedViewedAndDeleted() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 19);
        next(ProcurementSalesListActivity.class).findViewById(R.id.toolbar_tv_commit).performClick();
        sendToothpaste(next(SubBrandProcurementActivity.class), "12");
        waitForToast("提交成功");

        openMenu(hub, 19);
        RecyclerView records = next(ProcurementSalesListActivity.class).findViewById(R.id.recySales);
        waitUntil("record", () -> records.getAdapter().getItemCount() >= 1);
        assertEquals("王芳", shown(records, 0, R.id.tv_procurement_user_name));
        clickItem(records, 0);
        rows(next(SubBrandProcurementActivity.class), R.id.listView8, 1).performItemClick(null, 0, 0);
        ListView saved = rows(next(ProcurementReportDetailsActivity.class), R.id.list, 1);
        assertEquals("12.0", typed(saved, 0, R.id.edit_item_pos_sku_count));
        assertFalse(row(saved, 0).findViewById(R.id.edit_item_pos_sku_count).isEnabled());

        child(records, 0, R.id.btn_procurement_delete).performClick();
        confirm();
        waitForToast("暂无数据");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size());
    }

    @Test
    public void aRecordWithoutQuantitiesIsRefused() {
        openHub("13800000002", "Colgate");
        Activity report = sendToothpaste(start(SubBrandProcurementActivity.class, new Intent().putExtra("storeId", "S003")), null);
        waitForToast("请填写进货数量");
        assertFalse(report.isFinishing());
    }
}
