/*
 * Drives the personal tab of the workbench through its screens against the test server set up by
 * ServerTestBase, and checks the totals, rows and toasts each step shows. Most tests start from
 * mine(), which signs in with the password 123456, switches the TabHost to the tab tagged tab_mine
 * and waits until the About row exists. The password and mobile tests change the account's sign-in
 * details and then sign in again, which shows the change took effect. Local form checks are read
 * at once with latestToast, while answers that need the server are awaited with waitForToast.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.ChangeMobileActivity;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.AboutActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.sales.MyCommissionActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.WorkBenchModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: commission, password change, logout, mobile change, my brands and About. */
public class MineTabTest extends ServerTestBase {

    /**
     * Returns the tab activity with the personal tab showing. The password is fixed at 123456, so
     * this only works for accounts that still have it.
     */
    private WorkBenchTabActivity mine(String account) {
        WorkBenchTabActivity tabs = signIn(account, "123456");
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_mine");
        // The tab's views may not exist right after the switch, so this waits for the About row
        // before callers look up any of them.
        waitUntil("mine tab", () -> tabs.findViewById(R.id.linear_about) != null);
        return tabs;
    }

    /** Taps a view and lets the main looper run what the tap posted (debounce reset, dialog buttons). */
    private void fill(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void commissionTotalAndRows() {
        WorkBenchTabActivity tabs = mine("13800000001");
        // The total arrives from the server after the tab shows, so the test waits for 200.50
        // instead of asserting it at once.
        waitUntil("total", () -> "200.50".equals(text(tabs, R.id.txt_my_commission)));
        tap(tabs.findViewById(R.id.relative_layout));
        MyCommissionActivity a = next(MyCommissionActivity.class);
        // The detail screen repeats the total that the tab's summary row shows.
        assertEquals("200.50", text(a, R.id.txt_all_commission));
        RecyclerView rv = a.findViewById(R.id.recycle_view);
        // Rows load after the screen opens; this account has two commission rows.
        waitUntil("rows", () -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void changePasswordThenOnlyTheNewOneSignsIn() {
        WorkBenchTabActivity tabs = mine("13800000001");
        tap(tabs.findViewById(R.id.linear_modify_pwd));
        WorkBenchModifyPasswordActivity a = next(WorkBenchModifyPasswordActivity.class);
        fill(a, R.id.edit_password_old, "123456");
        fill(a, R.id.edit_password_new, "654321");
        // The confirmation 654320 differs from the new 654321, so the first commit is refused on
        // the device with a mismatch toast.
        fill(a, R.id.edit_password_new_again, "654320");
        tap(a.findViewById(R.id.toolbar_tv_commit));
        assertEquals("两次密码输入不一致!", latestToast());
        // Now the confirmation matches but the old password is wrong; only the server can tell
        // that, so its toast is awaited.
        fill(a, R.id.edit_password_old, "000000");
        fill(a, R.id.edit_password_new_again, "654321");
        tap(a.findViewById(R.id.toolbar_tv_commit));
        waitForToast("原密码错误");
        // With the right old password the change succeeds, and the app sends the user back to
        // sign-in.
        fill(a, R.id.edit_password_old, "123456");
        tap(a.findViewById(R.id.toolbar_tv_commit));
        waitForToast("密码修改成功，请重新登录！");
        next(LoginWorkBenchActivity.class);
        // Auto-login is cleared, so the stored session no longer skips sign-in.
        assertFalse(new UserConfig(app).checkAutoLogin());
        // Only the password field is typed here: the old 123456 must now be refused, and signIn
        // with 654321 must succeed.
        LoginWorkBenchActivity login = start(LoginWorkBenchActivity.class, null);
        fill(login, R.id.edit_work_login_password, "123456");
        tap(login.findViewById(R.id.btn_work_bench_login));
        waitForToast("账号或密码错误");
        signIn("13800000001", "654321");
    }

    @Test
    public void logoutClearsTheTokenAndReturnsToSignIn() {
        WorkBenchTabActivity tabs = mine("13800000001");
        tap(tabs.findViewById(R.id.btn_work_bench_logout));
        // Logout first asks for confirmation; pressing the dialog's positive button carries it
        // out.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The tab activity finishes itself and auto-login is cleared, so the app lands on the
        // sign-in screen.
        assertTrue(tabs.isFinishing());
        assertFalse(new UserConfig(app).checkAutoLogin());
        next(LoginWorkBenchActivity.class);
    }

    @Test
    public void changeMobileAsAskedAtSignIn() {
        // Account 13800000003 is sent to the mobile-change screen after sign-in instead of to the
        // workbench.
        LoginWorkBenchActivity login = start(LoginWorkBenchActivity.class, null);
        fill(login, R.id.edit_work_login_account, "13800000003");
        fill(login, R.id.edit_work_login_password, "123456");
        tap(login.findViewById(R.id.btn_work_bench_login));
        ChangeMobileActivity a = next(ChangeMobileActivity.class);
        // Commit is checked field by field: with nothing typed the phone is asked for, and once a
        // phone is typed the code is asked for.
        tap(a.findViewById(R.id.btnCommit));
        assertEquals("请输入手机号", latestToast());
        fill(a, R.id.editPhone, "13800000009");
        tap(a.findViewById(R.id.btnCommit));
        assertEquals("请输入验证码", latestToast());
        // The code request goes to the server, and the test reads the code sent to that number
        // from server.lastSmsCode.
        tap(a.findViewById(R.id.btnCode));
        waitForToast("验证码已发送");
        fill(a, R.id.editCode, server.lastSmsCode("13800000009"));
        tap(a.findViewById(R.id.btnCommit));
        waitForToast("修改成功");
        // After a successful change the app goes on to the workbench tabs.
        next(WorkBenchTabActivity.class);
        // Auto-login is cleared before signing in again, so the second sign-in uses the new number
        // 13800000009 with the unchanged password.
        new UserConfig(app).clearAutoLogin();
        signIn("13800000009", "123456");
    }

    @Test
    public void aboutAndMyBrands() {
        // Account 13800000002 is used here; it has six brands.
        WorkBenchTabActivity tabs = mine("13800000002");
        tap(tabs.findViewById(R.id.linear_about));
        AboutActivity about = next(AboutActivity.class);
        // The About screen shows the app name from resources and a version string that starts with
        // V.
        assertEquals(app.getString(R.string.app_name), text(about, R.id.txt_about_app_name));
        assertTrue(text(about, R.id.txt_about_version).startsWith("V"));
        // The tab activity is still alive behind About, so its My brands row can be tapped
        // directly.
        tap(tabs.findViewById(R.id.linear_my_brand));
        WorkBenchBrandActivity brands = next(WorkBenchBrandActivity.class);
        ListView list = brands.findViewById(R.id.list_view);
        // Brands load after the screen opens; six are expected for this account.
        waitUntil("brands", () -> list.getAdapter().getCount() == 6);
        // Clicking the first brand opens its detail screen.
        list.performItemClick(list, 0, 0);
        next(WorkBenchBrandDetailsActivity.class);
    }
}
