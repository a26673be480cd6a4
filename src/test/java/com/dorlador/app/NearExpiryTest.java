package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.sales.WillExpireListActivity;
import com.dorlador.app.module.sales.WillExpireSkuDetailsActivity;
import com.dorlador.app.module.sales.WillExpireSkuEditActivity;
import com.dorlador.app.module.sales.WillExpireSubBrandActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 54: near-expiry stock from the hub's menu; today's record is edited, older ones are only viewed. */
public class NearExpiryTest extends InStoreSteps {

    private WillExpireSkuEditActivity openToothbrushes(WillExpireSubBrandActivity subs) {
        ListView list = subs.findViewById(R.id.listView8);
        waitUntil("sub-brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        WillExpireSkuEditActivity edit = next(WillExpireSkuEditActivity.class);
        RecyclerView rv = edit.findViewById(R.id.recycle_view);
        waitUntil("skus", () -> rv.getAdapter().getItemCount() >= 2);
        return edit;
    }

    /** Types the count into a row; the field keeps the focus, as after a finger on it (Robolectric tracks it apart). */
    private void typeCount(RecyclerView rv, int position, String value) {
        EditText count = (EditText) child(rv, position, R.id.edit_will_expire_sku_count);
        count.setText(value);
        shadowOf((Activity) rv.getContext()).setCurrentFocus(count);
    }

    private void pickDate(RecyclerView rv, int position) {
        View date = child(rv, position, R.id.edit_will_expire_date);
        date.performClick();
        ViewGroup bar = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        bar.getChildAt(1).performClick();
    }

    @Test
    public void todaysRecordIsAddedAndEditedAgain() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 41);
        WillExpireListActivity records = next(WillExpireListActivity.class);
        records.findViewById(R.id.toolbar_tv_commit).performClick();
        WillExpireSkuEditActivity edit = openToothbrushes(next(WillExpireSubBrandActivity.class));
        RecyclerView rv = edit.findViewById(R.id.recycle_view);
        child(rv, 0, R.id.txt_will_expire_add).performClick();
        typeCount(rv, 1, "5");
        pickDate(rv, 1);
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today, ((TextView) child(rv, 1, R.id.edit_will_expire_date)).getText().toString());
        edit.findViewById(R.id.toolbar_tv_commit).performClick();
        waitForToast("提交成功");

        openMenu(hub, 41);
        RecyclerView list = next(WillExpireListActivity.class).findViewById(R.id.recycle_view);
        waitUntil("records", () -> list.getAdapter().getItemCount() >= 2);
        assertEquals("1", ((TextView) child(list, 0, R.id.txt_will_expire_sku_count)).getText().toString());
        tap(list, 0);
        RecyclerView again = openToothbrushes(next(WillExpireSubBrandActivity.class)).findViewById(R.id.recycle_view);
        assertEquals(3, again.getAdapter().getItemCount());
        assertEquals("5.0", ((TextView) child(again, 1, R.id.edit_will_expire_sku_count)).getText().toString());
        assertEquals(today, ((TextView) child(again, 1, R.id.edit_will_expire_date)).getText().toString());
    }

    @Test
    public void anOlderRecordOpensReadOnly() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 41);
        RecyclerView list = next(WillExpireListActivity.class).findViewById(R.id.recycle_view);
        waitUntil("records", () -> list.getAdapter().getItemCount() >= 1);
        tap(list, 0);
        WillExpireSkuDetailsActivity details = next(WillExpireSkuDetailsActivity.class);
        assertEquals(View.INVISIBLE, details.findViewById(R.id.toolbar_tv_commit).getVisibility());
        RecyclerView skus = details.findViewById(R.id.recycle_view);
        waitUntil("skus", () -> skus.getAdapter().getItemCount() >= 5);
        ListView saved = (ListView) child(skus, 2, R.id.item_list_view);
        assertEquals(1, saved.getAdapter().getCount());
        View entry = saved.getAdapter().getView(0, null, saved);
        assertEquals("6.0", ((TextView) entry.findViewById(R.id.txt_will_expire_sku_count)).getText().toString());
    }

    @Test
    public void aRowNeedsACountAndThenAnExpiryDate() {
        openHub("13800000002", "Colgate");
        WillExpireSkuEditActivity edit = openToothbrushes(start(WillExpireSubBrandActivity.class,
                new Intent().putExtra("storeId", "S003").putExtra("canEdit", true)));
        RecyclerView rv = edit.findViewById(R.id.recycle_view);
        child(rv, 0, R.id.txt_will_expire_add).performClick();
        typeCount(rv, 1, "0");
        edit.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("数量不可为零", latestToast());
        typeCount(rv, 1, "2");
        edit.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请选择到期日期", latestToast());
        assertFalse(edit.isFinishing());
    }
}
