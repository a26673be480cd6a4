/*
 * Robolectric end-to-end tests that drive the legacy sign-in, approval tab and attendance tab
 * against the test server that ServerTestBase provides. Each test first seeds data through `call`,
 * which signs in over the legacy HTTP API and posts a form as a given account. It then drives the
 * screens as a user would, using `start`/`next` to get activities and `waitUntil` to poll for
 * asynchronous loads. Results are checked by reading them back on a fresh screen or under the
 * other account, with auto-login cleared before switching. One test swaps the static
 * `ZillaApi.NormalRestAdapter` to force a network failure and puts the saved adapter back before
 * retrying.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.Util.RetrofitUtil;
import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.MainTabActivity;
import com.dorlador.app.module.sales.DemobilizedActivity;
import com.dorlador.app.module.sales.ExpenseActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportFragment;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.VacationDetailActivity;
import com.dorlador.app.module.workbench.UserConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit.RestAdapter;
import zilla.libcore.api.ZillaApi;


/** The legacy sign-in after an expired session, the legacy shell's approval and attendance tabs. */
public class LegacyTabsTest extends ServerTestBase {

    /**
     * Applicant account: it seeds leave and expense requests and later reads back their status,
     * while a different account approves them.
     */
    private static final String PROMOTER = "13800000001";
    /**
     * ISO date from `LocalDate.toString`, for example 2024-05-01 style; tests compare it with
     * on-screen text, so the screens must show dates in the same form.
     */
    private static final String TODAY = LocalDate.now().toString();

    /** Posts to the legacy API (the first brand's) as the account would, with its own token. */
    private void call(String account, String path, String... kv) throws Exception {
        // A new client and a fresh sign-in on every call, so the token always belongs to the
        // account passed in.
        OkHttpClient http = new OkHttpClient();
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are read as key/value pairs; the `i + 1 < kv.length` bound drops an odd
        // trailing key, so five strings give two fields.
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        String url = server.url() + "/api";
        Request signIn = new Request.Builder().url(url + "/Authorize/SignIn")
                .post(new FormBody.Builder().add("Account", account).add("Password", "123456").build()).build();
        // The token sits at `Content.AccessToken` of the sign-in answer; a failed sign-in makes
        // this lookup throw before the real request is sent.
        JsonObject token = JsonParser.parseString(http.newCall(signIn).execute().body().string()).getAsJsonObject();
        Request r = new Request.Builder().url(url + path).post(form.build())
                .header("AccessToken", token.getAsJsonObject("Content").get("AccessToken").getAsString()).build();
        String answer = http.newCall(r).execute().body().string();
        // Checks the JSON `Status` field rather than the HTTP code, and uses the whole body as the
        // failure message so a rejected seed shows the server's reason.
        assertEquals(answer, 200, JsonParser.parseString(answer).getAsJsonObject().get("Status").getAsInt());
    }

