package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.module.salesac.work.SalesGiftUseReportActivity;
import com.dorlador.app.module.salesac.work.SalesRowReportActivity;
import com.dorlador.app.module.salesac.work.SalesShelfReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandGiftActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;

/** Jobs 51-53: facings, shelves and gift usage, reported from the brand hub and read back on the next visit. */
public class ShelfReportsTest extends InStoreSteps {

    @Test
    public void facingsAreSentAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 45);
        SubBrandRowActivity subs = next(SubBrandRowActivity.class);
        ListView list = subs.findViewById(R.id.listView8);
        waitUntil("sub-brands", () -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        SalesRowReportActivity report = next(SalesRowReportActivity.class);
        ListView skus = report.findViewById(R.id.list);
        waitUntil("skus", () -> skus.getAdapter().getCount() == 2);
        type(skus, 0, R.id.edit_item_pos_sku_count, "4");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");

        openMenu(hub, 45);
        ListView again = next(SubBrandRowActivity.class).findViewById(R.id.listView8);
        waitUntil("status", () -> again.getAdapter().getCount() == 3
                && "已提报".equals(((TextView) row(again, 0).findViewById(R.id.status)).getText().toString()));
        again.performItemClick(null, 0, 0);
        ListView back = next(SalesRowReportActivity.class).findViewById(R.id.list);
        waitUntil("saved count", () -> back.getAdapter().getCount() == 2);
        assertEquals("4.0", typed(back, 0, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void shelvesAreSentAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 43);
        SalesShelfReportActivity report = next(SalesShelfReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sub-brands", () -> list.getAdapter().getCount() == 3);
        type(list, 2, R.id.edit_item_pos_sku_count, "2.5");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");
        assertTrue(report.isFinishing());

        openMenu(hub, 43);
        ListView back = next(SalesShelfReportActivity.class).findViewById(R.id.list);
        waitUntil("saved count", () -> back.getAdapter().getCount() == 3);
        assertEquals("2.5", typed(back, 2, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void aNegativeCountIsRefusedAndTheScreenStays() {
        openHub("13800000002", "Colgate");
        SalesShelfReportActivity report = start(SalesShelfReportActivity.class, new Intent().putExtra("storeId", "S003"));
        ListView list = report.findViewById(R.id.list);
        waitUntil("sub-brands", () -> list.getAdapter().getCount() == 3);
        type(list, 0, R.id.edit_item_pos_sku_count, "-1");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("数量不能为负数");
        assertFalse(report.isFinishing());
    }

    @Test
    public void giftUsageIsSentAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 47);
        SalesGiftUseReportActivity report = next(SalesGiftUseReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("gifts", () -> list.getAdapter().getCount() == 2);
        type(list, 1, R.id.edit_item_gift_sku_count, "3");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");

        openMenu(hub, 47);
        ListView back = next(SalesGiftUseReportActivity.class).findViewById(R.id.list);
        waitUntil("saved count", () -> back.getAdapter().getCount() == 2);
        assertEquals("3.0", typed(back, 1, R.id.edit_item_gift_sku_count));
    }

    @Test
    public void giftsPerSubBrandShowTheirStatusAndASubBrandWithoutGiftsCannotBeSent() {
        openHub("13800000002", "Colgate");
        SubBrandGiftActivity subs = start(SubBrandGiftActivity.class, new Intent().putExtra("storeId", "S003"));
        ListView list = subs.findViewById(R.id.listView8);
        waitUntil("sub-brands with gifts", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        SalesGiftUseReportActivity report = next(SalesGiftUseReportActivity.class);
        ListView gifts = report.findViewById(R.id.list);
        waitUntil("gift", () -> gifts.getAdapter().getCount() == 1);
        type(gifts, 0, R.id.edit_item_gift_sku_count, "1");
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast("提交成功");
        ListView again = start(SubBrandGiftActivity.class, new Intent().putExtra("storeId", "S003")).findViewById(R.id.listView8);
        waitUntil("status", () -> again.getAdapter().getCount() == 2
                && "已提报".equals(((TextView) row(again, 1).findViewById(R.id.status)).getText().toString()));
        assertEquals("未提报", ((TextView) row(again, 0).findViewById(R.id.status)).getText().toString());

        SalesGiftUseReportActivity none = start(SalesGiftUseReportActivity.class,
                new Intent().putExtra("storeId", "S003").putExtra("subBrandId", "SB03"));
        waitForToast("SKU数据为空，请联系管理员");
        assertFalse(none.findViewById(R.id.toolbar_tv_commit).isEnabled());
    }
}
