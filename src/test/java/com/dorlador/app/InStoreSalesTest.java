package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.salesac.work.SalesReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 43-46: daily, total, weekly and POS sales reports from the brand hub. */
public class InStoreSalesTest extends ServerTestBase {

    @Test
    public void dailySalesAreSentAndReadBack() {
        SubBrandSalesActivity subs = subBrands(5);
        clickItem(subs.findViewById(R.id.recycler_view_brand), 0);
        SalesReportActivity report = next(SalesReportActivity.class);
        ListView list = report.findViewById(R.id.list);
        waitUntil("sku rows", () -> list.getAdapter().getCount() == 2);
        type(list, 0, R.id.edit_sku_count, "3");
        assertEquals("38.7", text(report, R.id.txt_total));
        report.findViewById(R.id.toolbar_tv_commit).performClick();
        confirm();
        waitForToast(report.getString(R.string.submit_success));

        subs = subBrands(5);
        assertEquals("已提报", rowText(subs, 0, R.id.txt_sub_brand_status));
        clickItem(subs.findViewById(R.id.recycler_view_brand), 0);
        report = next(SalesReportActivity.class);
        SalesReportActivity r = report;
        waitUntil("saved total", () -> "38.7".equals(text(r, R.id.txt_total)));
    }

    private SubBrandSalesActivity subBrands(int menuId) {
        openMenu(openHub("13800000001", "Colgate"), menuId);
        SubBrandSalesActivity a = next(SubBrandSalesActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view_brand);
        waitUntil("sub-brands", () -> rv.getAdapter().getItemCount() >= 3);
        return a;
    }

    /** The text of a view in a laid-out row of the screen's list. */
    private String rowText(android.app.Activity a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recycler_view_brand);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return ((android.widget.TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** Touches the row's field (as a finger would, which lets the adapter recalculate) and types the text. */
    private void type(ListView list, int row, int id, String s) {
        View v = list.getAdapter().getView(row, null, list);
        EditText e = v.findViewById(id);
        e.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        e.setText(s);
        waitUntil("recalculated", () -> true);
    }

    private void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
