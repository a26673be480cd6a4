/*
 * Drives the sign-in form on a fresh LoginWorkBenchActivity. login fills the account and password
 * fields and clicks the button. The tests check the on-screen refusals, the server's refusal, the
 * tab screen opened on success and the saved token. The token lets a later launch skip the form.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TabHost;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;

import org.junit.Test;

/** Sign in to the workbench, and resume a saved session. */
public class SignInTest extends ServerTestBase {

    private LoginWorkBenchActivity login(String account, String password) {
        LoginWorkBenchActivity a = start(LoginWorkBenchActivity.class, null);
        ((EditText) a.findViewById(R.id.edit_work_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.edit_work_login_password)).setText(password);
        // The click validates the fields first; only when both are filled does the app contact the
        // server.
        a.findViewById(R.id.btn_work_bench_login).performClick();
        return a;
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedOnScreen() {
        // Empty fields are refused locally before any request, so the toast can be read at once
        // without waiting.
        login("", "123456");
        assertEquals("请输入账号", latestToast());
        login("13800000001", "");
        assertEquals("请输入密码", latestToast());
    }

    @Test
    public void signInOpensTheTabsAndKeepsTheToken() {
        login("13800000001", "123456");
        WorkBenchTabActivity tabs = next(WorkBenchTabActivity.class);
        TabHost host = tabs.findViewById(android.R.id.tabhost);
        // After sign-in the workbench tab is current; switching to tab_mine checks that the tab
        // host works.
        assertEquals("tab_work_bench", host.getCurrentTabTag());
        host.setCurrentTabByTag("tab_mine");
        assertEquals("tab_mine", host.getCurrentTabTag());
        assertTrue(UserConfig.getInstance().checkAutoLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        login("13800000001", "wrong");
        // Unlike the empty-field checks, this refusal comes from the server, so the test waits for
        // a toast and only requires that it mention 密码.
        waitUntil("refusal", () -> latestToast() != null);
        assertTrue(latestToast(), latestToast().contains("密码"));
    }

    @Test
    public void savedTokenSkipsTheSignInScreen() {
        login("13800000001", "123456");
        next(WorkBenchTabActivity.class);
        // A second launch of the sign-in screen goes straight to the tabs because the token from
        // the first sign-in is still saved.
        start(LoginWorkBenchActivity.class, null);
        next(WorkBenchTabActivity.class);
    }
}
