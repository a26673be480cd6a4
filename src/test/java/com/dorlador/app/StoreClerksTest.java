/*
 * Works with the clerks listed for a store reached from hub menu 14. openStore picks a store from
 * the reached or not-reached tab and waits for its clerk list. enter fills the first clerk row and
 * commits. One test adds a clerk and finds the store moved to the reached tab. Another checks the
 * entry validation. The last marks a clerk as departed, then replaces them through
 * ShopSoldReplaceActivity and feeds that screen's result back to the clerk list by hand.
 */
package com.dorlador.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.dorlador.app.module.dudaoac.*;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;

import java.util.List;

/** The clerks sold into a store (hub menu 14): add one, the entry checks, replace a departed one. */
public class StoreClerksTest extends InStoreSteps {

    /** Taps a store of the reached or not-reached tab and returns its clerk screen once loaded. */
    private Activity openStore(WorkBenchBrandDetailsActivity hub, boolean reached, int stores, int at, String name) {
        openMenu(hub, 14);
        Activity list = next(ShopSoldActivity.class);
        // Tab 0 lists reached stores and tab 1 the not-reached ones. Selecting tab 1 is needed
        // before that tab's RecyclerView is used.
        if (!reached) {
            ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        }
        // stores is the expected item count and at the position tapped. The shop-name check then
        // makes sure the intended store opened.
        tap(items(list, reached ? R.id.recycle_shop_sold_reached : R.id.recycle_shop_sold_not_reached, stores), at);
        Activity info = next(ShopSoldInfoActivity.class);
        assertEquals(name, text(info, R.id.tv_shop_name));
        // Waits for at least one clerk row, because the row views used by enter and field exist
        // only once the adapter holds data.
        waitUntil("clerks", () -> clerks(info).getAdapter().getCount() > 0);
        return info;
    }

    private ListView clerks(Activity info) {
        return info.findViewById(R.id.list);
    }

    private View clerk(Activity a, int row) {
        return laidOut(clerks(a)).getChildAt(row);
    }

    private View field(Activity a, int row, int id) {
        return clerk(a, row).findViewById(id);
    }

    private void enter(Activity info, String name, String phone) {
        ((EditText) field(info, 0, R.id.edit_user_name)).setText(name);
        ((EditText) field(info, 0, R.id.edit_user_phone)).setText(phone);
        tapLater(info.findViewById(R.id.toolbar_tv_commit));
    }

    @Test
    public void aClerkAddedToAStoreIsReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        // 物美超市五道口店 is the second of two not-reached stores. After a clerk is saved it is the only
        // store on the reached tab, and the new clerk is in its first row.
        enter(openStore(hub, false, 2, 1, "物美超市五道口店"), "周店员", "13600000009");
        waitForToast("保存成功");
        assertEquals("周店员", shown(clerk(openStore(hub, true, 1, 0, "物美超市五道口店"), 0), R.id.edit_user_name));
    }

    @Test
    public void aClerkNeedsANameAndAnElevenDigitPhone() {
        Activity info = openStore(openHub("13800000001", "Colgate"), false, 2, 1, "物美超市五道口店");
        // Each step leaves one rule broken: a blank name, a blank phone, then a seven-digit phone
        // against the eleven-digit rule.
        String[][] steps = {{"", "13600000009", "店员姓名不能为空"}, {"周店员", "", "店员手机号码不能为空"},
                {"周店员", "1360000", "手机号码应该为11位"}};
        for (String[] s : steps) {
            enter(info, s[0], s[1]);
            assertEquals(s[2], latestToast());
        }
    }

    @Test
    public void onlyADepartedClerkIsReplaced() {
        Activity info = openStore(openHub("13800000001", "Colgate"), false, 2, 0, "华联超市中关村店");
        // The first clerk is still on the job, so replacing them is refused with a toast.
        field(info, 0, R.id.tv_sold_replace).performClick();
        assertEquals("只有已经离职人员才可以替换", latestToast());
        // Keeps the old row model so the wait below can tell that the list was reloaded, by the
        // adapter holding a different object.
        Object before = clerks(info).getAdapter().getItem(0);
        field(info, 0, R.id.tv_sold_fired).performClick();
        confirm();
        waitUntil("clerks read again", () -> clerks(info).getAdapter().getItem(0) != before);
        // After the confirmed firing, the reloaded first clerk has isOnJob 0, and only then is
        // replacement allowed.
        assertEquals(0, ((ShopSellInfoUserModel) clerks(info).getAdapter().getItem(0)).getIsOnJob());
        field(info, 0, R.id.tv_sold_replace).performClick();
        Activity replace = next(ShopSoldReplaceActivity.class);
        waitUntil("positions", () -> !((List<?>) field(replace, "postNames")).isEmpty()); // a tap before they load fails
        wheelDialog(replace.findViewById(R.id.edit_user_post)).findViewById(R.id.tv_sure).performClick();
        ((EditText) replace.findViewById(R.id.edit_new_name)).setText("吴店长");
        // The short phone is refused at once. The valid one is then sent, so the latest toast is
        // the validation message while the success toast arrives afterwards.
        for (String phone : new String[]{"1360000", "13600000010"}) {
            ((EditText) replace.findViewById(R.id.edit_new_phone)).setText(phone);
            replace.findViewById(R.id.btn_sure_replace).performClick();
        }
        assertEquals("手机号码应该为11位", latestToast());
        waitForToast("替换成功");
        // Delivers the replace screen's result code and intent to the clerk screen, as returning
        // from it would. This triggers the reload that adds the new clerk as the second row.
        shadowOf(info).receiveResult(new Intent(info, ShopSoldReplaceActivity.class),
                shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
        waitUntil("new clerk", () -> clerks(info).getAdapter().getCount() == 2);
        assertEquals("吴店长", shown(clerk(info, 1), R.id.edit_user_name));
    }
}
