package com.dorlador.app;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.module.salesac.work.SalesRowReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 51-53: facings, shelves and gift usage, reported from the brand hub and read back on the next visit. */
public class ShelfReportsTest extends ServerTestBase {

    /** The row view a list shows at a position (typing into its fields edits the row's model). */
    private View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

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
        ((EditText) row(skus, 0).findViewById(R.id.edit_item_pos_sku_count)).setText("4");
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
        assertEquals("4.0", ((EditText) row(back, 0).findViewById(R.id.edit_item_pos_sku_count)).getText().toString());
    }
}
