package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;

import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 60-72: the supervisor's queries and checks over what the promoters' jobs stored. */
public class SupervisorQueryTest extends ServerTestBase {

    private static final String SUPERVISOR = "13900000001";
    private static final String PROMOTER = "13800000001";

    /** Calls the Colgate brand API as the given account would (form fields as key, value pairs). */
    private JsonObject call(String account, String method, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        String base = server.apiUrl("Colgate") + "/api";
        String token = path.equals("/Authorize/SignIn") ? "" : call(account, "POST", "/Authorize/SignIn",
                "Account", account, "Password", "123456").getAsJsonObject("Content").get("AccessToken").getAsString();
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("AccessToken", token);
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 200, answer.get("Status").getAsInt());
        return answer;
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private RecyclerView list(android.app.Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rows);
        return rv;
    }

    private View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Taps a row the way a finger would (screens that listen to touches on the list, not to row clicks). */
    private void tap(RecyclerView rv, int position) {
        View row = row(rv, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- 60 sales for a store or promoter

    @Test
    public void salesQueryShowsWhatThePromoterReportedForTheDay() throws Exception {
        call(PROMOTER, "POST", "/Task/SalesVolume", "StoreId", "S001", "PromoterUserId", "U1001", "SubBrandId", "SB01",
                "QueryDate", today("yyyy/MM/dd"), "Total", "0", "SalesVolumesString", "[{\"ProductId\":\"K001\",\"Count\":2}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 7);
        SalesSelectStoreActivity stores = next(SalesSelectStoreActivity.class);
        RecyclerView rv = list(stores, R.id.recycle_view, 3);
        assertEquals("华联超市中关村店", rowText(rv, 0, R.id.name));
        assertEquals("25.80", rowText(rv, 0, R.id.No_tv));
        assertEquals("已提报", rowText(rv, 0, R.id.status_tv));
        assertEquals("未提报", rowText(rv, 1, R.id.status_tv));
        tap(rv, 0);
        SubBrandSalesActivity brands = next(SubBrandSalesActivity.class);
        RecyclerView sub = list(brands, R.id.recycler_view_brand, 3);
        assertEquals("已提报", rowText(sub, 0, R.id.txt_sub_brand_status));
    }
}
