/*
 * Checks the supervisor's query screens against data that promoter accounts first post straight to
 * the server's API. Each test posts a promoter's report with `call`, which signs that account in
 * for a token on every call. It then signs the supervisor in through `menu` and follows the
 * screens from list to detail. Lookup screens are expected to show the posted values read-only,
 * through hidden commit buttons and disabled fields. Helpers for reading rows cover `RecyclerView`
 * rows, `ListView` cells built on demand, and staff lists nested inside `RecyclerView` rows.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlador.app.module.dudaoac.*;
import com.dorlador.app.module.dudaoac.data.*;
import com.dorlador.app.module.sales.UserVisitCheckActivity;
import com.dorlador.app.module.salesac.work.*;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The supervisor's queries and checks over what the promoters' jobs stored. */
public class SupervisorQueryTest extends ServerTestBase {

    /**
     * Account used for the promoter's reports. Other assertions show it as 张敏 with user id U1001.
     */
    private static final String PROMOTER = "13800000001";
    /**
     * Second account, used for the visit plan at S003 and the S003 questionnaire answer.
     */
    private static final String MOVABLE = "13800000002";
    /**
     * ISO date (yyyy-MM-dd) fixed once when the class loads. Screens that want slashes get it
     * through `replace('-', '/')`.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * One client shared by every `call`; no cookies are relied on, since the token travels in a
     * header.
     */
    private final OkHttpClient http = new OkHttpClient();

    /** Posts to the Colgate brand API as the account would, with its own token (form fields as key, value). */
    private void call(String account, String path, String... kv) throws Exception {
        // Form fields come in key, value pairs. The `i + 1 < kv.length` bound drops an unpaired
        // trailing key: with five strings, the pairs at 0 and 2 are sent and index 4 is ignored.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        String url = server.apiUrl("Colgate") + "/api";
        // Signs in anew on each call, with the account and the fixed password, to get a fresh
        // AccessToken from `Content.AccessToken` in the reply.
        Request signIn = new Request.Builder().url(url + "/Authorize/SignIn")
                .post(new FormBody.Builder().add("Account", account).add("Password", "123456").build()).build();
        JsonObject token = JsonParser.parseString(http.newCall(signIn).execute().body().string()).getAsJsonObject();
        Request r = new Request.Builder().url(url + path).post(form.build())
                .header("AccessToken", token.getAsJsonObject("Content").get("AccessToken").getAsString()).build();
        String answer = http.newCall(r).execute().body().string();
        // The reply body is the assertion message, so a non-200 `Status` shows what the server
        // said.
        assertEquals(answer, 200, JsonParser.parseString(answer).getAsJsonObject().get("Status").getAsInt());
    }

    /** Signs the supervisor in, opens the hub's menu and returns the screen it starts. */
    private <T extends Activity> T menu(int id, Class<T> screen) {
        // The supervisor is always the same account under the Colgate brand. The id picks the hub
        // menu entry, and `next` returns the screen that entry starts.
        openMenu(openHub("13900000001", "Colgate"), id);
        return next(screen);
    }

