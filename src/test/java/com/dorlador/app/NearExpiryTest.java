/*
 * Walks the near-expiry stock flow on the brand hub's menu 41 for account 13800000002 and brand
 * Colgate. A new record starts from the list screen's commit button, which leads through the
 * sub-brand list to the SKU editor; toothbrushes() picks the second sub-brand and returns the
 * editor's rows. A record made today reopens in the editor with what was saved, while an older one
 * opens in a details screen with no commit button. The editor refuses a row with a zero count, and
 * then a row that has a count but no date.
 */
package com.dorlador.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlador.app.module.sales.*;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/** Near-expiry stock from the hub's menu 41; today's record is edited again, older ones only viewed. */
public class NearExpiryTest extends InStoreSteps {

    /** Opens the toothbrush sub-brand and returns its SKU rows, a row added under the first SKU. */
    private RecyclerView toothbrushes(Activity subs) {
        // The sub-brand list holds three rows, and row 1 is the one opened.
        ListView list = subs.findViewById(R.id.listView8);
        waitUntil("sub-brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        RecyclerView rv = next(WillExpireSkuEditActivity.class).findViewById(R.id.recycle_view);
        // Rows may keep arriving; two are enough for row 0 and row 1 to exist when callers use
        // them.
        waitUntil("skus", () -> rv.getAdapter().getItemCount() >= 2);
        return rv;
    }

    /** Types a count; no view holds the focus, as after picking a date. */
    private void typeCount(RecyclerView rv, String value) {
        // Row 1 is the row that the add link on row 0 inserts, so this must come after that click.
        EditText count = (EditText) child(rv, 1, R.id.edit_will_expire_sku_count);
        count.setText(value);
    }

    /**
     * Takes the editor activity from the list's context, so callers only need to keep the
     * RecyclerView.
     */
    private void commit(RecyclerView rv) {
        ((Activity) rv.getContext()).findViewById(R.id.toolbar_tv_commit).performClick();
    }

    @Test
    public void todaysRecordIsAddedAndEditedAgain() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 41);
        // On the list screen the commit button starts a new record; it does not submit anything.
        next(WillExpireListActivity.class).findViewById(R.id.toolbar_tv_commit).performClick();
        RecyclerView rv = toothbrushes(next(WillExpireSubBrandActivity.class));
        // The add link on the first SKU inserts an editable row at position 1.
        child(rv, 0, R.id.txt_will_expire_add).performClick();
        typeCount(rv, "5");
        // Tapping the date field opens a popup picker; the second child of its first child is
        // clicked, and the later check expects that choice to be today.
        child(rv, 1, R.id.edit_will_expire_date).performClick();
        ViewGroup picker = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        // Today's date in the editor's yyyy.MM.dd form is kept to compare with the reopened row.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        commit(rv);
        waitForToast("提交成功");

        openMenu(hub, 41);
        RecyclerView list = next(WillExpireListActivity.class).findViewById(R.id.recycle_view);
        waitUntil("records", () -> list.getAdapter().getItemCount() >= 2);
        // The newest record, first in the list, counts one SKU row.
        assertEquals("1", shown(list, 0, R.id.txt_will_expire_sku_count));
        tap(list, 0);
        RecyclerView again = toothbrushes(next(WillExpireSubBrandActivity.class));
        // Three rows again: the saved row still sits under the first SKU.
        assertEquals(3, again.getAdapter().getItemCount());
        // The typed 5 comes back formatted as the decimal 5.0.
        assertEquals("5.0", shown(again, 1, R.id.edit_will_expire_sku_count));
        assertEquals(today, shown(again, 1, R.id.edit_will_expire_date));
    }

    @Test
    public void anOlderRecordOpensReadOnly() {
        openMenu(openHub("13800000002", "Colgate"), 41);
        RecyclerView list = next(WillExpireListActivity.class).findViewById(R.id.recycle_view);
        waitUntil("records", () -> list.getAdapter().getItemCount() >= 1);
        tap(list, 0);
        WillExpireSkuDetailsActivity details = next(WillExpireSkuDetailsActivity.class);
        // The commit button is made invisible, so an older record can only be viewed.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.toolbar_tv_commit).getVisibility());
        RecyclerView skus = details.findViewById(R.id.recycle_view);
        waitUntil("skus", () -> skus.getAdapter().getItemCount() >= 5);
        // The third SKU holds a nested list of its saved rows, and here it has one with count 6.0.
        ListView saved = (ListView) child(skus, 2, R.id.item_list_view);
        assertEquals(1, saved.getAdapter().getCount());
        assertEquals("6.0", shown(row(saved, 0), R.id.txt_will_expire_sku_count));
    }

    @Test
    public void aRowNeedsACountAndThenAnExpiryDate() {
        openHub("13800000002", "Colgate");
        // The hub openHub returns is not used; the sub-brand screen is started directly with store
        // id S003.
        RecyclerView rv = toothbrushes(start(WillExpireSubBrandActivity.class, new Intent().putExtra("storeId", "S003")));
        child(rv, 0, R.id.txt_will_expire_add).performClick();
        // A zero count is refused before the date is looked at; a count of 2 passes that check, so
        // the missing date is reported next.
        typeCount(rv, "0");
        commit(rv);
        assertEquals("数量不可为零", latestToast());
        typeCount(rv, "2");
        commit(rv);
        assertEquals("请选择到期日期", latestToast());
    }
}
