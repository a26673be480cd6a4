package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.ShopSoldInfoActivity;
import com.dorlador.app.module.dudaoac.ShopSoldReplaceActivity;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

/** Job 58: the clerks a store has been sold in (hub menu 14): add one, check the entries, replace a departed one. */
public class StoreClerksTest extends InStoreSteps {

    /** Opens the given tab's store row named so and returns the clerk screen once it shows its clerks. */
    private ShopSoldInfoActivity openStore(WorkBenchBrandDetailsActivity hub, boolean reached, String store, int clerks) {
        openMenu(hub, 14);
        ShopSoldActivity stores = next(ShopSoldActivity.class);
        if (!reached) {
            ((TabLayout) stores.findViewById(R.id.tabLayout)).getTabAt(1).select();
        }
        RecyclerView rv = stores.findViewById(reached ? R.id.recycle_shop_sold_reached : R.id.recycle_shop_sold_not_reached);
        int[] at = {-1};
        waitUntil("store " + store, () -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                if (((ShopSellModel) rows.get(i)).getStoreName().equals(store)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        tap(rv, at[0]);
        ShopSoldInfoActivity info = next(ShopSoldInfoActivity.class);
        ListView list = info.findViewById(R.id.list);
        waitUntil("clerks", () -> list.getAdapter().getCount() == clerks);
        return info;
    }

    private View field(ShopSoldInfoActivity info, int row, int id) {
        return laidOut(info.findViewById(R.id.list)).getChildAt(row).findViewById(id);
    }

    private void enter(ShopSoldInfoActivity info, String name, String phone) {
        ((EditText) field(info, 0, R.id.edit_user_name)).setText(name);
        ((EditText) field(info, 0, R.id.edit_user_phone)).setText(phone);
        tapLater(info.findViewById(R.id.toolbar_tv_commit));
    }

    @Test
    public void aClerkAddedToAStoreIsReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        ShopSoldInfoActivity info = openStore(hub, false, "物美超市五道口店", 1);
        enter(info, "周店员", "13600000009");
        waitForToast("保存成功");

        ShopSoldInfoActivity again = openStore(hub, true, "物美超市五道口店", 1);
        assertEquals("周店员", ((EditText) field(again, 0, R.id.edit_user_name)).getText().toString());
    }

    @Test
    public void aClerkNeedsANameAndAnElevenDigitPhone() {
        ShopSoldInfoActivity info = openStore(openHub("13800000001", "Colgate"), false, "物美超市五道口店", 1);
        String[][] steps = {{"", "13600000009", "店员姓名不能为空"}, {"周店员", "", "店员手机号码不能为空"},
                {"周店员", "1360000", "手机号码应该为11位"}};
        for (String[] s : steps) {
            enter(info, s[0], s[1]);
            assertEquals(s[2], latestToast());
        }
    }

    @Test
    public void onlyADepartedClerkIsReplaced() {
        ShopSoldInfoActivity info = openStore(openHub("13800000001", "Colgate"), false, "华联超市中关村店", 1);
        field(info, 0, R.id.tv_sold_replace).performClick();
        assertEquals("只有已经离职人员才可以替换", latestToast());
        ListView list = info.findViewById(R.id.list);
        Object before = list.getAdapter().getItem(0);
        field(info, 0, R.id.tv_sold_fired).performClick();
        confirm();
        waitUntil("clerks read again", () -> list.getAdapter().getItem(0) != before);
        assertEquals(0, ((ShopSellInfoUserModel) list.getAdapter().getItem(0)).getIsOnJob());
        field(info, 0, R.id.tv_sold_replace).performClick();
        ShopSoldReplaceActivity replace = next(ShopSoldReplaceActivity.class);
        wheelDialog(replace.findViewById(R.id.edit_user_post)).findViewById(R.id.tv_sure).performClick();
        ((EditText) replace.findViewById(R.id.edit_new_name)).setText("吴店长");
        ((EditText) replace.findViewById(R.id.edit_new_phone)).setText("1360000");
        replace.findViewById(R.id.btn_sure_replace).performClick();
        assertEquals("手机号码应该为11位", latestToast());
        ((EditText) replace.findViewById(R.id.edit_new_phone)).setText("13600000010");
        replace.findViewById(R.id.btn_sure_replace).performClick();
        waitForToast("替换成功");
        shadowOf(info).receiveResult(new Intent(info, ShopSoldReplaceActivity.class), shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
        waitUntil("new clerk", () -> list.getAdapter().getCount() == 2);
        assertEquals("吴店长", ((EditText) field(info, 1, R.id.edit_user_name)).getText().toString());
    }
}
