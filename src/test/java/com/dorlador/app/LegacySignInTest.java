/*
 * Exercises the legacy login form and the forgot-password screen against the test server. login
 * fills account, password and the remember box and submits without waiting, so each test follows
 * it with next(...), with latestToast() for checks the screen makes itself, or with
 * waitForToast(...) for answers that come back from the server. The saved-account test relies on
 * the accounts UserInfoDao stores after a remembered sign-in, and the SMS test types the code the
 * server issued, read through server.lastSmsCode.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.cachedatabase.dao.UserInfoDao;
import com.dorlador.app.module.ForgetPasswordActivity;
import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.MainTabActivity;

import org.junit.Test;

import zilla.libcore.file.SharedPreferenceService;

/** The legacy sign-in with saved accounts, and forgot password from it. */
public class LegacySignInTest extends ServerTestBase {

    private void idle() {
        // Runs the work already posted to the main looper, so the popup clicks finish and the next
        // toast is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity login(String account, String password, boolean remember) {
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.username)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        ((CheckBox) a.findViewById(R.id.yes_rb_tg)).setChecked(remember);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    private void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void supervisorSignsInAndTheSavedAccountFillsTheFormNextTime() {
        login("13900000001", "123456", true);
        next(MainTabActivity.class);
        // Sign-in stores the role code in shared preferences, which this checks directly.
        assertEquals("5000420", SharedPreferenceService.getInstance().get("roleTypeCode", ""));
        LoginActivity a = start(LoginActivity.class, null);
        // A fresh login screen fills the account that the remembered sign-in saved.
        assertEquals("13900000001", text(a, R.id.username));
        // Both fields are cleared first, so the checks below prove that the row click refills
        // them.
        type(a, R.id.username, "");
        type(a, R.id.password, "");
        a.onWindowFocusChanged(true);
        a.findViewById(R.id.showinfo_iv).performClick();
        // The saved-account drop-down is found as the application's latest popup window.
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // The same row view serves both the pick click and the delete click below.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_text).performClick();
        idle();
        assertEquals("13900000001", text(a, R.id.username));
        assertEquals("123456", text(a, R.id.password));
        row.findViewById(R.id.delImage).performClick();
        idle();
        // Deleting the only saved account empties the stored list, hides the drop-down arrow and
        // clears the account field.
        assertTrue(new UserInfoDao(app).getUserAccounts().isEmpty());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.showinfo_iv).getVisibility());
        assertEquals("", text(a, R.id.username));
    }

    @Test
    public void promotersPickTheirStore() {
        login("13800000001", "123456", false);
        StoreListActivity stores = next(StoreListActivity.class);
        assertTrue(stores.getIntent().getBooleanExtra("fromLogin", false));
        assertEquals("U1001", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
        RecyclerView rv = stores.findViewById(R.id.recycler_store_select);
        waitUntil("stores", () -> rv.getAdapter().getItemCount() == 2);
        // Without the remember box, the account is still stored, but with an empty password.
        assertEquals("", new UserInfoDao(app).getUserAccounts().get(0).getPassword());
    }

    @Test
    public void emptyFieldsWrongPasswordAndAdminAreRefused() {
        login("", "123456", false);
        // Empty fields are refused on the screen itself, so their toasts are read at once; the
        // wrong password and the admin account are refused by the server and are awaited.
        assertEquals("请输入账号", latestToast());
        login("13800000001", "", false);
        assertEquals("请输入密码", latestToast());
        login("13800000001", "bad", false);
        waitForToast("账号或密码错误");
        login("admin", "admin123", false);
        waitForToast("管理员无权限登录App");
        // None of the four attempts starts another screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private ForgetPasswordActivity forget() {
        start(LoginActivity.class, null).findViewById(R.id.tvForget).performClick();
        return next(ForgetPasswordActivity.class);
    }

    @Test
    public void smsCodeResetsThePasswordForTheNextSignIn() {
        ForgetPasswordActivity f = forget();
        type(f, R.id.editPhone, "13800000002");
        f.findViewById(R.id.btnCode).performClick();
        // The code button turns disabled once the server has accepted the request, which marks the
        // code as sent.
        waitUntil("code sent", () -> !f.findViewById(R.id.btnCode).isEnabled());
        type(f, R.id.editCode, server.lastSmsCode("13800000002"));
        type(f, R.id.editPsd, "654321");
        type(f, R.id.editPsd2, "654321");
        f.findViewById(R.id.btnCommit).performClick();
        waitForToast("密码修改成功");
        assertTrue(f.isFinishing());
        login("13800000002", "654321", false);
        next(StoreListActivity.class);
    }

    @Test
    public void phonePasswordsAndCodeAreChecked() {
        ForgetPasswordActivity f = forget();
        type(f, R.id.editPhone, "1380000");
        f.findViewById(R.id.btnCode).performClick();
        // A number that is too short is refused on the screen, before any request.
        assertEquals("请输入正确的手机号", latestToast());
        // Idling lets the previous toast's work finish before the next attempt.
        idle();
        type(f, R.id.editPhone, "13811112222");
        f.findViewById(R.id.btnCode).performClick();
        // A well-formed but unregistered number is refused by the server.
        waitForToast("该手机号未注册");
        type(f, R.id.editCode, "000000");
        type(f, R.id.editPsd, "654321");
        type(f, R.id.editPsd2, "654320");
        f.findViewById(R.id.btnCommit).performClick();
        // The mismatched passwords are refused on the screen, before the code is checked.
        assertEquals("两次输入的密码不一直请重新输入", latestToast());
        idle();
        type(f, R.id.editPhone, "13800000002");
        type(f, R.id.editPsd2, "654321");
        f.findViewById(R.id.btnCommit).performClick();
        // With a valid phone and matching passwords, the made-up code is refused by the server,
        // and the screen stays open.
        waitForToast("验证码错误");
        assertFalse(f.isFinishing());
    }
}
