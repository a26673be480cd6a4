package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.dudaoac.SalesCommitActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;

/** Job 57: single-item sales by unique code, from the hub's menu 16; a sale is read back and edited. */
public class SingleSalesTest extends InStoreSteps {

    /** The row's SKU field, which the row posts on the bus for the screen to open its picker. */
    private Dialog skuPicker(ListView rows) {
        return wheelDialog(laidOut(rows).getChildAt(0).findViewById(R.id.tvSkuName));
    }

    private void fill(ListView rows, String price, String code, String remark) {
        ((EditText) laidOut(rows).getChildAt(0).findViewById(R.id.editPrice)).setText(price);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editImei)).setText(code);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editRemark)).setText(remark);
    }

    private String shown(RecyclerView rv, int id) {
        return ((TextView) child(rv, 0, id)).getText().toString();
    }

    @Test
    public void aSaleIsRecordedThenEdited() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        openMenu(hub, 16);
        next(SalesCommitListActivity.class).findViewById(R.id.toolbar_tv_commit).performClick();
        SalesCommitActivity sale = next(SalesCommitActivity.class);
        ListView rows = sale.findViewById(R.id.listSales);
        skuPicker(rows).findViewById(R.id.tv_sure).performClick();
        assertEquals("软毛刷", ((TextView) rows.getChildAt(0).findViewById(R.id.tvSkuName)).getText().toString());
        fill(rows, "199", "SN0001", "门店自提");
        sale.findViewById(R.id.toolbar_tv_commit).performClick();
        waitUntil("sent", sale::isFinishing);

        openMenu(hub, 16);
        RecyclerView list = next(SalesCommitListActivity.class).findViewById(R.id.recySales);
        waitUntil("sale", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("SN0001", shown(list, R.id.tvImei));
        tap(list, 0);
        SalesCommitActivity edit = next(SalesCommitActivity.class);
        ListView one = laidOut(edit.findViewById(R.id.listSales));
        assertEquals("199", ((EditText) one.getChildAt(0).findViewById(R.id.editPrice)).getText().toString());
        skuPicker(one).dismiss();
        fill(one, "189", "SN0001", "门店自提");
        edit.findViewById(R.id.toolbar_tv_commit).performClick();
        waitUntil("updated", edit::isFinishing);

        openMenu(hub, 16);
        RecyclerView again = next(SalesCommitListActivity.class).findViewById(R.id.recySales);
        waitUntil("sale", () -> ((BaseQuickAdapter<?, ?>) again.getAdapter()).getData().size() == 1);
        assertEquals("¥189", shown(again, R.id.tvPrice));
    }

    @Test
    public void skuPriceCodeAndRemarkAreRequiredInTurn() {
        openHub("13800000002", "Colgate");
        SalesCommitActivity sale = start(SalesCommitActivity.class, new Intent().putExtra("storeId", "S003"));
        ListView rows = sale.findViewById(R.id.listSales);
        Dialog picker = skuPicker(rows);
        picker.findViewById(R.id.tv_cancel).performClick();
        sale.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("请选择正确的SKU", latestToast());
        skuPicker(rows).findViewById(R.id.tv_sure).performClick();
        String[][] steps = {{"", "", "", "请输入价格"}, {"99", "", "", "请输入唯一码"}, {"99", "SN9", "", "请填写备注信息"}};
        for (String[] s : steps) {
            fill(rows, s[0], s[1], s[2]);
            tapLater(sale.findViewById(R.id.toolbar_tv_commit));
            assertEquals(s[3], latestToast());
        }
        assertFalse(sale.isFinishing());
    }
}
