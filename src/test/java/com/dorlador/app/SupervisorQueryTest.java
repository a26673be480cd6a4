package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlador.app.module.dudaoac.PriceSearchSkuDetailsActivity;
import com.dorlador.app.module.dudaoac.QuestionnaireQueryActivity;
import com.dorlador.app.module.dudaoac.QuestionnaireQueryChooseUserActivity;
import com.dorlador.app.module.dudaoac.QuestionnaireQueryDetailsActivity;
import com.dorlador.app.module.dudaoac.QuestionnaireQueryListsActivity;
import com.dorlador.app.module.dudaoac.SalesCommitActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckBrandActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckSkuActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.PriceSearchStoreSelectActivity;
import com.dorlador.app.module.dudaoac.SalesSelectUserActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.StockSearchStoreSelectActivity;
import com.dorlador.app.module.dudaoac.VerificationAttendanceActivity;
import com.dorlador.app.module.dudaoac.VerificationLeavePostActivity;
import com.dorlador.app.module.dudaoac.VerificationScheduleActivity;
import com.dorlador.app.module.dudaoac.VerificationScheduleStoresActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StockOutActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.dudaoac.data.StockOutCountActivity;
import com.dorlador.app.module.dudaoac.data.WeeklySalesSelectStoreActivity;
import com.dorlador.app.module.sales.UserVisitCheckActivity;
import com.dorlador.app.module.salesac.work.ProcurementReportDetailsActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.StockReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandProcurementActivity;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.SubBrandWeeklySalesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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

    private RecyclerView list(Activity a, int id, int rows) {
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

    private String cell(ListView lv, int position, int id) {
        if (lv.getAdapter() == null || lv.getAdapter().getCount() <= position) {
            return null;
        }
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    // ---- 60 sales for a store or promoter

    private void reportSales(String userId, int count) throws Exception {
        call(PROMOTER, "POST", "/Task/SalesVolume", "StoreId", "S001", "PromoterUserId", userId, "SubBrandId", "SB01",
                "QueryDate", today("yyyy/MM/dd"), "Total", "0", "SalesVolumesString", "[{\"ProductId\":\"K001\",\"Count\":" + count + "}]");
    }

    @Test
    public void salesQueryShowsWhatThePromoterReportedForTheDay() throws Exception {
        reportSales("U1001", 2);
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

    @Test
    public void promoterListFollowsTheDayArrowsBackToThreeDaysAgo() throws Exception {
        reportSales("U1001", 2);
        openHub(SUPERVISOR, "Colgate");
        Intent i = new Intent(app, SalesSelectUserActivity.class).putExtra("storeId", "S001")
                .putExtra("storeName", "华联超市中关村店").putExtra("dataDate", today("yyyy/MM/dd"));
        SalesSelectUserActivity users = start(SalesSelectUserActivity.class, i);
        ListView lv = users.findViewById(R.id.listview_promoter);
        waitUntil("promoter status", () -> "已提报".equals(cell(lv, 0, R.id.tv_promoter_status)));
        assertEquals("张敏", cell(lv, 0, R.id.tv_promoter_name));
        assertFalse(users.findViewById(R.id.txt_sales_next_day).isEnabled());
        users.findViewById(R.id.txt_sales_last_day).performClick();
        waitUntil("yesterday's status", () -> "未提报".equals(cell(lv, 0, R.id.tv_promoter_status)));
        assertTrue(users.findViewById(R.id.txt_sales_next_day).isEnabled());
        users.findViewById(R.id.txt_sales_last_day).performClick();
        users.findViewById(R.id.txt_sales_last_day).performClick();
        assertFalse(users.findViewById(R.id.txt_sales_last_day).isEnabled());
    }

    // ---- 61 weekly sales by store or promoter

    @Test
    public void weeklySalesQueryShowsThisWeeksReportAndNotLastWeeks() throws Exception {
        java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        call(PROMOTER, "POST", "/Task/WeekSalesVolume", "StoreId", "S001", "PromoterUserId", "U1001", "SubBrandId", "SB01",
                "WeekBeginDate", monday.toString(), "WeekEndDate", monday.plusDays(6).toString(), "Total", "0",
                "SalesVolumesString", "[{\"ProductId\":\"K001\",\"Count\":1}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 72);
        WeeklySalesSelectStoreActivity stores = next(WeeklySalesSelectStoreActivity.class);
        RecyclerView rv = list(stores, R.id.recycle_view, 3);
        assertEquals("已提报", rowText(rv, 0, R.id.status_tv));
        assertEquals("12.90", rowText(rv, 0, R.id.No_tv));
        assertEquals(View.GONE, stores.findViewById(R.id.img_weekly_sales_next_week).getVisibility());
        tap(rv, 0);
        SubBrandWeeklySalesActivity brands = next(SubBrandWeeklySalesActivity.class);
        assertEquals(monday.toString().replace('-', '/') + "-" + monday.plusDays(6).toString().replace('-', '/'),
                text(brands, R.id.txt_sales_data_date));
        assertEquals("已提报", rowText(list(brands, R.id.recycler_view_brand, 3), 0, R.id.txt_sub_brand_status));
        stores.findViewById(R.id.img_weekly_sales_last_week).performClick();
        waitUntil("last week's rows", () -> rv.getAdapter().getItemCount() == 3 && "未提报".equals(rowText(rv, 0, R.id.status_tv)));
        assertEquals("0.00", rowText(rv, 0, R.id.No_tv));
        assertEquals(View.VISIBLE, stores.findViewById(R.id.img_weekly_sales_next_week).getVisibility());
    }

    // ---- 62 store inventory

    @Test
    public void stockLookupShowsTheStoresAndTheStockThePromoterUpdated() throws Exception {
        call(PROMOTER, "POST", "/Stock/EditStoreStock", "UserId", "U1001", "StoreId", "S002",
                "StockDetailListString", "[{\"SkuId\":\"K002\",\"Count\":3}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 23);
        StockSearchStoreSelectActivity stores = next(StockSearchStoreSelectActivity.class);
        RecyclerView rv = list(stores, R.id.recycler_store_select, 3);
        assertEquals("未更新", rowText(rv, 0, R.id.txt_item_store_status));
        assertEquals("物美超市五道口店", rowText(rv, 1, R.id.txt_item_store_name));
        assertEquals("已更新", rowText(rv, 1, R.id.txt_item_store_status));
        clickItem(rv, 1);
        SubBrandStockActivity brands = next(SubBrandStockActivity.class);
        ListView lv = brands.findViewById(R.id.listView8);
        waitUntil("sub-brands", () -> lv.getAdapter().getCount() == 3);
        lv.performItemClick(lv, 0, 0);
        StockReportActivity report = next(StockReportActivity.class);
        assertEquals(View.INVISIBLE, report.findViewById(R.id.toolbar_tv_commit).getVisibility());
        ListView skus = report.findViewById(R.id.list);
        waitUntil("stock rows", () -> skus.getAdapter().getCount() == 2);
        assertEquals("3.0", cell(skus, 1, R.id.edit_item_pos_sku_count));
        assertFalse(skus.getAdapter().getView(1, null, skus).findViewById(R.id.edit_item_pos_sku_count).isEnabled());
    }

    @Test
    public void stockStoreSearchNarrowsTheListOrSaysNothingMatched() {
        openMenu(openHub(SUPERVISOR, "Colgate"), 23);
        StockSearchStoreSelectActivity stores = next(StockSearchStoreSelectActivity.class);
        RecyclerView rv = list(stores, R.id.recycler_store_select, 3);
        ((android.widget.EditText) stores.findViewById(R.id.searchContent)).setText("五道口");
        waitUntil("one store", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("物美超市五道口店", rowText(rv, 0, R.id.txt_item_store_name));
        ((android.widget.EditText) stores.findViewById(R.id.searchContent)).setText("不存在");
        waitForToast("暂无数据，请更换查询条件");
    }

    // ---- 63 store prices

    @Test
    public void priceLookupShowsReportedPricesAndMarksTheOffGuideOnes() throws Exception {
        call(PROMOTER, "POST", "/UnitPriceInvent/SalesVolume", "StoreId", "S001", "UserId", "U1001", "SubBrandId", "SB01",
                "UnitPriceInventList", "[{\"SkuId\":\"K001\",\"Price\":\"20.00\"},{\"SkuId\":\"K002\",\"Price\":\"15.50\"}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 57);
        PriceSearchStoreSelectActivity stores = next(PriceSearchStoreSelectActivity.class);
        RecyclerView rv = list(stores, R.id.recycler_store_select, 3);
        assertEquals("已更新", rowText(rv, 0, R.id.txt_item_store_status));
        assertEquals("价格异常SKU数/1", rowText(rv, 0, R.id.txt_item_store_alarm_count));
        assertEquals("未更新", rowText(rv, 1, R.id.txt_item_store_status));
        clickItem(rv, 0);
        SubBrandPriceActivity brands = next(SubBrandPriceActivity.class);
        assertEquals("单价查询", text(brands, R.id.toolbar_tv_title));
        RecyclerView sub = list(brands, R.id.recycler_view_sub_brand, 3);
        assertEquals("已提报", rowText(sub, 0, R.id.txt_item_sub_status));
        clickItem(sub, 0);
        PriceSearchSkuDetailsActivity skus = next(PriceSearchSkuDetailsActivity.class);
        RecyclerView prices = list(skus, R.id.recycler_view, 2);
        assertEquals("20.00", rowText(prices, 0, R.id.txt_item_price_sku_price));
        assertEquals(Color.RED, ((TextView) row(prices, 0).findViewById(R.id.txt_item_price_sku_price)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(prices, 1).findViewById(R.id.txt_item_price_sku_price)).getCurrentTextColor());
    }

    // ---- 64 out-of-stock stores

    private ListView stockOutStores(int menuId) {
        openMenu(openHub(SUPERVISOR, "Colgate"), menuId);
        StockOutQueryActivity query = next(StockOutQueryActivity.class);
        ListView lv = query.findViewById(R.id.listView2);
        waitUntil("stores out of stock", () -> lv.getAdapter().getCount() == 1);
        assertEquals("1", text(query, R.id.cout));
        assertEquals("3", text(query, R.id.total));
        return lv;
    }

    @Test
    public void stockOutQueryListsOnlyTheStoresWithStockOutsAndTheirSkus() throws Exception {
        call(PROMOTER, "POST", "/Task/UpdateOutOfStock", "StoreId", "S002", "SubBrandId", "SB01",
                "StoreOutOfStocksString", "[{\"SkuId\":\"K001\",\"IsOut\":0},{\"SkuId\":\"K002\",\"IsOut\":1}]");
        ListView lv = stockOutStores(8);
        assertEquals("物美超市五道口店", cell(lv, 0, R.id.storename));
        assertEquals("1", cell(lv, 0, R.id.storecount));
        lv.performItemClick(lv, 0, 0);
        StockOutActivity store = next(StockOutActivity.class);
        ListView skus = store.findViewById(R.id.listView3);
        waitUntil("stock-out rows", () -> skus.getAdapter().getCount() == 1);
        assertEquals("物美超市五道口店", text(store, R.id.textView28));
        assertEquals("美白牙膏90g", cell(skus, 0, R.id.textView13));
        assertEquals("缺货", cell(skus, 0, R.id.textView22));
    }

    @Test
    public void stockOutCountQueryShowsTheMissingQuantities() throws Exception {
        call(PROMOTER, "POST", "/Task/OutOfStockToday", "StoreId", "S001",
                "StoreOutOfStocksString", "[{\"SkuId\":\"K001\",\"Account\":5}]");
        ListView lv = stockOutStores(25);
        lv.performItemClick(lv, 0, 0);
        StockOutCountActivity store = next(StockOutCountActivity.class);
        ListView skus = store.findViewById(R.id.listView3);
        waitUntil("stock-out rows", () -> skus.getAdapter().getCount() == 1);
        assertEquals("5.0 支", cell(skus, 0, R.id.textView22));
    }

    // ---- 65 procurement by store

    private ProcurementSalesListActivity procurementOf(int storeRow) throws Exception {
        call(PROMOTER, "POST", "/Procurement/CreateProcurement", "StoreId", "S002", "SubBrandId", "SB01",
                "ProcurementDetailStr", "[{\"SkuId\":\"K001\",\"Account\":12}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 22);
        StoreSearchSelectActivity stores = next(StoreSearchSelectActivity.class);
        RecyclerView rv = list(stores, R.id.recycler_store_select, 3);
        assertEquals("物美超市五道口店", rowText(rv, 1, R.id.tv_store_name));
        clickItem(rv, storeRow);
        return next(ProcurementSalesListActivity.class);
    }

    @Test
    public void procurementLookupShowsThePromotersRecordReadOnly() throws Exception {
        ProcurementSalesListActivity records = procurementOf(1);
        assertEquals(View.INVISIBLE, records.findViewById(R.id.toolbar_tv_commit).getVisibility());
        RecyclerView rv = list(records, R.id.recySales, 1);
        assertEquals("张敏", rowText(rv, 0, R.id.tv_procurement_user_name));
        clickItem(rv, 0);
        SubBrandProcurementActivity brands = next(SubBrandProcurementActivity.class);
        ListView lv = brands.findViewById(R.id.listView8);
        waitUntil("the record's sub-brand", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        lv.performItemClick(lv, 0, 0);
        ProcurementReportDetailsActivity details = next(ProcurementReportDetailsActivity.class);
        ListView skus = details.findViewById(R.id.list);
        waitUntil("procured SKUs", () -> skus.getAdapter().getCount() == 1);
        assertEquals("全效牙膏120g", cell(skus, 0, R.id.tv_item_pos_sku_name));
        assertEquals("12.0", cell(skus, 0, R.id.edit_item_pos_sku_count));
    }

    @Test
    public void supervisorCannotDeleteAPromotersProcurement() throws Exception {
        RecyclerView rv = list(procurementOf(1), R.id.recySales, 1);
        row(rv, 0).findViewById(R.id.btn_procurement_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("进货记录不存在");
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    // ---- 66 single-item sales by store

    @Test
    public void singleSalesLookupShowsThePromotersSalesReadOnly() throws Exception {
        call(PROMOTER, "POST", "/Task/AddSingleSaleVolume", "UserId", "U1001", "StoreId", "S002", "StrSingleSaleList",
                "[{\"SkuGUid\":\"K001\",\"Price\":\"12.9\",\"Producet_Code\":\"SN0001\",\"Remark\":\"会员\"}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 18);
        SingleStoreSelectActivity stores = next(SingleStoreSelectActivity.class);
        tap(list(stores, R.id.recycler_store_select, 3), 1);
        SalesCommitListActivity sales = next(SalesCommitListActivity.class);
        assertEquals(View.INVISIBLE, sales.findViewById(R.id.toolbar_tv_commit).getVisibility());
        RecyclerView rv = list(sales, R.id.recySales, 1);
        assertEquals("SN0001", rowText(rv, 0, R.id.tvImei));
        assertEquals("¥12.9", rowText(rv, 0, R.id.tvPrice));
        tap(rv, 0);
        SalesCommitActivity sale = next(SalesCommitActivity.class);
        ListView lv = sale.findViewById(R.id.listSales);
        assertEquals("会员", cell(lv, 0, R.id.editRemark));
        assertFalse(lv.getAdapter().getView(0, null, lv).findViewById(R.id.editImei).isEnabled());
    }

    // ---- 67 sales achievement and ranking

    @Test
    public void achievementRanksTheStoresThenBreaksAStoreDownByCategoryAndSku() throws Exception {
        reportSales("U1001", 100);
        openMenu(openHub(SUPERVISOR, "Colgate"), 53);
        SalesReachedCheckActivity ranking = next(SalesReachedCheckActivity.class);
        RecyclerView stores = list(ranking, R.id.recycler_view_store, 3);
        assertEquals("华联超市中关村店  MD001", rowText(stores, 0, R.id.txt_item_sales_reached_store_name));
        assertEquals("1290.00", rowText(stores, 0, R.id.txt_item_sales_reached_sales));
        assertEquals("4.30%", rowText(stores, 0, R.id.txt_item_sales_reached_percent));
        tap(stores, 0);
        SalesReachedCheckBrandActivity brand = next(SalesReachedCheckBrandActivity.class);
        RecyclerView categories = list(brand, R.id.recycler_view, 7);
        assertEquals("1290.00", text(brand, R.id.txt_month_actual_with_tax_value));
        assertEquals("牙膏", rowText(categories, 2, R.id.txt_item_sales_reached_brand_name));
        assertEquals("全效牙膏120g", rowText(categories, 6, R.id.txt_item_sales_reached_brand_name));
        clickItem(categories, 2);
        SalesReachedCheckSkuActivity skus = next(SalesReachedCheckSkuActivity.class);
        RecyclerView rows = list(skus, R.id.recycler_view, 2);
        assertEquals("1290.00/\r\n5000.00", rowText(rows, 0, R.id.txt_item_sales_reached_sku_target));
        assertEquals("0.00/\r\n5000.00", rowText(rows, 1, R.id.txt_item_sales_reached_sku_target));
    }

    @Test
    public void achievementByPromoterRanksTheSupervisorsTeam() throws Exception {
        reportSales("U1001", 100);
        openMenu(openHub(SUPERVISOR, "Colgate"), 53);
        SalesReachedCheckActivity ranking = next(SalesReachedCheckActivity.class);
        list(ranking, R.id.recycler_view_store, 3);
        ranking.findViewById(R.id.txt_sales_reached_user).performClick();
        RecyclerView users = list(ranking, R.id.recycler_view_user, 2);
        assertEquals("张敏", rowText(users, 0, R.id.txt_item_sales_reached_user_name));
        assertEquals("王芳", rowText(users, 1, R.id.txt_item_sales_reached_user_name));
        assertEquals("0.00%", rowText(users, 1, R.id.txt_item_sales_reached_percent));
    }

    @Test
    public void achievementFromTheBrandMenuOpensOnTheSignedInStore() throws Exception {
        reportSales("U1001", 100);
        openMenu(openHub(SUPERVISOR, "Colgate"), 52);
        SalesReachedCheckBrandActivity brand = next(SalesReachedCheckBrandActivity.class);
        list(brand, R.id.recycler_view, 7);
        assertEquals("华联超市中关村店", text(brand, R.id.txt_sales_reached_store));
        assertEquals("1290.00", text(brand, R.id.txt_month_actual_with_tax_value));
    }

    // ---- 68 staff visits

    private UserVisitCheckActivity visitCheckWithAPlannedVisit() throws Exception {
        call("13800000002", "POST", "/TaskPlan/AddNewTask", "PlanDate", today("yyyy-MM-dd"), "TaskTypeCode", "940",
                "StoreIdsString", "[{\"StoreId\":\"S003\",\"StartHHSS\":\"09:00\",\"EndHHSS\":\"10:00\"}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 54);
        return next(UserVisitCheckActivity.class);
    }

    @Test
    public void visitCheckShowsEachPromotersPlansForTheDayAndTheMonthSummary() throws Exception {
        UserVisitCheckActivity check = visitCheckWithAPlannedVisit();
        RecyclerView details = list(check, R.id.recycler_view_details, 3);
        assertEquals("张敏", rowText(details, 0, R.id.txt_item_visit_check_user_name));
        assertEquals("王芳", rowText(details, 1, R.id.txt_item_visit_check_user_name));
        assertEquals("0/1", rowText(details, 1, R.id.txt_item_visit_check_actual_plan_count));
        assertEquals("未拜访", rowText(details, 2, R.id.txt_item_visit_check_plan_status));
        check.findViewById(R.id.txt_visit_check_summary).performClick();
        RecyclerView summary = list(check, R.id.recycler_view_summary, 2);
        assertEquals("1", rowText(summary, 1, R.id.txt_item_visit_check_planned_count));
        assertEquals("0", text(check, R.id.txt_visit_check_summary_count));
    }

    @Test
    public void visitCheckFiltersByNameAndByPlannedOrUnplanned() throws Exception {
        UserVisitCheckActivity check = visitCheckWithAPlannedVisit();
        RecyclerView details = list(check, R.id.recycler_view_details, 3);
        ((android.widget.EditText) check.findViewById(R.id.edit_visit_check_user_name)).setText("王芳");
        waitUntil("one promoter", () -> details.getAdapter().getItemCount() == 2);
        check.findViewById(R.id.txt_visit_check_details_unplanned).performClick();
        waitUntil("no unplanned visits", () -> details.getAdapter().getItemCount() == 1);
        assertEquals("0/0", rowText(details, 0, R.id.txt_item_visit_check_actual_plan_count));
    }

    // ---- 69 attendance check

    /** A row of a list nested in a RecyclerView row (store groups with their staff). */
    private String nested(RecyclerView rv, int position, int listId, int row, int id) {
        return cell((ListView) row(rv, position).findViewById(listId), row, id);
    }

    private static long yesterday() {
        return System.currentTimeMillis() - 24 * 3600 * 1000L;
    }

    @Test
    public void attendanceCheckShowsWhoClockedInAtWhichStoreOnTheChosenDay() throws Exception {
        call(PROMOTER, "POST", "/Attendance/OnDuty", "StoreId", "S001", "Location", "116.322987,39.983424");
        String clockedIn = call(SUPERVISOR, "GET", "/DataCheck/GetAttendanceCheck").getAsJsonObject("Content")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("AttOnTime").getAsString();
        openMenu(openHub(SUPERVISOR, "Colgate"), 26);
        VerificationAttendanceActivity check = next(VerificationAttendanceActivity.class);
        RecyclerView rv = list(check, R.id.recycle_view, 2);
        assertEquals("华联超市中关村店(MD001)", rowText(rv, 0, R.id.tv_store_name));
        assertEquals("张敏", nested(rv, 0, R.id.list_view, 0, R.id.txt_item_user_name));
        assertEquals(clockedIn + "-", nested(rv, 0, R.id.list_view, 0, R.id.txt_item_time_attendance));
        assertEquals("---", nested(rv, 1, R.id.list_view, 0, R.id.txt_item_time_attendance));
        check.onDateSet(null, yesterday());
        waitUntil("yesterday's rows", () -> rv.getAdapter().getItemCount() == 2
                && "---".equals(nested(rv, 0, R.id.list_view, 0, R.id.txt_item_time_attendance)));
    }

    // ---- 70 leave-post check

    @Test
    public void leaveCheckShowsWhoLeftTheirPostWhenAndWhy() throws Exception {
        call(PROMOTER, "POST", "/LeavePost/LeavePost", "StoreId", "S001", "ReasonCode", "L01");
        call(PROMOTER, "POST", "/LeavePost/ReturnPost", "StoreId", "S001");
        call(PROMOTER, "POST", "/LeavePost/LeavePost", "StoreId", "S001", "ReasonCode", "L99", "OtherReason", "去银行");
        openMenu(openHub(SUPERVISOR, "Colgate"), 27);
        VerificationLeavePostActivity check = next(VerificationLeavePostActivity.class);
        RecyclerView rv = list(check, R.id.recycle_view, 3);
        assertEquals("华联超市中关村店(MD001)", rowText(rv, 0, R.id.tv_store_name));
        ListView staff = row(rv, 0).findViewById(R.id.list_view);
        assertEquals(2, staff.getAdapter().getCount());
        assertEquals("用餐", cell(staff, 0, R.id.txt_item_reason));
        assertTrue(!"---".equals(cell(staff, 0, R.id.txt_item_time_back)));
        assertEquals("---", cell(staff, 1, R.id.txt_item_time_back));
        staff.getAdapter().getView(1, null, staff).findViewById(R.id.txt_item_reason).performClick();
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_reason);
        assertEquals("备注：去银行", reason.getText().toString());
        check.onDateSet(null, yesterday());
        waitUntil("yesterday's stores", () -> rv.getAdapter().getItemCount() == 3
                && ((ListView) row(rv, 0).findViewById(R.id.list_view)).getAdapter().getCount() == 0);
    }

    // ---- 71 schedule check

    /** Taps the next-week arrow and waits for that week's days (the arrow takes one tap per frame). */
    private void nextWeek(VerificationScheduleActivity week) {
        week.findViewById(R.id.txt_schedule_next_week).performClick();
        RecyclerView days = week.findViewById(R.id.recycle_view);
        waitUntil("the next week", () -> text(week, R.id.txt_schedule_week).startsWith(
                rowText(days, 0, R.id.tv_schedule_date).replace('-', '/')));
    }

    @Test
    public void scheduleCheckShowsTheStoresStaffPerDayWeekByWeekUpToNextMonth() throws Exception {
        java.time.LocalDate first = java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1);
        call(PROMOTER, "POST", "/Schedual/PostSchedualNextMonth", "YearMonth", first.toString().substring(0, 7),
                "SchedualMonthString", "[{\"SchedualCode\":\"50010\",\"SchedualItemString\":\"[{\\\"Date\\\":\\\""
                        + first + "\\\"}]\"}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 28);
        VerificationScheduleStoresActivity stores = next(VerificationScheduleStoresActivity.class);
        clickItem(list(stores, R.id.recycler_store_select, 3), 0);
        VerificationScheduleActivity week = next(VerificationScheduleActivity.class);
        RecyclerView days = list(week, R.id.recycle_view, 7);
        assertEquals("张敏", nested(days, 0, R.id.list_view, 0, R.id.txt_item_user_name));
        assertEquals("---", nested(days, 0, R.id.list_view, 0, R.id.txt_item_schedule));
        long weeks = java.time.temporal.ChronoUnit.WEEKS.between(java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY),
                first.with(java.time.DayOfWeek.MONDAY));
        for (int i = 0; i < weeks; i++) {
            nextWeek(week);
        }
        int row = first.getDayOfWeek().getValue() - 1;
        waitUntil("the shift", () -> "早班 08:00~16:00".equals(nested(days, row, R.id.list_view, 0, R.id.txt_item_schedule)));
        assertEquals("8", nested(days, row, R.id.list_view, 0, R.id.txt_item_schedule_duration));
        for (int i = 0; i < 6 && week.findViewById(R.id.txt_schedule_next_week).isEnabled(); i++) {
            nextWeek(week);
        }
        assertFalse(week.findViewById(R.id.txt_schedule_next_week).isEnabled());
    }

    // ---- 72 questionnaire submissions

    private QuestionnaireQueryListsActivity dailyReports() throws Exception {
        call(PROMOTER, "POST", "/Task/UpdateWorkTaskQuestion", "QuestionListId", "302", "StoreId", "S001",
                "FeedBackDetailString", "[{\"QuestionId\":\"Q30201\",\"Answer\":\"35\"}]");
        call("13800000002", "POST", "/Task/UpdateWorkTaskQuestion", "QuestionListId", "302", "StoreId", "S003",
                "FeedBackDetailString", "[{\"QuestionId\":\"Q30201\",\"Answer\":\"12\"}]");
        openMenu(openHub(SUPERVISOR, "Colgate"), 59);
        QuestionnaireQueryActivity questionnaires = next(QuestionnaireQueryActivity.class);
        RecyclerView rv = list(questionnaires, R.id.recycler_view, 3);
        assertEquals("每日工作汇报", rowText(rv, 1, R.id.txt_item_questionnaire_name));
        clickItem(rv, 1);
        return next(QuestionnaireQueryListsActivity.class);
    }

    /** The row of the list whose text in the given view starts with the given text. */
    private int rowStarting(RecyclerView rv, int id, String start) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rowText(rv, i, id).startsWith(start)) {
                return i;
            }
        }
        throw new AssertionError("no row " + start);
    }

    @Test
    public void questionnaireQueryListsTodaysSubmissionsAndShowsTheAnswers() throws Exception {
        RecyclerView rv = list(dailyReports(), R.id.recycler_view, 2);
        clickItem(rv, rowStarting(rv, R.id.txt_item_questionnaire_user, "张敏"));
        QuestionnaireQueryDetailsActivity details = next(QuestionnaireQueryDetailsActivity.class);
        assertEquals("提报人名称：张敏", text(details, R.id.txt_questionnaire_name_user));
        RecyclerView answers = list(details, R.id.recycler_view, 2);
        assertEquals("今日进店顾客数", rowText(answers, 0, R.id.txt_item_questionnaire_subject));
        assertEquals("35", rowText(answers, 0, R.id.txt_item_questionnaire_answer));
    }

    @Test
    public void questionnaireSubmissionsFilterByTheChosenPromoter() throws Exception {
        QuestionnaireQueryListsActivity lists = dailyReports();
        RecyclerView rv = list(lists, R.id.recycler_view, 2);
        lists.findViewById(R.id.txt_questionnaire_select_user).performClick();
        QuestionnaireQueryChooseUserActivity choose = next(QuestionnaireQueryChooseUserActivity.class);
        RecyclerView users = list(choose, R.id.recycler_view, 2);
        clickItem(users, rowStarting(users, R.id.txt_item_questionnaire_user_name, "王芳"));
        choose.findViewById(R.id.toolbar_tv_commit).performClick();
        assertEquals("U1002;", shadowOf(choose).getResultIntent().getStringExtra("userIds"));
        shadowOf(lists).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        waitUntil("one submission", () -> rv.getAdapter().getItemCount() == 1);
        assertTrue(rowText(rv, 0, R.id.txt_item_questionnaire_user).startsWith("王芳"));
    }
}
