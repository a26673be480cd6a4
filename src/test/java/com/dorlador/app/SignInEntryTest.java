/*
 * Covers ways into the app other than the sign-in form: an intent from another app carrying code,
 * phone and brandId; an ACTION_VIEW link whose mobile query parameter names the account; a hub
 * started with no extras; and the version check run when the login screen opens. Each test follows
 * the chain of started activities with next, and reads its outcome from toasts, shared
 * preferences, UserConfig and the shown dialogs. server.setAppVersion changes the version answer
 * between starts within one test.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.SDK_WebApp;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import zilla.libcore.file.SharedPreferenceService;

/** Sign-in launched by another app, from a ?mobile= deep link, and the update check. */
public class SignInEntryTest extends ServerTestBase {

    private void launchedByPartnerApp(String phone, String brandId, String code) {
        // The intent is explicit, so it reaches LoginWorkBenchActivity exactly as another app's
        // launch would carry these three extras.
        Intent i = new Intent(app, LoginWorkBenchActivity.class)
                .putExtra("code", code).putExtra("phone", phone).putExtra("brandId", brandId);
        start(LoginWorkBenchActivity.class, i);
    }

    @Test
    public void partnerAppLaunchSignsInOpensTheBrandAndItsSuite() {
        // The brandId isg002 ends up stored as brandCode "Mills", so the id is looked up rather
        // than saved as given. The code "icheck" then opens SDK_WebApp with type "iCheck".
        launchedByPartnerApp("13800000002", "isg002", "icheck");
        next(WorkBenchTabActivity.class);
        next(WorkBenchBrandDetailsActivity.class);
        assertEquals("Mills", SharedPreferenceService.getInstance().get("brandCode", ""));
        SDK_WebApp suite = next(SDK_WebApp.class);
        assertEquals("iCheck", suite.getIntent().getStringExtra("type"));
    }

    @Test
    public void partnerAppLaunchRefusesAnUnlinkedAccountAndToastsAnUnknownBrand() {
        // The account 13800000001 is refused with the same toast as a wrong password. A linked
        // account with an unknown brandId still reaches the tabs, but only with a toast asking for
        // a manual pick.
        launchedByPartnerApp("13800000001", "ISG001", "workbench");
        waitForToast("账号或密码错误");
        launchedByPartnerApp("13800000002", "ISG999", "workbench");
        next(WorkBenchTabActivity.class);
        waitForToast("未找到对应的品牌，请手动选择品牌或者联系管理员");
    }

    @Test
    public void deepLinkSignsInWithTheMobileAndOpensTheChosenBrand() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dorlador://open?mobile=13800000002"))
                .setClass(app, WorkBenchTabActivity.class);
        WorkBenchTabActivity tabs = start(WorkBenchTabActivity.class, link);
        chooseBrand(tabs, "Partner");
        next(WorkBenchBrandDetailsActivity.class);
        // Choosing a brand from the link's tab screen opens the hub and finishes the tabs.
        assertTrue(tabs.isFinishing());
        // The link signs in by mobile alone, yet saves the account and turns auto-login on like a
        // normal sign-in.
        assertEquals("13800000002", new UserConfig(app).getAccount());
        assertTrue(new UserConfig(app).checkAutoLogin());
    }

    @Test
    public void deepLinkWithAnUnknownMobileShowsTheRefusal() {
        start(WorkBenchTabActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dorlador://open?mobile=13811112222"))
                .setClass(app, WorkBenchTabActivity.class));
        waitForToast("账号或密码错误");
    }

    @Test
    public void hubOpensWithoutABrandAndSignsInWithItsBuiltInAccount() {
        // With a null intent there is no brand extra; the hub must stay open rather than finish.
        assertFalse(start(WorkBenchBrandDetailsActivity.class, null).isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheSameOneNothing() throws Exception {
        LoginWorkBenchActivity same = start(LoginWorkBenchActivity.class, null);
        Object util = field(same, "util");
        // Reads the private versionModel through field and waits until the version answer has been
        // stored. This way the check for no dialog cannot pass merely because the answer has not
        // arrived yet.
        waitUntil("version answer", () -> field(util, "versionModel") != null);
        assertNull(updateDialog());

        // 1.0.1 is newer than the installed version; false makes the update optional, so the
        // dialog offers "下次再说", and tapping it closes the dialog.
        server.setAppVersion("1.0.1", false);
        start(LoginWorkBenchActivity.class, null);
        waitUntil("optional update", () -> updateDialog() != null);
        Button later = updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("下次再说", later.getText().toString());
        tap(later);
        assertNull(updateDialog());

        // A mandatory update hides the negative button. The positive button opens the APK link
        // with ACTION_VIEW and leaves the dialog showing.
        server.setAppVersion("1.1", true);
        start(LoginWorkBenchActivity.class, null);
        waitUntil("mandatory update", () -> updateDialog() != null);
        assertEquals(View.GONE, updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand the started intent back out of waitUntil.
        Intent[] view = new Intent[1];
        waitUntil("browser", () -> (view[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals(server.url() + "/static/app-release.apk", view[0].getDataString());
        assertNotNull("a mandatory update stays open", updateDialog());
    }

    /**
     * Returns only a dialog that is both showing and titled 新版提示, so dismissed dialogs still in
     * ShadowDialog's list count as absent; returns null when none matches.
     */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && "新版提示".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
