package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.salesac.model.RetailSubBrandModel;
import com.dorlador.app.module.salesac.work.RetailSelectBrandActivity;
import com.dorlador.app.module.salesac.work.RetailSelectSkuActivity;
import com.dorlador.app.module.salesac.work.SubBrandRetailActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 56: distribution (which SKUs a store carries), from the hub's menus 64 (working store) and 66 (store picked). */
public class RetailTest extends ServerTestBase {

    private static List<String> subBrands(SubBrandRetailActivity a) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.recycler_view_sub_brand);
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (o instanceof RetailSubBrandModel) {
                names.add(((RetailSubBrandModel) o).subBrandName);
            }
        }
        return names;
    }

    private void waitFor(SubBrandRetailActivity a, String total, int subBrands) {
        waitUntil("distribution", () -> text(a, R.id.txt_retail_sku_total).equals(total) && subBrands(a).size() == subBrands);
    }

    @Test
    public void aTickedSkuIsSavedAndShownForTheStore() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 64);
        SubBrandRetailActivity retail = next(SubBrandRetailActivity.class);
        waitFor(retail, "总计SKU  3", 2);
        retail.findViewById(R.id.toolbar_tv_commit).performClick();
        RecyclerView brands = next(RetailSelectBrandActivity.class).findViewById(R.id.recycler_view_brand);
        waitUntil("sub-brands", () -> ((BaseQuickAdapter<?, ?>) brands.getAdapter()).getData().size() == 3);
        clickItem(brands, 0);
        RetailSelectSkuActivity skus = next(RetailSelectSkuActivity.class);
        RecyclerView list = skus.findViewById(R.id.recycler_view_sku);
        waitUntil("skus", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        clickItem(list, 0);
        skus.findViewById(R.id.toolbar_tv_commit).performClick();
        waitForToast("数据提交成功");
        assertEquals(Activity.RESULT_OK, shadowOf(skus).getResultCode());

        openMenu(hub, 64);
        SubBrandRetailActivity again = next(SubBrandRetailActivity.class);
        waitFor(again, "总计SKU  4", 3);
        assertEquals("牙膏", subBrands(again).get(0));
    }

    @Test
    public void withoutAWorkingStoreAStoreMustBePickedFirst() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 66);
        SubBrandRetailActivity retail = next(SubBrandRetailActivity.class);
        retail.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请先选择门店", latestToast());
        retail.findViewById(R.id.txt_retail_select_store).performClick();
        StoreListSelectActivity picker = next(StoreListSelectActivity.class);
        RecyclerView stores = picker.findViewById(R.id.recycler_store_select);
        waitUntil("stores", () -> ((BaseQuickAdapter<?, ?>) stores.getAdapter()).getData().size() > 0);
        clickItem(stores, 0);
        shadowOf(retail).receiveResult(new Intent(retail, StoreListSelectActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(retail, "总计SKU  3", 2);
        assertEquals("家乐福望京店", text(retail, R.id.txt_retail_select_store));
    }
}
