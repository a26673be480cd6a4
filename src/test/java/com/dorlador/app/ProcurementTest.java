package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.salesac.work.ProcurementReportActivity;
import com.dorlador.app.module.salesac.work.ProcurementReportDetailsActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SubBrandProcurementActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 55: procurement records from the hub's menu: add one per sub-brand, view it, delete it. */
public class ProcurementTest extends InStoreSteps {

    private ListView subBrands(SubBrandProcurementActivity a, int count) {
        ListView list = a.findViewById(R.id.listView8);
        waitUntil("sub-brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private ProcurementReportActivity openToothpaste(SubBrandProcurementActivity subs) {
        subBrands(subs, 3).performItemClick(null, 0, 0);
        ProcurementReportActivity report = next(ProcurementReportActivity.class);
        ListView skus = report.findViewById(R.id.list);
        waitUntil("skus", () -> skus.getAdapter().getCount() == 2);
        return report;
    }

    @Test
    public void aRecordIsAddedViewedAndDeleted() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 19);
        next(ProcurementSalesListActivity.class).findViewById(R.id.toolbar_tv_commit).performClick();
        ProcurementReportActivity report = openToothpaste(next(SubBrandProcurementActivity.class));
        ListView skus = report.findViewById(R.id.list);
        type(skus, 1, R.id.edit_item_pos_sku_count, "12");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");

        openMenu(hub, 19);
        RecyclerView records = next(ProcurementSalesListActivity.class).findViewById(R.id.recySales);
        waitUntil("record", () -> records.getAdapter().getItemCount() >= 1);
        clickItem(records, 0);
        assertEquals("王芳", ((TextView) records.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_procurement_user_name)).getText().toString());
        subBrands(next(SubBrandProcurementActivity.class), 1).performItemClick(null, 0, 0);
        ListView saved = next(ProcurementReportDetailsActivity.class).findViewById(R.id.list);
        waitUntil("saved", () -> saved.getAdapter().getCount() == 1);
        assertEquals("12.0", typed(saved, 0, R.id.edit_item_pos_sku_count));
        assertFalse(row(saved, 0).findViewById(R.id.edit_item_pos_sku_count).isEnabled());

        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_procurement_delete).performClick();
        confirm();
        waitForToast("暂无数据");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size());
    }

    @Test
    public void aRecordWithoutQuantitiesIsRefused() {
        openHub("13800000002", "Colgate");
        ProcurementReportActivity report = openToothpaste(start(SubBrandProcurementActivity.class,
                new Intent().putExtra("storeId", "S003").putExtra("canEdit", true)));
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("请填写进货数量");
        assertFalse(report.isFinishing());
    }
}
