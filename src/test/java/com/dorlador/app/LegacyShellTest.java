/*
 * Signs in through the legacy login form and walks the tabbed shell and the screens its grids and
 * buttons start, checking texts the test server sends back. login submits the form without
 * waiting, so callers follow it with next(...). shell signs the supervisor in, switches the
 * TabHost to a tag and idles the main looper so the tab's content exists before it is read. tap
 * polls an AdapterView until some item passes a predicate and then clicks that position; menu
 * builds such a predicate from a workbench menu id.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TabHost;

import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.AnnoundetailActivity;
import com.dorlador.app.module.dudaoac.ModifyActivity;
import com.dorlador.app.module.dudaoac.PersonActivity;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.SystemActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.MainTabActivity;
import com.dorlador.app.module.home.tab.TabOfficeActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The legacy shell after the legacy sign-in (announcements, sales targets, profile) and its screens. */
public class LegacyShellTest extends ServerTestBase {

    private void login(String account, String password) {
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.username)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        // The click only starts the sign-in; the resulting screen has to be awaited with
        // next(...).
        a.findViewById(R.id.login).performClick();
    }

    private MainTabActivity shell(String tab) {
        // Every shell test uses the supervisor account.
        login("13900000001", "123456");
        MainTabActivity m = next(MainTabActivity.class);
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        // Idling runs the posted tab-change work, so the chosen tab's views are in place before
        // the caller looks for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return m;
    }

    /** Taps the grid or list row whose item satisfies the test, once the rows are there. */
    private void tap(AdapterView<?> v, java.util.function.Predicate<Object> which) {
        // A one-element array lets the polling lambda record the position it finds.
        int[] at = {-1};
        waitUntil("row", () -> {
            // The adapter may still be null or short while the screen loads, so the whole scan is
            // repeated on each poll.
            for (int p = 0; v.getAdapter() != null && p < v.getAdapter().getCount(); p++) {
                // The at[0] < 0 test keeps the first matching position if several items match.
                if (at[0] < 0 && which.test(v.getAdapter().getItem(p))) at[0] = p;
            }
            return at[0] >= 0;
        });
        // The AdapterView itself stands in for the row view, and the position doubles as the id.
        v.performItemClick(v, at[0], at[0]);
    }

    private static java.util.function.Predicate<Object> menu(int id) {
        // The cast assumes the grid holds WorkBenchMenuModel items, so this predicate fits only
        // the workbench grids.
        return o -> ((WorkBenchMenuModel) o).getId() == id;
    }

    @Test
    public void supervisorReadsAnAnnouncement() {
        MainTabActivity m = shell("tab_msg");
        tap(m.findViewById(R.id.listView), o -> "新品上市通知".equals(((AnnounModel) o).getTitle()));
        AnnoundetailActivity d = next(AnnoundetailActivity.class);
        // The detail screen loads the announcement after it opens, so the title is awaited before
        // the texts are compared.
        waitUntil("announcement", () -> !text(d, R.id.title_tv).isEmpty());
        assertEquals("新品上市通知", text(d, R.id.title_tv));
        assertEquals("美白牙膏90g本月上市，请做好陈列。", text(d, R.id.commet_et));
    }

    @Test
    public void officeShowsTheSalesTargetAndOpensWages() {
        MainTabActivity m = shell("tab_office");
        waitUntil("target", () -> !text(m, R.id.tv_plan).isEmpty());
        // Menu 3 in the work grid starts WagesActivity; menu 7 in the administrative grid then
        // starts SalesSelectStoreActivity from the same shell.
        tap(m.findViewById(R.id.gv_work), menu(3));
        next(WagesActivity.class);
        tap(m.findViewById(R.id.gv_administrative), menu(7));
        next(SalesSelectStoreActivity.class);
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_approve");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The approval tab is expected to build exactly two tabs in its TabLayout.
        assertEquals(2, ((TabLayout) m.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void profileShowsTheUserAndChangesThePassword() {
        MainTabActivity m = shell("tab_work");
        // The profile texts fill in after a server reply, so the name is polled before the role is
        // checked.
        waitUntil("profile", () -> text(m, R.id.uername_tv).equals("李强"));
        assertEquals("督导", text(m, R.id.userrole_tv));
        m.findViewById(R.id.linear_modify).performClick();
        ModifyActivity x = next(ModifyActivity.class);
        ((EditText) x.findViewById(R.id.oldpass)).setText("123456");
        ((EditText) x.findViewById(R.id.newpass)).setText("654321");
        ((EditText) x.findViewById(R.id.againpass)).setText("654320");
        x.findViewById(R.id.toolbar_tv_commit).performClick();
        // The mismatch is caught on the screen itself, so the toast is already there with no wait.
        assertEquals("两次密码输入不一致!", latestToast());
        ((EditText) x.findViewById(R.id.againpass)).setText("654321");
        ((EditText) x.findViewById(R.id.oldpass)).setText("000000");
        x.findViewById(R.id.toolbar_tv_commit).performClick();
        // A wrong old password is refused by the server, so this toast has to be awaited.
        waitForToast("原密码错误");
        ((EditText) x.findViewById(R.id.oldpass)).setText("123456");
        x.findViewById(R.id.toolbar_tv_commit).performClick();
        waitForToast("密码修改成功，请重新登录！");
        // A successful change leads to LoginWorkBenchActivity, and the new password then works on
        // the legacy form.
        next(LoginWorkBenchActivity.class);
        login("13900000001", "654321");
        next(MainTabActivity.class);
    }

    @Test
    public void promoterShellShowsTheStoreAndTheRole() {
        login("13800000002", "123456");
        // A promoter passes through the store list before the tabbed shell starts.
        next(StoreListActivity.class);
        MainTabActivity m = next(MainTabActivity.class);
        // The message text switches the shell to the tab_msg tab.
        m.findViewById(R.id.txt_msg).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("tab_msg", ((TabHost) m.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        waitUntil("store", () -> text(m, R.id.textView28).length() > 0);
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_mine");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("流动促销员", text(m, R.id.userrole_tv));
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_attendance");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("考勤", text(m, R.id.ttitle1));
    }

    @Test
    public void orphanOfficePersonAndSystemScreens() {
        login("13900000001", "123456");
        next(MainTabActivity.class);
        TabOfficeActivity office = start(TabOfficeActivity.class, null);
        tap(office.findViewById(R.id.gv_work), menu(3));
        next(WagesActivity.class);
        tap(office.findViewById(R.id.gv_work), menu(5));
        // Menu 5 of the work grid starts the sub-brand list flagged as the sales variant.
        assertTrue(next(SubBrandActivity.class).getIntent().getBooleanExtra("isSale", false));
        tap(office.findViewById(R.id.gv_administrative), menu(13));
        next(OverTimeActivity.class);
        PersonActivity p = start(PersonActivity.class, null);
        p.findViewById(R.id.linearLayout3).performClick();
        next(ModifyActivity.class);
        p.findViewById(R.id.linearLayout6).performClick();
        SystemActivity s = next(SystemActivity.class);
        ((Switch) s.findViewById(R.id.switch1)).setChecked(true);
        // Turning the switch on reports that no wireless connection is present in this run;
        // turning it off gives its own toast.
        assertEquals("没有连接无线", latestToast());
        ((Switch) s.findViewById(R.id.switch1)).setChecked(false);
        assertEquals("关", latestToast());
    }
}