    private RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        // Waits for at least `rows` items, not exactly that many, so a longer list also passes.
        // Callers that need an exact count check it themselves.
        waitUntil(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rows);
        return rv;
    }

    private String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) laidOutRow(rv, position).findViewById(id)).getText().toString();
    }

    /** Taps a row as a finger would (for screens that listen to touches on the list, not to row clicks). */
    private void tap(RecyclerView rv, int position) {
        View row = laidOutRow(rv, position);
        // Event coordinates are the centre of the laid-out row within the `RecyclerView`. For
        // example, a row with top 200 and height 100 gives y = 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, well inside the platform's
        // default long-press timeout, so the pair reads as a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private TextView cellView(ListView lv, int position, int id) {
        // Builds a fresh row view through `getView` with no recycled view. A missing adapter or a
        // position past the end yields an empty `TextView`, so `cell` returns "" instead of
        // throwing while `waitUntil` polls before the data arrives.
        boolean there = lv.getAdapter() != null && lv.getAdapter().getCount() > position;
        return there ? lv.getAdapter().getView(position, null, lv).findViewById(id) : new TextView(app);
    }

    private String cell(ListView lv, int position, int id) {
        return cellView(lv, position, id).getText().toString();
    }

    /** A row of the staff list nested in a RecyclerView row (store or day groups). */
    private String nested(RecyclerView rv, int position, int row, int id) {
        return cell((ListView) laidOutRow(rv, position).findViewById(R.id.list_view), row, id);
    }

    private int rowStarting(RecyclerView rv, int id, String start) {
        // Linear scan that returns the first row whose text starts with the prefix. Scanning by
        // prefix means the test does not depend on the row order. With no match it fails the test
        // with an `AssertionError`.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rowText(rv, i, id).startsWith(start)) {
                return i;
            }
        }
        throw new AssertionError("no row " + start);
    }

    private static long yesterday() {
        // Now minus 86,400,000 ms (24 × 3600 × 1000), passed to the date-picker callbacks as epoch
        // milliseconds.
        return System.currentTimeMillis() - 24 * 3600 * 1000L;
    }

    // ---- 60 sales for a store or promoter

    private void reportSales(int count) throws Exception {
        // One sales line for SKU K001 at store S001 today. The amounts asserted later scale with
        // `count`: 2 gives 25.80 and 100 gives 1290.00, i.e. 12.90 per unit.
        call(PROMOTER, "/Task/SalesVolume", "StoreId", "S001", "PromoterUserId", "U1001", "SubBrandId", "SB01",
                "QueryDate", TODAY, "SalesVolumesString", "[{\"ProductId\":\"K001\",\"Count\":" + count + "}]");
    }

    @Test
    public void salesQueryShowsWhatThePromoterReportedForTheDay() throws Exception {
        reportSales(2);
        SalesSelectStoreActivity stores = menu(7, SalesSelectStoreActivity.class);
        RecyclerView rv = list(stores, R.id.recycle_view, 3);
        // Row 0 is S001, showing the 2 × 12.90 = 25.80 reported by `reportSales(2)`. Row 1 has no
        // report.
        assertEquals("25.80", rowText(rv, 0, R.id.No_tv));
        assertEquals("已提报", rowText(rv, 0, R.id.status_tv));
        assertEquals("未提报", rowText(rv, 1, R.id.status_tv));
        // This list reacts to touches rather than row clicks, so the finger-like `tap` is needed
        // to open the sub-brand screen.
        tap(rv, 0);
        SubBrandSalesActivity brands = next(SubBrandSalesActivity.class);
        assertEquals("已提报", rowText(list(brands, R.id.recycler_view_brand, 3), 0, R.id.txt_sub_brand_status));
    }

    @Test
    public void promoterListFollowsTheDayArrowsBackToThreeDaysAgo() throws Exception {
        reportSales(2);
        openHub("13900000001", "Colgate");
        // Opened directly with a store and a date in the slash form the screen expects, after the
        // hub sign-in.
        SalesSelectUserActivity users = start(SalesSelectUserActivity.class, new Intent(app, SalesSelectUserActivity.class)
                .putExtra("storeId", "S001").putExtra("dataDate", TODAY.replace('-', '/')));
        ListView lv = users.findViewById(R.id.listview_promoter);
        waitUntil("promoter status", () -> "已提报".equals(cell(lv, 0, R.id.tv_promoter_status)));
        assertEquals("张敏", cell(lv, 0, R.id.tv_promoter_name));
        // On today the next-day arrow is disabled.
        assertFalse(users.findViewById(R.id.txt_sales_next_day).isEnabled());
        // One step back shows yesterday as unreported and enables the next-day arrow again.
        users.findViewById(R.id.txt_sales_last_day).performClick();
        waitUntil("yesterday's status", () -> "未提报".equals(cell(lv, 0, R.id.tv_promoter_status)));
        assertTrue(users.findViewById(R.id.txt_sales_next_day).isEnabled());
        // Two more steps reach three days ago. There the last-day arrow turns disabled, so the
        // screen goes back no further.
        users.findViewById(R.id.txt_sales_last_day).performClick();
        users.findViewById(R.id.txt_sales_last_day).performClick();
        assertFalse(users.findViewById(R.id.txt_sales_last_day).isEnabled());
    }

    // ---- 61 weekly sales

    @Test
    public void weeklySalesQueryShowsThisWeeksReportAndNotLastWeeks() throws Exception {
        // Monday of the current ISO week (on or before today). The week posted runs Monday to
        // Monday + 6.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        call(PROMOTER, "/Task/WeekSalesVolume", "StoreId", "S001", "PromoterUserId", "U1001", "SubBrandId", "SB01",
                "WeekBeginDate", monday.toString(), "WeekEndDate", monday.plusDays(6).toString(),
                "SalesVolumesString", "[{\"ProductId\":\"K001\",\"Count\":1}]");
        WeeklySalesSelectStoreActivity stores = menu(72, WeeklySalesSelectStoreActivity.class);
        RecyclerView rv = list(stores, R.id.recycle_view, 3);
        assertEquals("已提报", rowText(rv, 0, R.id.status_tv));
        // The next-week arrow is hidden while the current week is shown.
        assertEquals(View.GONE, stores.findViewById(R.id.img_weekly_sales_next_week).getVisibility());
        tap(rv, 0);
        SubBrandWeeklySalesActivity brands = next(SubBrandWeeklySalesActivity.class);
        // Header shows the week as start and end dates in slash form joined by "-".
        assertEquals(monday.toString().replace('-', '/') + "-" + monday.plusDays(6).toString().replace('-', '/'),
                text(brands, R.id.txt_sales_data_date));
        assertEquals("已提报", rowText(list(brands, R.id.recycler_view_brand, 3), 0, R.id.txt_sub_brand_status));
        stores.findViewById(R.id.img_weekly_sales_last_week).performClick();
        // Last week has the same three stores, none reported, and the next-week arrow reappears.
        waitUntil("last week", () -> rv.getAdapter().getItemCount() == 3 && "未提报".equals(rowText(rv, 0, R.id.status_tv)));
        assertEquals("0.00", rowText(rv, 0, R.id.No_tv));
        assertEquals(View.VISIBLE, stores.findViewById(R.id.img_weekly_sales_next_week).getVisibility());
    }

    // ---- 62 store inventory

    @Test
    public void stockLookupShowsTheStockThePromoterUpdatedReadOnly() throws Exception {
        // Stock of 3 for K002 at S002, the second store in the list.
        call(PROMOTER, "/Stock/EditStoreStock", "StoreId", "S002", "StockDetailListString", "[{\"SkuId\":\"K002\",\"Count\":3}]");
        RecyclerView rv = list(menu(23, StockSearchStoreSelectActivity.class), R.id.recycler_store_select, 3);
        assertEquals("未更新", rowText(rv, 0, R.id.txt_item_store_status));
        assertEquals("已更新", rowText(rv, 1, R.id.txt_item_store_status));
        clickItem(rv, 1);
        ListView lv = next(SubBrandStockActivity.class).findViewById(R.id.listView8);
        waitUntil("sub-brands", () -> lv.getAdapter().getCount() == 3);
        lv.performItemClick(lv, 0, 0);
        StockReportActivity report = next(StockReportActivity.class);
        assertEquals(View.INVISIBLE, report.findViewById(R.id.toolbar_tv_commit).getVisibility());
        ListView skus = report.findViewById(R.id.list);
        waitUntil("stock rows", () -> skus.getAdapter().getCount() == 2);
        // The integer count from the post is shown as "3.0", and the field is disabled, so the
        // report cannot be edited here.
        assertEquals("3.0", cell(skus, 1, R.id.edit_item_pos_sku_count));
        assertFalse(cellView(skus, 1, R.id.edit_item_pos_sku_count).isEnabled());
    }

    @Test
    public void stockStoreSearchNarrowsTheListOrSaysNothingMatched() {
        StockSearchStoreSelectActivity stores = menu(23, StockSearchStoreSelectActivity.class);
        RecyclerView rv = list(stores, R.id.recycler_store_select, 3);
        ((EditText) stores.findViewById(R.id.searchContent)).setText("五道口");
        waitUntil("one store", () -> rv.getAdapter().getItemCount() == 1);
        ((EditText) stores.findViewById(R.id.searchContent)).setText("不存在");
        waitForToast("暂无数据，请更换查询条件");
    }

    // ---- 63 store prices

    @Test
    public void priceLookupShowsReportedPricesAndMarksTheOffGuideOnes() throws Exception {
        // Two reported prices for S001. The store row then counts one SKU as off the guide price.
        call(PROMOTER, "/UnitPriceInvent/SalesVolume", "StoreId", "S001", "SubBrandId", "SB01",
                "UnitPriceInventList", "[{\"SkuId\":\"K001\",\"Price\":\"20.00\"},{\"SkuId\":\"K002\",\"Price\":\"15.50\"}]");
        RecyclerView rv = list(menu(57, PriceSearchStoreSelectActivity.class), R.id.recycler_store_select, 3);
        assertEquals("已更新", rowText(rv, 0, R.id.txt_item_store_status));
        assertEquals("价格异常SKU数/1", rowText(rv, 0, R.id.txt_item_store_alarm_count));
        clickItem(rv, 0);
        SubBrandPriceActivity brands = next(SubBrandPriceActivity.class);
        assertEquals("单价查询", text(brands, R.id.toolbar_tv_title));
        RecyclerView sub = list(brands, R.id.recycler_view_sub_brand, 3);
        assertEquals("已提报", rowText(sub, 0, R.id.txt_item_sub_status));
        clickItem(sub, 0);
        RecyclerView prices = list(next(PriceSearchSkuDetailsActivity.class), R.id.recycler_view, 2);
        TextView off = laidOutRow(prices, 0).findViewById(R.id.txt_item_price_sku_price);
        assertEquals("20.00", off.getText().toString());
        // The off-guide price (first row) is drawn red; the other row stays black.
        assertEquals(Color.RED, off.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) laidOutRow(prices, 1).findViewById(R.id.txt_item_price_sku_price)).getCurrentTextColor());
    }

    // ---- 64 out-of-stock stores

    private ListView stockOutStores(int menuId) {
        // Shared by the stock-out and stock-out-count menus. Exactly one store is expected out of
        // stock, shown as 1 of 3. Its row is clicked, and the caller picks up whichever detail
        // screen that starts.
        StockOutQueryActivity query = menu(menuId, StockOutQueryActivity.class);
        ListView lv = query.findViewById(R.id.listView2);
        waitUntil("stores out of stock", () -> lv.getAdapter().getCount() == 1);
        assertEquals("1", text(query, R.id.cout));
        assertEquals("3", text(query, R.id.total));
        lv.performItemClick(lv, 0, 0);
        return lv;
    }

    @Test
    public void stockOutQueryListsOnlyTheStoresWithStockOutsAndTheirSkus() throws Exception {
        // K001 is posted as in stock and K002 as out, so only one SKU row and a store count of 1
        // are expected.
        call(PROMOTER, "/Task/UpdateOutOfStock", "StoreId", "S002", "SubBrandId", "SB01",
                "StoreOutOfStocksString", "[{\"SkuId\":\"K001\",\"IsOut\":0},{\"SkuId\":\"K002\",\"IsOut\":1}]");
        ListView lv = stockOutStores(8);
        assertEquals("物美超市五道口店", cell(lv, 0, R.id.storename));
        assertEquals("1", cell(lv, 0, R.id.storecount));
        ListView skus = next(StockOutActivity.class).findViewById(R.id.listView3);
        waitUntil("stock-out rows", () -> skus.getAdapter().getCount() == 1);
        assertEquals("美白牙膏90g", cell(skus, 0, R.id.textView13));
        assertEquals("缺货", cell(skus, 0, R.id.textView22));
    }

    @Test
    public void stockOutCountQueryShowsTheMissingQuantities() throws Exception {
        // A missing quantity of 5 is shown as "5.0 支".
        call(PROMOTER, "/Task/OutOfStockToday", "StoreId", "S001", "StoreOutOfStocksString", "[{\"SkuId\":\"K001\",\"Account\":5}]");
        stockOutStores(25);
        ListView skus = next(StockOutCountActivity.class).findViewById(R.id.listView3);
        waitUntil("stock-out rows", () -> skus.getAdapter().getCount() == 1);
        assertEquals("5.0 支", cell(skus, 0, R.id.textView22));
    }

    // ---- 65 procurement by store

    private RecyclerView procurementOfTheSecondStore() throws Exception {
        // Posts a procurement of 12 × K001 for S002, then opens the store at index 1 (S002). The
        // record list's commit button is hidden, which marks it read-only.
        call(PROMOTER, "/Procurement/CreateProcurement", "StoreId", "S002", "SubBrandId", "SB01",
                "ProcurementDetailStr", "[{\"SkuId\":\"K001\",\"Account\":12}]");
        clickItem(list(menu(22, StoreSearchSelectActivity.class), R.id.recycler_store_select, 3), 1);
        ProcurementSalesListActivity records = next(ProcurementSalesListActivity.class);
        assertEquals(View.INVISIBLE, records.findViewById(R.id.toolbar_tv_commit).getVisibility());
        return list(records, R.id.recySales, 1);
    }

    @Test
    public void procurementLookupShowsThePromotersRecordReadOnly() throws Exception {
        RecyclerView rv = procurementOfTheSecondStore();
        assertEquals("张敏", rowText(rv, 0, R.id.tv_procurement_user_name));
        clickItem(rv, 0);
        ListView lv = next(SubBrandProcurementActivity.class).findViewById(R.id.listView8);
        waitUntil("the record's sub-brand", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        lv.performItemClick(lv, 0, 0);
        ListView skus = next(ProcurementReportDetailsActivity.class).findViewById(R.id.list);
        waitUntil("procured SKUs", () -> skus.getAdapter().getCount() == 1);
        assertEquals("全效牙膏120g", cell(skus, 0, R.id.tv_item_pos_sku_name));
        assertEquals("12.0", cell(skus, 0, R.id.edit_item_pos_sku_count));
    }

    // ---- 66 single-item sales by store

    @Test
    public void singleSalesLookupShowsThePromotersSalesReadOnly() throws Exception {
        // One single-item sale at S002 with a serial, price and remark. The store list again needs
        // the touch-style `tap`.
        call(PROMOTER, "/Task/AddSingleSaleVolume", "StoreId", "S002", "StrSingleSaleList",
                "[{\"SkuGUid\":\"K001\",\"Price\":\"12.9\",\"Producet_Code\":\"SN0001\",\"Remark\":\"会员\"}]");
        tap(list(menu(18, SingleStoreSelectActivity.class), R.id.recycler_store_select, 3), 1);
        SalesCommitListActivity sales = next(SalesCommitListActivity.class);
        assertEquals(View.INVISIBLE, sales.findViewById(R.id.toolbar_tv_commit).getVisibility());
        RecyclerView rv = list(sales, R.id.recySales, 1);
        assertEquals("SN0001", rowText(rv, 0, R.id.tvImei));
        // The price is shown with a "¥" prefix exactly as posted, "12.9", without padding to two
        // decimals.
        assertEquals("¥12.9", rowText(rv, 0, R.id.tvPrice));
        tap(rv, 0);
        ListView lv = next(SalesCommitActivity.class).findViewById(R.id.listSales);
        assertEquals("会员", cell(lv, 0, R.id.editRemark));
        // The remark is shown, but the serial field is disabled in this lookup.
        assertFalse(cellView(lv, 0, R.id.editImei).isEnabled());
    }

    // ---- 67 sales achievement and ranking

    @Test
    public void achievementRanksTheStoresThenBreaksAStoreDownByCategoryAndSku() throws Exception {
        // 100 units make 1290.00 for S001, the first ranked store. The screen shows that amount as
        // 4.30% of its target.
        reportSales(100);
        RecyclerView stores = list(menu(53, SalesReachedCheckActivity.class), R.id.recycler_view_store, 3);
        assertEquals("1290.00", rowText(stores, 0, R.id.txt_item_sales_reached_sales));
        assertEquals("4.30%", rowText(stores, 0, R.id.txt_item_sales_reached_percent));
        tap(stores, 0);
        SalesReachedCheckBrandActivity brand = next(SalesReachedCheckBrandActivity.class);
        // At least 7 rows. Row 2 is a category (牙膏) and row 6 a SKU, so the list mixes categories
        // and SKUs.
        RecyclerView categories = list(brand, R.id.recycler_view, 7);
        assertEquals("1290.00", text(brand, R.id.txt_month_actual_with_tax_value));
        assertEquals("牙膏", rowText(categories, 2, R.id.txt_item_sales_reached_brand_name));
        assertEquals("全效牙膏120g", rowText(categories, 6, R.id.txt_item_sales_reached_brand_name));
        clickItem(categories, 2);
        RecyclerView rows = list(next(SalesReachedCheckSkuActivity.class), R.id.recycler_view, 2);
        // Actual and target are shown as one text separated by CRLF: 1290.00 over 5000.00.
        assertEquals("1290.00/\r\n5000.00", rowText(rows, 0, R.id.txt_item_sales_reached_sku_target));
    }

    @Test
    public void achievementByPromoterRanksTheSupervisorsTeam() throws Exception {
        reportSales(100);
        SalesReachedCheckActivity ranking = menu(53, SalesReachedCheckActivity.class);
        list(ranking, R.id.recycler_view_store, 3);
        // Switches the ranking from stores to people. Only the first account reported sales, so
        // the second member shows 0.00%.
        ranking.findViewById(R.id.txt_sales_reached_user).performClick();
        RecyclerView users = list(ranking, R.id.recycler_view_user, 2);
        assertEquals("王芳", rowText(users, 1, R.id.txt_item_sales_reached_user_name));
        assertEquals("0.00%", rowText(users, 1, R.id.txt_item_sales_reached_percent));
    }

    @Test
    public void achievementFromTheBrandMenuOpensOnTheSignedInStore() throws Exception {
        reportSales(100);
        // This menu entry opens the brand breakdown directly, for the store named in its header,
        // without choosing from a ranking.
        SalesReachedCheckBrandActivity brand = menu(52, SalesReachedCheckBrandActivity.class);
        list(brand, R.id.recycler_view, 7);
        assertEquals("华联超市中关村店", text(brand, R.id.txt_sales_reached_store));
        assertEquals("1290.00", text(brand, R.id.txt_month_actual_with_tax_value));
    }

    // ---- 68 staff visits

    @Test
    public void visitCheckShowsThePlansOfTheDayByNameAndKindAndTheMonthSummary() throws Exception {
        // One planned visit to S003 from 09:00 to 10:00, task type 940, for the second account.
        call(MOVABLE, "/TaskPlan/AddNewTask", "PlanDate", TODAY, "TaskTypeCode", "940",
                "StoreIdsString", "[{\"StoreId\":\"S003\",\"StartHHSS\":\"09:00\",\"EndHHSS\":\"10:00\"}]");
        UserVisitCheckActivity check = menu(54, UserVisitCheckActivity.class);
        RecyclerView details = list(check, R.id.recycler_view_details, 3);
        assertEquals("王芳", rowText(details, 1, R.id.txt_item_visit_check_user_name));
        // 0 of 1 planned visits done, since no check-in happened.
        assertEquals("0/1", rowText(details, 1, R.id.txt_item_visit_check_actual_plan_count));
        assertEquals("未拜访", rowText(details, 2, R.id.txt_item_visit_check_plan_status));
        ((EditText) check.findViewById(R.id.edit_visit_check_user_name)).setText("王芳");
        // Filtering by name leaves 2 rows, and the unplanned tab leaves 1 row with 0/0.
        waitUntil("one promoter", () -> details.getAdapter().getItemCount() == 2);
        check.findViewById(R.id.txt_visit_check_details_unplanned).performClick();
        waitUntil("no unplanned visits", () -> details.getAdapter().getItemCount() == 1);
        assertEquals("0/0", rowText(details, 0, R.id.txt_item_visit_check_actual_plan_count));
        check.findViewById(R.id.txt_visit_check_summary).performClick();
        // The summary tab has exactly one row, counting the one planned visit.
        RecyclerView summary = list(check, R.id.recycler_view_summary, 1);
        assertEquals(1, summary.getAdapter().getItemCount());
        assertEquals("1", rowText(summary, 0, R.id.txt_item_visit_check_planned_count));
    }

    // ---- 69 attendance check

    @Test
    public void attendanceCheckShowsWhoClockedInAtWhichStoreOnTheChosenDay() throws Exception {
        // Location is sent as "longitude,latitude" text.
        call(PROMOTER, "/Attendance/OnDuty", "StoreId", "S001", "Location", "116.322987,39.983424");
        VerificationAttendanceActivity check = menu(26, VerificationAttendanceActivity.class);
        RecyclerView rv = list(check, R.id.recycle_view, 2);
        assertEquals("华联超市中关村店(MD001)", rowText(rv, 0, R.id.tv_store_name));
        assertEquals("张敏", nested(rv, 0, 0, R.id.txt_item_user_name));
        // A clock-in with no clock-out yet reads "HH:mm-" with nothing after the dash. The store
        // without attendance shows "---".
        assertTrue(nested(rv, 0, 0, R.id.txt_item_time_attendance).matches("\\d\\d:\\d\\d-"));
        assertEquals("---", nested(rv, 1, 0, R.id.txt_item_time_attendance));
        // Calls the date callback directly with yesterday's millis. Yesterday still lists both
        // stores, but no one clocked in.
        check.onDateSet(null, yesterday());
        waitUntil("yesterday's rows", () -> rv.getAdapter().getItemCount() == 2
                && "---".equals(nested(rv, 0, 0, R.id.txt_item_time_attendance)));
    }

    // ---- 70 leave-post check

    @Test
    public void leaveCheckShowsWhoLeftTheirPostWhenAndWhy() throws Exception {
        // Leave with reason L01 and return, then leave again with L99 and a free-text reason. This
        // gives two records for S001, the second still open.
        call(PROMOTER, "/LeavePost/LeavePost", "StoreId", "S001", "ReasonCode", "L01");
        call(PROMOTER, "/LeavePost/ReturnPost", "StoreId", "S001");
        call(PROMOTER, "/LeavePost/LeavePost", "StoreId", "S001", "ReasonCode", "L99", "OtherReason", "去银行");
        VerificationLeavePostActivity check = menu(27, VerificationLeavePostActivity.class);
        RecyclerView rv = list(check, R.id.recycle_view, 3);
        assertEquals("华联超市中关村店(MD001)", rowText(rv, 0, R.id.tv_store_name));
        ListView staff = laidOutRow(rv, 0).findViewById(R.id.list_view);
        assertEquals(2, staff.getAdapter().getCount());
        assertEquals("用餐", cell(staff, 0, R.id.txt_item_reason));
        assertFalse("---".equals(cell(staff, 0, R.id.txt_item_time_back)));
        // The open leave has no return time, shown as "---".
        assertEquals("---", cell(staff, 1, R.id.txt_item_time_back));
        // Tapping the reason opens a dialog that shows the free-text reason with a "备注：" prefix.
        cellView(staff, 1, R.id.txt_item_reason).performClick();
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_reason);
        assertEquals("备注：去银行", reason.getText().toString());
        check.onDateSet(null, yesterday());
        // Yesterday lists the three stores with empty staff lists.
        waitUntil("yesterday's stores", () -> rv.getAdapter().getItemCount() == 3
                && ((ListView) laidOutRow(rv, 0).findViewById(R.id.list_view)).getAdapter().getCount() == 0);
    }

    // ---- 71 schedule check

    /** Taps the next-week arrow and waits for that week's days (the arrow takes one tap per frame). */
    private void nextWeek(VerificationScheduleActivity week, RecyclerView days) {
        week.findViewById(R.id.txt_schedule_next_week).performClick();
        // Done once the week header starts with the first day row's date in slash form. This ties
        // the header and the rows to the same week.
        waitUntil("the next week", () -> text(week, R.id.txt_schedule_week)
                .startsWith(rowText(days, 0, R.id.tv_schedule_date).replace('-', '/')));
    }

    @Test
    public void scheduleCheckShowsTheStoresStaffPerDayWeekByWeekUpToNextMonth() throws Exception {
        // First day of next month. The schedule is posted for that month, with `YearMonth` as its
        // "yyyy-MM" prefix.
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        // `SchedualItemString` is a JSON string inside JSON, so its quotes are escaped twice.
        call(PROMOTER, "/Schedual/PostSchedualNextMonth", "YearMonth", first.toString().substring(0, 7),
                "SchedualMonthString", "[{\"SchedualCode\":\"50010\",\"SchedualItemString\":\"[{\\\"Date\\\":\\\"" + first + "\\\"}]\"}]");
        clickItem(list(menu(28, VerificationScheduleStoresActivity.class), R.id.recycler_store_select, 3), 0);
        VerificationScheduleActivity week = next(VerificationScheduleActivity.class);
        RecyclerView days = list(week, R.id.recycle_view, 7);
        // The current week's first day has no shift, shown as "---".
        assertEquals("---", nested(days, 0, 0, R.id.txt_item_schedule));
        // Whole weeks between this week's Monday and the Monday of the week holding the 1st. For
        // example, Mondays three weeks apart need three taps, which bring that week into view.
        long weeks = ChronoUnit.WEEKS.between(LocalDate.now().with(DayOfWeek.MONDAY), first.with(DayOfWeek.MONDAY));
        for (int i = 0; i < weeks; i++) {
            nextWeek(week, days);
        }
        // Row index of the 1st in a Monday-first week: Monday gives 0 and Sunday gives 6.
        int day = first.getDayOfWeek().getValue() - 1;
        assertEquals("早班 08:00~16:00", nested(days, day, 0, R.id.txt_item_schedule));
        assertEquals("8", nested(days, day, 0, R.id.txt_item_schedule_duration));
        // Keeps stepping, at most six more weeks, until the arrow disables. The arrow must stop
        // somewhere within that range.
        for (int i = 0; i < 6 && week.findViewById(R.id.txt_schedule_next_week).isEnabled(); i++) {
            nextWeek(week, days);
        }
        assertFalse(week.findViewById(R.id.txt_schedule_next_week).isEnabled());
    }

    // ---- 72 questionnaire submissions

    private QuestionnaireQueryListsActivity dailyReports() throws Exception { // both promoters report today
        // Questionnaire 302 answered by both accounts, with 35 at S001 and 12 at S003. The list
        // opens on row 1, the daily report.
        for (String[] who : new String[][]{{PROMOTER, "S001", "35"}, {MOVABLE, "S003", "12"}}) {
            call(who[0], "/Task/UpdateWorkTaskQuestion", "QuestionListId", "302", "StoreId", who[1],
                    "FeedBackDetailString", "[{\"QuestionId\":\"Q30201\",\"Answer\":\"" + who[2] + "\"}]");
        }
        RecyclerView rv = list(menu(59, QuestionnaireQueryActivity.class), R.id.recycler_view, 3);
        assertEquals("每日工作汇报", rowText(rv, 1, R.id.txt_item_questionnaire_name));
        clickItem(rv, 1);
        return next(QuestionnaireQueryListsActivity.class);
    }

    @Test
    public void questionnaireQueryListsTheChosenPromotersSubmissionsAndTheAnswers() throws Exception {
        QuestionnaireQueryListsActivity lists = dailyReports();
        RecyclerView rv = list(lists, R.id.recycler_view, 2);
        lists.findViewById(R.id.txt_questionnaire_select_user).performClick();
        QuestionnaireQueryChooseUserActivity choose = next(QuestionnaireQueryChooseUserActivity.class);
        RecyclerView users = list(choose, R.id.recycler_view, 2);
        // Picks 张敏 by name prefix rather than by position.
        clickItem(users, rowStarting(users, R.id.txt_item_questionnaire_user_name, "张敏"));
        choose.findViewById(R.id.toolbar_tv_commit).performClick();
        // The chooser returns the chosen user ids, each followed by ";".
        assertEquals("U1001;", shadowOf(choose).getResultIntent().getStringExtra("userIds"));
        // The chooser's result is handed back to the list screen through its Robolectric shadow,
        // which calls the list screen's `onActivityResult`.
        shadowOf(lists).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // With the filter set, only 张敏's submission is left. Its details show the submitter and
        // the first answer, 35.
        waitUntil("one submission", () -> rv.getAdapter().getItemCount() == 1);
        clickItem(rv, 0);
        QuestionnaireQueryDetailsActivity details = next(QuestionnaireQueryDetailsActivity.class);
        assertEquals("提报人名称：张敏", text(details, R.id.txt_questionnaire_name_user));
        RecyclerView answers = list(details, R.id.recycler_view, 2);
        assertEquals("今日进店顾客数", rowText(answers, 0, R.id.txt_item_questionnaire_subject));
        assertEquals("35", rowText(answers, 0, R.id.txt_item_questionnaire_answer));
        // the chosen promoter stays chosen after a search is typed and cleared
        lists.findViewById(R.id.txt_questionnaire_select_user).performClick();
        QuestionnaireQueryChooseUserActivity again = next(QuestionnaireQueryChooseUserActivity.class);
        list(again, R.id.recycler_view, 2);
        EditText search = again.findViewById(R.id.searchContent);
        search.setText("张");
        search.setText("");
        list(again, R.id.recycler_view, 2);
        again.findViewById(R.id.toolbar_tv_commit).performClick();
        // The id list is unchanged after the search was typed and cleared.
        assertEquals("U1001;", shadowOf(again).getResultIntent().getStringExtra("userIds"));
    }
}
