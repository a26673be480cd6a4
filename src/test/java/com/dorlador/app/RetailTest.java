/*
 * Checks the distribution screens against the test server. In the first test a promoter opens the
 * sub-brand list from the hub, adds a SKU through the brand and SKU pickers, and sees the totals
 * grow. In the second, without a working store the screen refuses to commit until a store is
 * picked and its result handed back. shownFor polls the adapter data and the total text together,
 * so both come from the same load.
 */
package com.dorlador.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.salesac.model.RetailSubBrandModel;
import com.dorlador.app.module.salesac.work.*;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import java.util.*;
import org.junit.Test;

/** Distribution (the SKUs a store carries), from the hub's menus 64 (working store) and 66 (a store picked). */
public class RetailTest extends InStoreSteps {

    /** Waits for the SKU total and returns the sub-brands shown. */
    private List<String> shownFor(Activity a, String total, int count) {
        List<String> names = new ArrayList<>();
        waitUntil("distribution", () -> {
            // Cleared on each poll so the list holds only the last look at the adapter data.
            names.clear();
            RecyclerView rv = a.findViewById(R.id.recycler_view_sub_brand);
            for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                // Only sub-brand rows count; other entries in the adapter are skipped.
                if (o instanceof RetailSubBrandModel) {
                    names.add(((RetailSubBrandModel) o).subBrandName);
                }
            }
            return text(a, R.id.txt_retail_sku_total).equals(total) && names.size() == count;
        });
        return names;
    }

    @Test
    public void aTickedSkuIsSavedAndShownForTheStore() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 64);
        Activity retail = next(SubBrandRetailActivity.class);
        // 3 SKUs across 2 sub-brands before the save, and 4 across 3 after one more SKU is ticked.
        shownFor(retail, "总计SKU  3", 2);
        retail.findViewById(R.id.toolbar_tv_commit).performClick();
        clickItem(items(next(RetailSelectBrandActivity.class), R.id.recycler_view_brand, 3), 0);
        Activity skus = next(RetailSelectSkuActivity.class);
        clickItem(items(skus, R.id.recycler_view_sku, 2), 0);
        skus.findViewById(R.id.toolbar_tv_commit).performClick();
        waitForToast("数据提交成功");
        assertEquals(Activity.RESULT_OK, shadowOf(skus).getResultCode());

        openMenu(hub, 64);
        // The newly added sub-brand is listed first.
        assertEquals("牙膏", shownFor(next(SubBrandRetailActivity.class), "总计SKU  4", 3).get(0));
    }

    @Test
    public void withoutAWorkingStoreAStoreIsPickedFirst() {
        openMenu(openHub("13800000002", "Colgate"), 66);
        Activity retail = next(SubBrandRetailActivity.class);
        retail.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请先选择门店", latestToast());
        retail.findViewById(R.id.txt_retail_select_store).performClick();
        Activity picker = next(StoreListSelectActivity.class);
        clickItem(items(picker, R.id.recycler_store_select, 1), 0);
        // The picker's result is handed back by hand, since the test builds its screens itself.
        shadowOf(retail).receiveResult(new Intent(retail, StoreListSelectActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shownFor(retail, "总计SKU  3", 2);
        assertEquals("家乐福望京店", text(retail, R.id.txt_retail_select_store));
    }
}
