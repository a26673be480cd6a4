/*
 * Covers two store-list behaviours: the search box filters the loaded stores and toasts when
 * nothing matches. A list opened from sign-in with exactly one store picks it and opens the hub.
 * The picked store is checked through the StoreId shared preference.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;

import zilla.libcore.file.SharedPreferenceService;

/** Beyond BrandHubTest: searching the store list, and the automatic pick of a lone store after sign-in. */
public class StoreListTest extends ServerTestBase {

    @Test
    public void searchNarrowsTheListAndANoMatchToasts() {
        openMenu(openHub("13800000001", "Colgate"), 21);
        StoreListActivity stores = next(StoreListActivity.class);
        RecyclerView rv = stores.findViewById(R.id.recycler_store_select);
        // Waits for both of the account's stores before searching, so the filter is applied to a
        // full list.
        waitUntil("both stores", () -> rv.getAdapter().getItemCount() == 2);
        EditText search = stores.findViewById(R.id.searchContent);
        search.setText("物美");
        waitUntil("one match", () -> rv.getAdapter().getItemCount() == 1);
        // The adapter's data list holds only the filtered stores, so index 0 is the single match,
        // S002.
        StoreModel match = (StoreModel) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        assertEquals("S002", match.getStoreId());
        // The automatic pick of a lone store does not apply to a search result; the list stays
        // open.
        assertFalse("a lone search result is not picked", stores.isFinishing());
        search.setText("没有这家店");
        waitForToast("暂无数据，请更换查询条件");
    }

    @Test
    public void aLoneStoreAfterSignInIsPickedAndTheHubOpens() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        // Clears the store chosen while opening the hub, so the later assertion shows that this
        // screen picked S003 itself.
        SharedPreferenceService.getInstance().put("StoreId", "");
        // fromLogin and hasCore make the list behave as if opened after sign-in; the brand model
        // is copied from the hub's own intent.
        Intent fromLogin = new Intent(app, StoreListActivity.class).putExtra("fromLogin", true).putExtra("hasCore", true)
                .putExtra("workBenchBrandModel", hub.getIntent().getSerializableExtra("workBenchBrandModel"));
        StoreListActivity stores = start(StoreListActivity.class, fromLogin);
        next(WorkBenchBrandDetailsActivity.class);
        // The single store S003 was saved as StoreId before the hub opened, and the store list
        // then finishes.
        assertEquals("S003", SharedPreferenceService.getInstance().get("StoreId", ""));
        waitUntil("store list closes", stores::isFinishing);
    }
}
