package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.home.tab.MainTabActivity;
import com.dorlador.app.module.sales.ExpenseActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.VacationDetailActivity;
import com.dorlador.app.module.workbench.UserConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.LocalDate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job 32 and the legacy attendance tab: what the legacy shell's approval and attendance tabs do. */
public class LegacyTabsTest extends ServerTestBase {

    private static final String PROMOTER = "13800000001";
    private static final String TODAY = LocalDate.now().toString();

    /** Posts to the legacy API (the first brand's) as the account would, with its own token. */
    private void call(String account, String path, String... kv) throws Exception {
        OkHttpClient http = new OkHttpClient();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        String url = server.url() + "/api";
        Request signIn = new Request.Builder().url(url + "/Authorize/SignIn")
                .post(new FormBody.Builder().add("Account", account).add("Password", "123456").build()).build();
        JsonObject token = JsonParser.parseString(http.newCall(signIn).execute().body().string()).getAsJsonObject();
        Request r = new Request.Builder().url(url + path).post(form.build())
                .header("AccessToken", token.getAsJsonObject("Content").get("AccessToken").getAsString()).build();
        String answer = http.newCall(r).execute().body().string();
        assertEquals(answer, 200, JsonParser.parseString(answer).getAsJsonObject().get("Status").getAsInt());
    }

    /** Signs in on the legacy sign-in screen and shows the shell's tab. */
    private MainTabActivity shell(String account, String tab) {
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.username)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText("123456");
        a.findViewById(R.id.login).performClick();
        MainTabActivity m = next(MainTabActivity.class);
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /** Lays the list out until the row is there and returns it. */
    private View row(RecyclerView rv, int position) {
        waitUntil("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the row (the approval list listens for touches, not clicks). */
    private void touch(RecyclerView rv, int position) {
        View row = row(rv, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- 32 approval in tabs

    @Test
    public void supervisorApprovesALeaveInTheApprovalTabAndTheApplicantSeesIt() throws Exception {
        call(PROMOTER, "/Vacation/AddVacation", "VacationCode", "V01", "StartTime", TODAY + " 09:00",
                "EndTime", TODAY + " 13:00", "TimeSpan", "4", "Remark", "看病");
        MainTabActivity m = shell("13900000001", "tab_approve");
        RecyclerView pending = m.findViewById(R.id.recycler_view_approved);
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 1);
        assertTrue(pending.isShown());
        assertEquals("张敏的请假", text(row(pending, 0), R.id.tvApplicant));
        touch(pending, 0);
        VacationDetailActivity d = next(VacationDetailActivity.class);
        waitUntil("detail", () -> "年休假".equals(text(d, R.id.tvType)));
        assertEquals("看病", text(d, R.id.editRemark));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_action).getVisibility());
        tap(d, R.id.btnYes);
        waitUntil("agreed", d::isFinishing);
        new UserConfig(app).clearAutoLogin();
        openMenu(openHub(PROMOTER, "Colgate"), 11);
        VacationActivity list = next(VacationActivity.class);
        ListView rows = list.findViewById(R.id.listVacation);
        waitUntil("agreed", () -> rows.getAdapter().getCount() == 1
                && "已同意".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tvOverTpye)));
    }

    @Test
    public void anExpenseClaimOpensItsOwnScreenAndIsRejectedWithAReason() throws Exception {
        call(PROMOTER, "/Reimburse/ApiAddReimburse", "StartTime", TODAY, "EndTime", TODAY, "ReimbursementCategory", "5001",
                "ReimburseListString", "[{\"TypeCode\":\"E01\",\"Cost\":\"12\"}]");
        MainTabActivity m = shell("13900000001", "tab_approve");
        RecyclerView pending = m.findViewById(R.id.recycler_view_approved);
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 1);
        touch(pending, 0);
        ExpenseActivity d = next(ExpenseActivity.class);
        waitUntil("detail", () -> TODAY.equals(text(d, R.id.tvStart)));
        assertTrue(d.findViewById(R.id.btnNo).isShown());
        tap(d, R.id.btnNo);
        waitForToast("请填写拒绝原因");
        ((EditText) d.findViewById(R.id.noReason)).setText("缺发票");
        tap(d, R.id.btnNo);
        waitUntil("rejected", d::isFinishing);
        new UserConfig(app).clearAutoLogin();
        openMenu(openHub(PROMOTER, "Colgate"), 12);
        ExpenseListActivity list = next(ExpenseListActivity.class);
        ListView rows = list.findViewById(R.id.listExpenseList);
        waitUntil("rejected", () -> rows.getAdapter().getCount() == 1
                && "已拒绝".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tv_expense_type)));
    }
}