    /** Signs in on the legacy sign-in screen. */
    private void login(String account) {
        // Launched with no intent, as the legacy sign-in entry screen.
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.username)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText("123456");
        // Only the click is sent here; callers pick up the screen it opens with `next`.
        a.findViewById(R.id.login).performClick();
    }

    /**
     * Idling the main looper after switching lets the tab's fragment attach and run its first load
     * before callers look at its views.
     */
    private MainTabActivity showTab(MainTabActivity m, String tab) {
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /** Signs in on the launcher and opens the brand; the server then ends the session, so adding a temporary task
     *  answers 403 and opens the legacy sign-in, where the account signs in again. */
    private void signInAgainAfterExpiry(String account) {
        openHub(account, "Colgate");
        // Every token issued so far becomes invalid, so the next API call from the app is answered
        // 403.
        server.expireSessions();
        // Meeting type extras with code 910; the screen's first request meets the expired session.
        start(OutPlanTaskAddActivity.class, new Intent(app, OutPlanTaskAddActivity.class)
                .putExtra("taskTypeName", "会议").putExtra("taskTypeCode", "910"));
        // The 403 answer is what brings up the legacy sign-in screen, which `next` picks up.
        LoginActivity a = next(LoginActivity.class);
        ((EditText) a.findViewById(R.id.username)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText("123456");
        a.findViewById(R.id.login).performClick();
    }

    private MainTabActivity approvals() {
        // Approver account, which is different from the applicant.
        signInAgainAfterExpiry("13900000001");
        // Signing in again opens the tab shell, and the approval tab is chosen by its tag.
        return showTab(next(MainTabActivity.class), "tab_approve");
    }

    /** A finger's tap on the row (the approval list listens for touches, not clicks). */
    private void touch(RecyclerView rv, int position) {
        // Uses the row's centre in the RecyclerView's coordinates, so the touch lands on that row.
        View row = laidOutRow(rv, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, form a tap rather than a drag, which is what
        // the touch listener reacts to.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drains the main looper so the activity that the listener starts is recorded before
        // `next` is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- 32 approval in tabs

    @Test
    public void supervisorApprovesALeaveInTheApprovalTabAndTheApplicantSeesIt() throws Exception {
        // Seeds a four-hour leave for today, from 09:00 to 13:00, under the applicant's account.
        call(PROMOTER, "/Vacation/AddVacation", "VacationCode", "V01", "StartTime", TODAY + " 09:00",
                "EndTime", TODAY + " 13:00", "TimeSpan", "4", "Remark", "看病");
        MainTabActivity m = approvals();
        RecyclerView pending = m.findViewById(R.id.recycler_view_approved);
        // The pending list loads asynchronously, so the test polls until the single seeded request
        // appears.
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 1);
        assertTrue(pending.isShown());
        assertEquals("张敏的请假", text(laidOutRow(pending, 0), R.id.tvApplicant));
        touch(pending, 0);
        VacationDetailActivity d = next(VacationDetailActivity.class);
        // The detail fields fill in after a server call, so the test waits for the leave type
        // before checking the rest.
        waitUntil("detail", () -> "年休假".equals(text(d, R.id.tvType)));
        assertEquals("看病", text(d, R.id.editRemark));
        // The approve/reject bar is visible because the request is still pending.
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_action).getVisibility());
        tap(d, R.id.btnYes);
        // Approving closes the detail screen, and that is taken as the sign that the server
        // accepted it.
        waitUntil("agreed", d::isFinishing);
        // Auto-login is cleared before the hub is opened under the applicant account.
        new UserConfig(app).clearAutoLogin();
        // Menu entry 11 opens the applicant's leave list.
        openMenu(openHub(PROMOTER, "Colgate"), 11);
        VacationActivity list = next(VacationActivity.class);
        ListView rows = list.findViewById(R.id.listVacation);
        // The applicant sees exactly one request, and its status text shows that it was agreed.
        waitUntil("agreed", () -> rows.getAdapter().getCount() == 1
                && "已同意".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tvOverTpye)));
    }

    @Test
    public void anExpenseClaimOpensItsOwnScreenAndIsRejectedWithAReason() throws Exception {
        // Seeds an expense claim for today with one item of cost 12; the item list is sent as a
        // JSON string inside the form.
        call(PROMOTER, "/Reimburse/ApiAddReimburse", "StartTime", TODAY, "EndTime", TODAY, "ReimbursementCategory", "5001",
                "ReimburseListString", "[{\"TypeCode\":\"E01\",\"Cost\":\"12\"}]");
        MainTabActivity m = approvals();
        RecyclerView pending = m.findViewById(R.id.recycler_view_approved);
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 1);
        touch(pending, 0);
        // An expense row opens the expense screen, not the leave detail, so the row's type decides
        // which screen opens.
        ExpenseActivity d = next(ExpenseActivity.class);
        // Waits until the claim's start date has loaded.
        waitUntil("detail", () -> TODAY.equals(text(d, R.id.tvStart)));
        assertTrue(d.findViewById(R.id.btnNo).isShown());
        // Rejecting without a reason only shows a prompt and keeps the screen open.
        tap(d, R.id.btnNo);
        waitForToast("请填写拒绝原因");
        ((EditText) d.findViewById(R.id.noReason)).setText("缺发票");
        // The second tap carries a reason, and the screen closes once the rejection is stored.
        tap(d, R.id.btnNo);
        waitUntil("rejected", d::isFinishing);
        new UserConfig(app).clearAutoLogin();
        // Menu entry 12 opens the applicant's expense list.
        openMenu(openHub(PROMOTER, "Colgate"), 12);
        ExpenseListActivity list = next(ExpenseListActivity.class);
        ListView rows = list.findViewById(R.id.listExpenseList);
        waitUntil("rejected", () -> rows.getAdapter().getCount() == 1
                && "已拒绝".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tv_expense_type)));
    }

    @Test
    public void anApprovalTabShownAgainKeepsEveryPageItLoaded() throws Exception {
        // Eleven claims are one more than the first page of 10 rows awaited below, so a second
        // page is needed.
        for (int i = 0; i < 11; i++) {
            call(PROMOTER, "/Reimburse/ApiAddReimburse", "StartTime", TODAY, "EndTime", TODAY, "ReimbursementCategory", "5001",
                    "ReimburseListString", "[{\"TypeCode\":\"E01\",\"Cost\":\"12\"}]");
        }
        MainTabActivity m = approvals();
        RecyclerView pending = m.findViewById(R.id.recycler_view_approved);
        waitUntil("first page", () -> rows(pending) == 10);
        // The fragment is found by the same tag that selects the tab.
        ExpenseReportFragment tab = (ExpenseReportFragment) m.getSupportFragmentManager().findFragmentByTag("tab_approve");
        // Keeps the shared static adapter so it can be put back after the forced failure.
        RestAdapter api = ZillaApi.NormalRestAdapter;
        // The socket closes when the try block ends, so nothing listens on that port and every
        // request through the swapped adapter fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            ZillaApi.NormalRestAdapter = RetrofitUtil.getMyRestAdapter("http://127.0.0.1:" + closed.getLocalPort(), request -> { });
        }
        // Asks for page two directly; the failed request should produce the network-failure toast.
        tab.onLoadMoreRequested();
        // Gives the background request time to fail and its callback time to run on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForToast("网络连接失败，请检查网络设置");
        ZillaApi.NormalRestAdapter = api;
        // Retries with the working adapter; reaching 11 rows shows the failed attempt did not skip
        // or consume page two.
        tab.onLoadMoreRequested();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil("second page", () -> rows(pending) == 11);
        TabLayout tabs = m.findViewById(R.id.tabLayout);
        // Switching to another tab and back must keep both loaded pages, not reload only the first
        // 10.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertEquals(11, rows(pending));
    }

    /**
     * Counts the adapter's data list instead of `getItemCount`, so header or loading rows are not
     * counted.
     */
    private static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    // ---------------------------------------------------------------- legacy attendance tab

    /** The promoter signs in; the movable promoter's single store is chosen for him. */
    private MainTabActivity promoterShell() {
        // This account has a single store, which is chosen for it automatically.
        login("13800000002");
        // Takes the store list off the started-activity queue so the next `next` returns the tab
        // shell.
        next(StoreListActivity.class);
        return showTab(next(MainTabActivity.class), "tab_attendance");
    }

    private MainTabActivity attendanceTab() {
        // A new shell instance, so anything shown must have been read back from the server.
        return showTab(start(MainTabActivity.class, null), "tab_attendance");
    }

    /** Taps the tab's clock button, answers the dialog (photo, comment) and confirms twice, as the user would. */
    private void clock(MainTabActivity m, int button, String comment, boolean photo) throws Exception {
        tap(m, button);
        // The clock button opens a dialog, taken here as the latest one shown.
        Dialog d = ShadowDialog.getLatestDialog();
        if (photo) {
            tap(d.findViewById(R.id.iv_photo));
            // The camera intent is captured instead of launched; the test plays the camera by
            // writing the file itself.
            ShadowActivity.IntentForResult cam = shadowOf(m).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
            Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // the provider's "cache" root is the cache directory (res/xml/file_paths.xml)
            try (OutputStream os = new FileOutputStream(new File(app.getCacheDir(), out.getPath().substring("/cache/".length())))) {
                // A 40×30 JPEG is enough to count as a photo.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            // The result comes back with no data intent, so the screen must read the photo from
            // the output file it asked for.
            shadowOf(m).receiveResult(cam.intent, Activity.RESULT_OK, null);
            ImageView preview = d.findViewById(R.id.iv_photo);
            // The preview fills in asynchronously after the result is received.
            waitUntil("preview", () -> preview.getDrawable() != null);
        }
        ((EditText) d.findViewById(R.id.checkon_comment_et)).setText(comment);
        tap(AttendanceTest.withText(d.getWindow().getDecorView(), "打卡"));
        String confirm = app.getString(R.string.confirm_daka);
        // The second confirmation is found by its message text from resources and is then
        // accepted.
        waitUntil("confirm", () -> AttendanceTest.shown(confirm) != null);
        tap(AttendanceTest.shown(confirm).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void clockInAndOutOnTheAttendanceTab() throws Exception {
        MainTabActivity m = promoterShell();
        waitUntil("today", () -> m.findViewById(R.id.singon_linear).getVisibility() == View.VISIBLE);
        // Clocking out is disabled until the user has clocked in.
        assertFalse(m.findViewById(R.id.offwork_btn).isEnabled());
        // Clock-in with a comment and a photo.
        clock(m, R.id.onwork_btn, "早到", true);
        waitForToast("上班签到成功");
        // The clock-in time view appears after success.
        assertTrue(m.findViewById(R.id.textView24).isShown());
        assertEquals("早到", text(m, R.id.commentSignOn_tv));
        MainTabActivity again = attendanceTab();
        // On the new instance, clock-out becomes enabled only once today's clock-in has been read
        // back.
        waitUntil("read back", () -> again.findViewById(R.id.offwork_btn).isEnabled());
        // The time shown after reading back must match the time shown right after clocking in.
        assertEquals(text(m, R.id.textView24), text(again, R.id.textView24));
        assertEquals("早到", text(again, R.id.commentSignOn_tv));
        assertFalse(again.findViewById(R.id.onwork_btn).isShown());
        // Clock-out with no comment and no photo.
        clock(again, R.id.offwork_btn, "", false);
        waitForToast("下班签到成功");
        assertTrue(again.findViewById(R.id.offlin).isShown());
        assertFalse(again.findViewById(R.id.offwork_btn).isShown());
    }

    @Test
    public void promoterSignsInAgainPicksTheStoreSeesTheNewsAndLeavesThePost() {
        // This account has two stores, so after signing in again it must pick one.
        signInAgainAfterExpiry(PROMOTER);
        RecyclerView stores = next(StoreListActivity.class).findViewById(R.id.recycler_store_select);
        waitUntil("stores", () -> stores.getAdapter().getItemCount() == 2);
        // Choosing the first store opens the tab shell.
        clickItem(stores, 0);
        MainTabActivity m = next(MainTabActivity.class);
        ListView news = m.findViewById(R.id.list_home);
        // The home list must show at least one announcement.
        waitUntil("announcements", () -> news.getAdapter().getCount() > 0);
        // On the attendance tab, the leave-post button opens the reason screen for someone still
        // on post.
        tap(showTab(m, "tab_attendance"), R.id.ivLigang);
        DemobilizedActivity d = next(DemobilizedActivity.class);
        RadioGroup reasons = d.findViewById(R.id.rgReason);
        // The four reasons are loaded from the server, so the test waits for them.
        waitUntil("reasons", () -> reasons.getChildCount() == 4);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        tap(d, R.id.toolbar_tv_commit);
        // Submitting with a reason chosen closes the screen.
        waitUntil("left", d::isFinishing);
        // A fresh attendance tab lists the single leave record.
        ListView left = attendanceTab().findViewById(R.id.listLigang);
        waitUntil("listed", () -> left.getAdapter().getCount() == 1);
    }

    @Test
    public void returnToThePostFromTheAttendanceTabAndTheLeaveScreensChecks() throws Exception {
        // Seeds a leave-post record for store S003 through the API, so the promoter starts out off
        // post.
        call("13800000002", "/LeavePost/LeavePost", "StoreId", "S003", "ReasonCode", "L01");
        MainTabActivity m = promoterShell();
        ListView list = m.findViewById(R.id.listLigang);
        waitUntil("left", () -> list.getAdapter().getCount() == 1);
        // While off post, the same button asks for confirmation to return instead of opening the
        // reason screen.
        tap(m, R.id.ivLigang);
        AttendanceTest.shown("您确定要返岗么？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returning adds a second record, so the list grows from 1 to 2.
        waitUntil("returned", () -> list.getAdapter().getCount() == 2);
        // Once back on post, the button opens the reason screen again.
        tap(m, R.id.ivLigang);
        DemobilizedActivity d = next(DemobilizedActivity.class);
        RadioGroup reasons = d.findViewById(R.id.rgReason);
        waitUntil("reasons", () -> reasons.getChildCount() == 4);
        tap(d, R.id.toolbar_tv_commit);
        // Submitting with no reason chosen is refused with a prompt.
        assertEquals("请选择原因", latestToast());
        ((RadioButton) AttendanceTest.withText(reasons, "其他")).setChecked(true);
        // Choosing the "other" reason reveals a free-text field.
        assertTrue(d.findViewById(R.id.editReason).isShown());
        tap(d, R.id.toolbar_tv_commit);
        // That field is then required before submitting.
        assertEquals("请填写其他原因", latestToast());
    }
}
