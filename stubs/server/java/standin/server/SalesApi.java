// Stand-in backend: sub-brands and SKUs, report done-marks (CtrlMark), sales volume (daily, weekly,
// POS, Henkel POS), gift/row/shelf reports, prices, stock, out-of-stock, procurement, near-expiry,
// retail SKUs, single sales, sales targets and rankings, plan activities (brand API).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.server.StandInServer.*;

final class SalesApi {

    private SalesApi() {
    }

    static final String SALES = "CtrlSalesVolume";
    static final String WEEK_SALES = "CtrlWeekSalesVolume";
    static final String POS = "CtrlPosSalesVolume";
    static final String OUT_OF_STOCK = "CtrlOutOfStock";

    static void register(final StandInServer s) {
        // ---------------------------------------------------------------- lookups
        s.api("GET", "/Common/QuerySubTypeList", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : where(c.brand.t("SubTypes"), "TypeCode", c.s("TypeCode"))) {
                if (str(t, "Parent").equals(c.s("SubTypeCode"))) {
                    out.add(pick(t, "SubTypeCode", "SubTypeName"));
                }
            }
            return out;
        });
        s.api("GET", "/Common/QuerySkuList", false, c -> skuModels(Dom.skusOf(c.brand, "")));
        s.api("GET", "/Common/QuerySingleSkuList", false, c -> skuModels(storeSkus(c, str(Dom.storeOf(c), "StoreId"), "")));
        s.api("GET", "/Task/GetAllSubBrand", false, c -> subBrands(c, c.bool("isAll", true)));
        s.api("GET", "/Task/GetAllProcurementSubBrand", false, c -> subBrands(c, c.bool("isAll", true)));
        s.api("GET", "/Task/GetGiftSubBrand", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
                if (!Dom.giftsOf(c.brand, str(sb, "SubBrandId")).isEmpty()) {
                    out.add(pick(sb, "SubBrandId", "SubBrandName"));
                }
            }
            return out;
        });
        s.api("GET", "/Task/GetAllStockSubBrand", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray out = new JsonArray();
            for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
                boolean warn = false;
                for (JsonObject k : Dom.skusOf(c.brand, str(sb, "SubBrandId"))) {
                    warn |= stockOf(c, storeId, str(k, "SkuId")) < num(k, "SafeStock");
                }
                out.add(o("SubBrandId", str(sb, "SubBrandId"), "SubBrandName", str(sb, "SubBrandName"), "HasWarning", warn));
            }
            return out;
        });
        s.api("GET", "/Task/GetLast8Weeks", false, c -> {
            JsonArray out = new JsonArray();
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            for (int i = 7; i >= 0; i--) { // oldest first: the screens open on the last one (this week)
                LocalDate start = monday.minusWeeks(i);
                out.add(o("WeekStart", slashDay(start.format(DAY)), "WeekEnd", slashDay(start.plusDays(6).format(DAY)),
                        "WeekName", i == 0 ? "本周" : "第" + (i + 1) + "周前"));
            }
            return out;
        });
        s.api("GET", "/Task/GetTotalSalesAmountByDay", false, c -> (int) num(Dom.setting(c.brand), "MaxDailySalesAmount"));

        // ---------------------------------------------------------------- done-marks
        s.api("POST", "/CtrlMark/Query", false, c -> {
            String d = c.has("QueryDate") ? day(c.s("QueryDate")) : today();
            JsonArray out = new JsonArray();
            for (String id : Dom.split(c.s("CtrlIds"))) {
                out.add(Dom.status(id, Dom.finished(c.brand, id, d, d)));
            }
            return out;
        });
        s.api("POST", "/CtrlMark/QueryWeek", false, c -> {
            String[] w = week(c);
            JsonArray out = new JsonArray();
            for (String id : Dom.split(c.s("CtrlIds"))) {
                out.add(Dom.status(id, Dom.finished(c.brand, id, w[0], w[1])));
            }
            return out;
        });
        s.api("GET", "/Task/GetAllSubBrandAndStatus", false, c -> {
            String d = c.has("QueryDate") ? day(c.s("QueryDate")) : today();
            return listCommon(c, subBrandStatus(c, c.has("CtrType") ? c.s("CtrType") : SALES, d, d));
        });
        s.api("GET", "/Task/GetAllSubBrandAndStatusWeek", false, c -> {
            String[] w = week(c);
            return listCommon(c, subBrandStatus(c, c.has("CtrType") ? c.s("CtrType") : WEEK_SALES, w[0], w[1]));
        });
        s.api("GET", "/Task/GetAllStoreInSupervisor", false, c -> {
            String d = c.has("QueryDate") ? day(c.s("QueryDate")) : today();
            return listCommon(c, supervisorStores(c, SALES, d, d));
        });
        s.api("GET", "/Task/GetAllStoreInSupervisorWeek", false, c -> {
            String[] w = week(c);
            return listCommon(c, supervisorStores(c, WEEK_SALES, w[0], w[1]));
        });
        s.api("GET", "/Task/GetPromoters", false, c -> promoters(c, SALES, today(), today()));
        s.api("GET", "/Task/GetPromotersWeek", false, c -> {
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            return promoters(c, WEEK_SALES, monday.format(DAY), monday.plusDays(6).format(DAY));
        });

        // ---------------------------------------------------------------- sales volume
        s.api("GET", "/Task/SalesVolume", false, c -> {
            String d = c.has("QueryDate") ? day(c.s("QueryDate")) : today();
            JsonObject r = report(c, "Sales", promoter(c), d);
            return o("StoreSalesVolumeId", r == null ? 0 : r.get("Id").getAsInt(), "Total", r == null ? 0f : (float) num(r, "Total"),
                    "SalesVolumes", o("List", salesRows(c, r)));
        });
        s.api("POST", "/Task/SalesVolume", false, c -> saveSales(c, "Sales", SALES, day(c.has("QueryDate") ? c.s("QueryDate") : today())));
        s.api("POST", "/Task/PostDailySalesVolume", false, c -> saveSales(c, "Sales", SALES, day(c.has("QueryDate") ? c.s("QueryDate") : today())));
        s.api("GET", "/Task/WeekSalesVolume", false, c -> {
            String[] w = week(c);
            JsonObject r = report(c, "WeekSales", promoter(c), w[0]);
            return o("StoreSalesVolumeId", r == null ? 0 : r.get("Id").getAsInt(), "Total", r == null ? 0f : (float) num(r, "Total"),
                    "SalesVolumes", o("List", salesRows(c, r)));
        });
        s.api("POST", "/Task/WeekSalesVolume", false, c -> saveSales(c, "WeekSales", WEEK_SALES, week(c)[0]));
        s.api("GET", "/Task/PosSalesVolume", false, c -> posReport(c, "Pos"));
        s.api("GET", "/Task/HenkelPosSalesVolume", false, c -> posReport(c, "HenkelPos"));
        s.api("POST", "/Task/UpdatePosSalesVolume", false, c -> saveSales(c, "Pos", POS, today()));
        s.api("POST", "/Task/HenkelUpdatePosSalesVolume", false, c -> saveSales(c, "HenkelPos", POS, today()));

        // ---------------------------------------------------------------- POS totals, targets, ranking
        s.api("GET", "/Task/GetPostSaleTotal", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonObject r = posTotal(c, storeId, today());
            double real = 0;
            for (JsonObject x : rows(c.brand.t("Reports"))) {
                if (str(x, "StoreId").equals(storeId) && str(x, "Day").equals(today())
                        && (str(x, "Kind").equals("Pos") || str(x, "Kind").equals("HenkelPos"))) {
                    real += num(x, "Total");
                }
            }
            return o("StorePosSalesVolumeId", r == null ? "" : str(r, "Id"), "PosSaleTotal", r == null ? "" : str(r, "PosSalesTotal"),
                    "PosSalePhoto", r == null ? "" : str(r, "Photos"), "PosSaleRealTotal", real);
        });
        s.api("GET", "/Task/GetLastMonthPostSaleTotal", false, c -> {
            String last = LocalDate.now().minusMonths(1).format(DAY).substring(0, 7);
            double total = 0;
            for (JsonObject r : rows(c.brand.t("PosTotals"))) {
                if (str(r, "Day").startsWith(last) && storeIdsOf(c.user).contains(str(r, "StoreId"))) {
                    total += num(r, "PosSalesTotal");
                }
            }
            return money(total);
        });
        s.api("POST", "/Task/PosSaleTotal", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            if (c.d("PosSalesTotal") < 0 || !c.has("PosSalesTotal")) {
                throw refuse("请填写POS销售总额");
            }
            JsonObject r = posTotal(c, storeId, today());
            if (r == null) {
                r = o("Id", String.valueOf(s.nextId()), "StoreId", storeId, "Day", today());
                c.brand.t("PosTotals").add(r);
            }
            r.addProperty("UserId", c.uid());
            r.addProperty("PosSalesTotal", money(c.d("PosSalesTotal")));
            r.addProperty("Photos", c.photos());
            Reply out = new Reply();
            out.msg = "提交成功";
            out.content = str(r, "Id");
            return out;
        });
        s.api("GET", "/Task/GetSalesTarget", false, c -> {
            String ym = today().substring(0, 7);
            double target = 0;
            double actual = 0;
            for (JsonObject st : Dom.myStores(c, "")) {
                target += num(st, "SalesTarget");
                actual += salesOf(c, str(st, "StoreId"), Dom.isPromoter(c.user) ? c.uid() : "", "", ym, null, false);
            }
            return o("UserId", c.uid(), "EstimateSales", money(target), "ActualSales", money(actual),
                    "ReachRate", VisitApi.percent((int) Math.round(actual), (int) Math.round(target)));
        });
        s.api("GET", "/SalesCheck/GetSalesCheck", false, c -> {
            boolean qty = "1".equals(c.s("StaticType"));
            String ym = month(c.has("YearMonth") ? c.s("YearMonth") : today());
            String storeId = c.s("StoreId");
            JsonObject target = Dom.store(c.brand, storeId);
            List<JsonObject> stores = target != null ? Collections.singletonList(target) : Dom.myStores(c, "");
            String uid = c.has("UserId") && Dom.isPromoter(s.userById(c.s("UserId"))) ? c.s("UserId") : "";
            double monthTarget = 0;
            for (JsonObject st : stores) {
                monthTarget += num(st, "SalesTarget") / (qty ? 20 : 1);
            }
            double monthTotal = 0;
            double weekTotal = 0;
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            JsonArray weeks = new JsonArray();
            JsonArray weeksNoTax = new JsonArray();
            LocalDate first = LocalDate.parse(ym + "-01");
            for (LocalDate w = first; w.getMonthValue() == first.getMonthValue(); w = w.plusDays(7)) {
                double sum = 0;
                for (JsonObject st : stores) {
                    sum += salesOf(c, str(st, "StoreId"), uid, "", w.format(DAY), w.plusDays(6).format(DAY), qty);
                }
                weeks.add(money(sum));
                weeksNoTax.add(money(sum / 1.13));
            }
            for (JsonObject st : stores) {
                monthTotal += salesOf(c, str(st, "StoreId"), uid, "", ym, null, qty);
                weekTotal += salesOf(c, str(st, "StoreId"), uid, "", monday.format(DAY), monday.plusDays(6).format(DAY), qty);
            }
            JsonArray categories = new JsonArray();
            List<JsonObject> subs = rows(c.brand.t("SubBrands"));
            for (JsonObject sb : subs) {
                double t = monthTarget / subs.size();
                double act = 0;
                for (JsonObject st : stores) {
                    act += salesOf(c, str(st, "StoreId"), uid, str(sb, "SubBrandId"), ym, null, qty);
                }
                categories.add(reached(str(sb, "SubBrandId"), "", str(sb, "SubBrandName"), act, t, false));
            }
            JsonArray skus = new JsonArray();
            List<JsonObject> ks = Dom.skusOf(c.brand, c.s("CategoryId"));
            for (int i = ks.size() - 1; i >= 0 && !c.has("CategoryId"); i--) {
                if (!flag(ks.get(i), "Important")) {
                    ks.remove(i); // without a category: the important single items
                }
            }
            for (JsonObject k : ks) {
                double t = monthTarget / subs.size() / Math.max(1, ks.size());
                double act = 0;
                for (JsonObject st : stores) {
                    act += skuSalesOf(c, str(st, "StoreId"), uid, str(k, "SkuId"), ym, qty);
                }
                skus.add(reached(str(k, "SubBrandId"), str(k, "SkuId"), str(k, "SkuName"), act, t, flag(k, "Important")));
            }
            return o("MonthTarget", money(monthTarget), "MonthTotal", money(monthTotal),
                    "MonSalesRate", VisitApi.percent((int) Math.round(monthTotal), (int) Math.round(monthTarget)),
                    "WeekTotal", money(weekTotal), "MonthTargetNoTax", money(monthTarget / 1.13),
                    "MonthTotalNoTax", money(monthTotal / 1.13),
                    "MonSalesRateNoTax", VisitApi.percent((int) Math.round(monthTotal), (int) Math.round(monthTarget)),
                    "WeekTotalNoTax", money(weekTotal / 1.13), "CategoryCheckList", categories, "SkuCheckList", skus,
                    "WeekActualList", weeks, "WeekActualListNoTax", weeksNoTax);
        });
        s.api("GET", "/SalesCheck/GetSalesRanking", false, c -> {
            boolean qty = "1".equals(c.s("SalesType"));
            String ym = month(c.has("YearMonth") ? c.s("YearMonth") : today());
            List<JsonObject> out = new ArrayList<>();
            if ("1".equals(c.s("CheckType"))) {
                for (JsonObject u : Dom.team(c)) {
                    double target = 0;
                    double act = 0;
                    for (JsonObject st : Dom.storesOf(c.brand, u, "")) {
                        target += num(st, "SalesTarget") / (qty ? 20 : 1) / Math.max(1, Dom.promotersOf(c, str(st, "StoreId")).size());
                        act += salesOf(c, str(st, "StoreId"), str(u, "UserId"), "", ym, null, qty);
                    }
                    out.add(ranking(str(u, "UserId"), str(u, "UserName"), "", "", "", act, target));
                }
            } else {
                for (JsonObject st : Dom.myStores(c, "")) {
                    double target = num(st, "SalesTarget") / (qty ? 20 : 1);
                    double act = salesOf(c, str(st, "StoreId"), "", "", ym, null, qty);
                    out.add(ranking("", "", str(st, "StoreId"), str(st, "StoreName"), str(st, "StoreNo"), act, target));
                }
            }
            Collections.sort(out, (x, y) -> Double.compare(num(y, "Rate"), num(x, "Rate")));
            for (JsonObject r : out) {
                r.remove("Rate");
            }
            return a(out);
        });

        // ---------------------------------------------------------------- gift / row / shelf
        s.api("GET", "/Task/GetGiftDetaiList", false, c -> {
            JsonObject r = report(c, "Gift", "", today());
            JsonArray list = itemRows(c, r, Dom.giftsOf(c.brand, c.s("SubBrandId")));
            return o("StoreGiftId", r == null ? 0 : r.get("Id").getAsInt(), "GiftSkuDetailList", o("TotalCount", list.size(), "List", list));
        });
        s.api("POST", "/Task/SubMintGiftDetail", false, c -> saveItems(c, "Gift", "CtrlGiftVolume", "GiftSku", "StroeGiftId"));
        s.api("GET", "/Task/GetStoreRowDetaiList", false, c -> {
            JsonObject r = report(c, "Row", "", today());
            JsonArray list = itemRows(c, r, Dom.skusOf(c.brand, c.s("SubBrandId")));
            return o("StoreRowId", r == null ? 0 : r.get("Id").getAsInt(), "RowSkuDetailList", o("TotalCount", list.size(), "List", list));
        });
        s.api("POST", "/Task/SubMintStoreRowDetail", false, c -> saveItems(c, "Row", "StoreRowVolume", "RowSku", "StroeRowId"));
        s.api("GET", "/Task/GetShelvesList", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonObject r = reportAt(c, "Shelves", storeId, "", "", today());
            JsonArray list = new JsonArray();
            for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
                JsonObject saved = r == null ? null : find(r.getAsJsonArray("Items"), "SubBrandId", str(sb, "SubBrandId"));
                list.add(o("StoreId", storeId, "SubBrandId", str(sb, "SubBrandId"), "SubBrandName", str(sb, "SubBrandName"),
                        "Count", saved == null ? 0d : num(saved, "Count")));
            }
            return o("StoreShelvesId", r == null ? 0 : r.get("Id").getAsInt(), "ShelvesDetailList", list);
        });
        s.api("POST", "/Task/SubMintShelvesDetail", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray items = c.arr("ShelvesList");
            for (JsonObject x : rows(items)) {
                if (Dom.subBrand(c.brand, str(x, "SubBrandId")) == null) {
                    throw refuse("子品牌不存在: " + str(x, "SubBrandId"));
                }
                if (num(x, "Count") < 0) {
                    throw refuse("数量不能为负数");
                }
            }
            JsonObject r = upsertReport(c, "Shelves", storeId, "", "", today(), c.s("StoreShelvesId"));
            r.add("Items", items);
            Dom.mark(c.brand, "CtrlShelves", today(), storeId, c.uid());
            return saved(r);
        });

        // ---------------------------------------------------------------- price
        s.api("GET", "/UnitPriceInvent/GetPriceSubBrandList", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray out = new JsonArray();
            for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
                JsonObject r = priceReport(c, storeId, str(sb, "SubBrandId"));
                boolean notice = false;
                for (JsonObject x : r == null ? new ArrayList<JsonObject>() : rows(r.getAsJsonArray("Items"))) {
                    notice |= num(x, "Notice") == 1;
                }
                out.add(o("StoreId", storeId, "SubBrandId", str(sb, "SubBrandId"), "SubBrandName", str(sb, "SubBrandName"),
                        "NoticeStatus", notice ? 1 : 0, "Finished", r == null ? 0 : 1, "Comment", r == null ? "未提报" : "已提报"));
            }
            return out;
        });
        s.api("GET", "/UnitPriceInvent/GetUnitPriceInventDetail", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonObject r = priceReport(c, storeId, c.s("SubBrandId"));
            JsonArray out = new JsonArray();
            for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
                JsonObject x = r == null ? null : find(r.getAsJsonArray("Items"), "SkuId", str(k, "SkuId"));
                out.add(o("SkuId", str(k, "SkuId"), "SkuName", str(k, "SkuName"), "Price", str(x, "Price"),
                        "RowCount", str(x, "RowCount"), "StockCount", x == null ? String.valueOf((int) stockOf(c, storeId, str(k, "SkuId"))) : str(x, "StockCount"),
                        "Notice", x == null ? 0 : (int) num(x, "Notice")));
            }
            return out;
        });
        s.api("POST", "/UnitPriceInvent/SalesVolume", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            String sub = c.s("SubBrandId");
            JsonArray items = new JsonArray();
            for (JsonObject x : rows(c.arr("UnitPriceInventList"))) {
                JsonObject k = Dom.sku(c.brand, str(x, "SkuId"));
                if (k == null) {
                    throw refuse("商品不存在: " + str(x, "SkuId"));
                }
                double price = num(x, "Price");
                double guide = num(k, "Price");
                boolean off = !str(x, "Price").isEmpty() && guide > 0 && Math.abs(price - guide) / guide > 0.1;
                items.add(o("SkuId", str(k, "SkuId"), "Price", str(x, "Price"), "RowCount", str(x, "RowCount"),
                        "StockCount", str(x, "StockCount"), "Notice", off ? 1 : 0));
            }
            JsonObject r = priceReport(c, storeId, sub);
            if (r == null) {
                r = o("Id", s.nextId(), "Kind", "Price", "StoreId", storeId, "SubBrandId", sub);
                c.brand.t("Reports").add(r);
            }
            r.addProperty("UserId", c.uid());
            r.addProperty("Day", today());
            r.add("Items", items);
            Dom.mark(c.brand, "CtrlUnitPrice", today(), storeId, c.uid(), sub);
            return saved(r);
        });

        s.api("GET", "/UnitPriceInvent/GetPriceStoreList", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            JsonObject who = c.has("UserId") ? s.userById(c.s("UserId")) : null;
            if (who == null || !(who == c.user || str(who, "SuperiorId").equals(c.uid()))) {
                who = c.user;
            }
            for (JsonObject st : Dom.storesOf(c.brand, who, c.any("QueryString", "StoreName", "StoreNameOrNo", "Search", "search"))) {
                int anomalies = 0;
                boolean reported = false;
                for (JsonObject r : where(c.brand.t("Reports"), "Kind", "Price")) {
                    if (str(r, "StoreId").equals(str(st, "StoreId"))) {
                        reported |= str(r, "Day").startsWith(today().substring(0, 7));
                        for (JsonObject x : rows(r.getAsJsonArray("Items"))) {
                            anomalies += num(x, "Notice") == 1 ? 1 : 0;
                        }
                    }
                }
                l.add(storeStatus(st, anomalies, "价格异常SKU数/", anomalies > 0 ? 1 : 0, reported));
            }
            return listCommon(c, l);
        });

        // ---------------------------------------------------------------- stock
        s.api("GET", "/Stock/QueryStoreList", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.any("QueryString", "StoreName", "StoreNameOrNo", "Search", "search"))) {
                int warnings = 0;
                for (JsonObject k : Dom.skusOf(c.brand, "")) {
                    warnings += stockOf(c, str(st, "StoreId"), str(k, "SkuId")) < num(k, "SafeStock") ? 1 : 0;
                }
                boolean updated = false;
                for (JsonObject r : where(c.brand.t("Stock"), "StoreId", str(st, "StoreId"))) {
                    updated |= str(r, "UpdateTime").startsWith(today());
                }
                l.add(storeStatus(st, warnings, "预警SKU数/", warnings > 0 ? 1 : 0, updated));
            }
            return listCommon(c, l);
        });
        s.api("GET", "/Stock/QueryStoreStockList", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray out = new JsonArray();
            for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
                double n = stockOf(c, storeId, str(k, "SkuId"));
                out.add(o("SkuId", str(k, "SkuId"), "SkuName", str(k, "SkuName"), "Count", n, "UnitCode", str(k, "UnitCode"),
                        "Warning", n < num(k, "SafeStock") ? 1 : 0));
            }
            return out;
        });
        s.api("POST", "/Stock/EditStoreStock", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray items = c.arr("StockDetailListString");
            for (JsonObject x : rows(items)) {
                if (Dom.sku(c.brand, str(x, "SkuId")) == null) {
                    throw refuse("商品不存在: " + str(x, "SkuId"));
                }
                if (num(x, "Count") < 0) {
                    throw refuse("库存不能为负数");
                }
            }
            for (JsonObject x : rows(items)) {
                setStock(c, storeId, str(x, "SkuId"), num(x, "Count"));
                Dom.mark(c.brand, "CtrlStock", today(), storeId, c.uid(), str(Dom.sku(c.brand, str(x, "SkuId")), "SubBrandId"));
            }
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });

        // ---------------------------------------------------------------- out of stock
        s.api("GET", "/Task/GetStoreOutOfStock", false, c -> outOfStock(c, false));
        s.api("GET", "/Task/GetStoreOutOfStockMsg", false, c -> outOfStock(c, true));
        s.api("POST", "/Task/UpdateOutOfStock", false, c -> saveOutOfStock(c));
        s.api("POST", "/Task/OutOfStockToday", false, c -> saveOutOfStock(c));
        s.api("GET", "/Task/OutOfStockToday", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray out = new JsonArray();
            for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
                JsonObject r = oos(c, storeId, str(k, "SkuId"), today());
                out.add(o("Id", r == null ? 0 : r.get("Id").getAsInt(), "ProductId", str(k, "SkuId"),
                        "ProductName", str(k, "SkuName"), "IsOut", r != null && num(r, "IsOut") == 1));
            }
            return out;
        });
        s.api("GET", "/Task/OutOfStockStore", false, c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> mine = Dom.myStores(c, "");
            for (JsonObject st : mine) {
                int n = 0;
                for (JsonObject r : where(c.brand.t("OutOfStock"), "StoreId", str(st, "StoreId"))) {
                    if (str(r, "Day").equals(today()) && num(r, "IsOut") == 1) {
                        n++;
                    }
                }
                if (n == 0) {
                    continue; // only the stores with stock-outs today
                }
                out.add(o("StoreId", str(st, "StoreId"), "StoreNo", str(st, "StoreNo"), "StoreName", str(st, "StoreName"),
                        "OutOfSkuCount", n, "StoreAddress", str(st, "StoreAddress"), "extra", "", "dateTime", today()));
            }
            return o("Extra", out.size() + ";" + mine.size(), "StoreOutOfStocks", out); // "stores out;all stores"
        });
        s.api("GET", "/Task/GetPromoterOutOfStockList", false, c -> {
            String storeId = c.storeId();
            JsonArray out = new JsonArray();
            for (JsonObject r : where(c.brand.t("OutOfStock"), "StoreId", storeId)) {
                if (str(r, "Day").equals(today()) && num(r, "IsOut") == 1) {
                    JsonObject k = Dom.sku(c.brand, str(r, "SkuId"));
                    out.add(o("SkuId", str(k, "SkuId"), "SkuName", str(k, "SkuName"), "IsOut", true, "Account", (float) num(r, "Account")));
                }
            }
            return out;
        });

        // ---------------------------------------------------------------- procurement
        s.api("GET", "/Procurement/QuerySkuList", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
                out.add(o("SkuId", str(k, "SkuId"), "SkuName", str(k, "SkuName"), "Account", 0d, "UnitCode", str(k, "UnitCode")));
            }
            return out;
        });
        s.api("POST", "/Procurement/CreateProcurement", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray items = new JsonArray();
            for (JsonObject x : rows(c.arr("ProcurementDetailStr"))) {
                if (Dom.sku(c.brand, str(x, "SkuId")) == null) {
                    throw refuse("商品不存在: " + str(x, "SkuId"));
                }
                if (num(x, "Account") > 0) {
                    items.add(o("SkuId", str(x, "SkuId"), "Account", num(x, "Account")));
                }
            }
            if (items.size() == 0) {
                throw refuse("请填写进货数量");
            }
            JsonObject r = o("ProcurementListId", s.nextId(), "StoreId", storeId, "SubBrandId", c.s("SubBrandId"),
                    "UserId", c.uid(), "PostDate", now(), "Items", items);
            c.brand.t("Procurements").add(r);
            Dom.mark(c.brand, "CtrlProcurement", today(), storeId, c.uid(), c.s("SubBrandId"), str(r, "PostDate"));
            Reply out = new Reply();
            out.msg = "提交成功";
            out.content = r.get("ProcurementListId").getAsInt();
            return out;
        });
        s.api("POST", "/Procurement/DeleteCurrentRecord", false, c -> {
            JsonObject r = find(c.brand.t("Procurements"), "ProcurementListId", c.s("ProcurementListId"));
            if (r == null || !str(r, "UserId").equals(c.uid())) {
                throw refuse("进货记录不存在");
            }
            c.brand.t("Procurements").remove(r);
            Reply out = new Reply();
            out.msg = "删除成功";
            return out;
        });
        s.api("GET", "/Procurement/QueryProcurementList", false, c -> {
            String storeId = c.storeId();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : where(c.brand.t("Procurements"), "StoreId", storeId)) {
                l.add(o("ProcurementListId", r.get("ProcurementListId").getAsInt(), "PostDate", str(r, "PostDate"),
                        "PostDateDec", str(r, "PostDate").substring(0, 10), "UserName", Dom.userName(c, str(r, "UserId"))));
            }
            Collections.sort(l, (x, y) -> str(y, "PostDate").compareTo(str(x, "PostDate")));
            return a(page(c, l));
        });
        s.api("GET", "/Procurement/QueryProcurementDetail", false, c -> {
            JsonObject r = find(c.brand.t("Procurements"), "ProcurementListId", c.s("ProcurementListId"));
            if (r == null) {
                throw refuse("进货记录不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject x : rows(r.getAsJsonArray("Items"))) {
                JsonObject k = Dom.sku(c.brand, str(x, "SkuId"));
                if (!c.has("SubBrandId") || str(k, "SubBrandId").equals(c.s("SubBrandId"))) {
                    out.add(o("SkuId", str(k, "SkuId"), "SkuName", str(k, "SkuName"), "Account", num(x, "Account"),
                            "UnitCode", str(k, "UnitCode")));
                }
            }
            return out;
        });

        // ---------------------------------------------------------------- near-expiry (advent)
        s.api("GET", "/Task/GetAllAdventByStore", false, c -> {
            String storeId = c.storeId();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : where(c.brand.t("Advents"), "StoreId", storeId)) {
                l.add(o("UserName", Dom.userName(c, str(r, "UserId")), "UserId", str(r, "UserId"),
                        "StoreName", Dom.storeName(c.brand, storeId), "StoreId", storeId, "AdventId", str(r, "StoreAdventId"),
                        "SkuCount", r.getAsJsonArray("Items").size(), "CreateTime", str(r, "CreateTime")));
            }
            Collections.sort(l, (x, y) -> str(y, "CreateTime").compareTo(str(x, "CreateTime")));
            return o("TotalCount", l.size(), "Extra", "", "list", a(page(c, l)));
        });
        s.api("GET", "/Task/GetAllAdventSkuDetailByStore", false, c -> {
            JsonObject r = find(c.brand.t("Advents"), "StoreAdventId", c.s("StoreAdventId"));
            JsonArray out = new JsonArray();
            for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
                JsonArray details = new JsonArray();
                if (r != null) {
                    for (JsonObject x : where(r.getAsJsonArray("Items"), "SkuId", str(k, "SkuId"))) {
                        details.add(pick(x, "Id", "SkuId", "StockCount", "AdventDate"));
                    }
                }
                out.add(o("StoreAdventId", r == null ? 0 : (int) num(r, "StoreAdventId"), "SkuId", str(k, "SkuId"),
                        "SkuName", str(k, "SkuName"), "UnitCode", str(k, "UnitCode"), "AdventDetails", details));
            }
            return o("AdventSkuList", out);
        });
        s.api("POST", "/Task/SubmitAllAdventSkuDetailByStore", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            String id = c.s("StoreAdventId");
            JsonObject r = id.isEmpty() || "0".equals(id) ? null : find(c.brand.t("Advents"), "StoreAdventId", id);
            if (r == null) {
                r = o("StoreAdventId", String.valueOf(s.nextId()), "StoreId", storeId, "UserId", c.uid(), "CreateTime", now(),
                        "Items", new JsonArray());
                c.brand.t("Advents").add(r);
            }
            JsonArray items = r.getAsJsonArray("Items");
            for (JsonObject del : rows(c.arr("DeleteStoreAdventSkuList"))) {
                JsonObject x = find(items, "Id", str(del, "Id"));
                if (x != null) {
                    items.remove(x);
                }
            }
            for (JsonObject x : rows(c.arr("StoreAdventSkuList"))) {
                if (Dom.sku(c.brand, str(x, "SkuId")) == null) {
                    throw refuse("商品不存在: " + str(x, "SkuId"));
                }
                if (day(str(x, "AdventDate")).isEmpty()) {
                    throw refuse("请填写临期日期");
                }
                JsonObject old = str(x, "Id").isEmpty() ? null : find(items, "Id", str(x, "Id"));
                if (old == null) {
                    old = o("Id", String.valueOf(s.nextId()));
                    items.add(old);
                }
                old.addProperty("SkuId", str(x, "SkuId"));
                old.addProperty("StockCount", num(x, "StockCount"));
                old.addProperty("AdventDate", str(x, "AdventDate"));
                old.addProperty("SubBrandId", c.s("SubBrandId"));
            }
            r.addProperty("CreateTime", now());
            Dom.mark(c.brand, "CtrlAdventVolume", today(), storeId, c.uid(), c.s("SubBrandId"));
            Reply out = new Reply();
            out.msg = "提交成功";
            out.content = str(r, "StoreAdventId");
            return out;
        });

        // ---------------------------------------------------------------- retail SKUs
        s.api("POST", "/Sku/QuerySubBrandList", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
                if (Dom.matches(c.s("SubBrandName"), str(sb, "SubBrandName"))) {
                    l.add(o("SubBrandId", str(sb, "SubBrandId"), "SubBrandName", str(sb, "SubBrandName"),
                            "SkuCount", storeSkus(c, storeId, str(sb, "SubBrandId")).size()));
                }
            }
            return listCommon(c, l);
        });
        s.api("POST", "/Sku/QuerySubBrandWithSkuByStoreId", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonObject sb = Dom.subBrand(c.brand, c.s("SubBrandId"));
            if (sb == null) {
                throw refuse("子品牌不存在");
            }
            List<String> chosen = strings(c.brand.m("StoreSkus").getAsJsonArray(storeId));
            JsonArray list = new JsonArray();
            for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
                if (Dom.matches(c.s("SkuName"), str(k, "SkuName"), str(k, "SkuNo"))) {
                    list.add(o("SkuId", str(k, "SkuId"), "SkuNo", str(k, "SkuNo"), "SkuName", str(k, "SkuName"),
                            "IsChecked", chosen.contains(str(k, "SkuId"))));
                }
            }
            return o("SubBrandId", str(sb, "SubBrandId"), "SubBrandName", str(sb, "SubBrandName"), "SkuList", list);
        });
        s.api("POST", "/Sku/BatchUpdateStoreSku", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonObject map = c.brand.m("StoreSkus");
            List<String> chosen = strings(map.getAsJsonArray(storeId));
            for (JsonObject x : rows(c.arr("SimpleStoreSkuItemListString"))) {
                String id = str(x, "SkuId");
                if (Dom.sku(c.brand, id) == null) {
                    throw refuse("商品不存在: " + id);
                }
                chosen.remove(id);
                if (flag(x, "IsChecked")) {
                    chosen.add(id);
                }
            }
            JsonArray a = new JsonArray();
            for (String id : chosen) {
                a.add(id);
            }
            map.add(storeId, a);
            Dom.mark(c.brand, "CtrlDistribution", today(), storeId, c.uid());
            Reply r = new Reply();
            r.msg = "保存成功";
            return r;
        });
        s.api("POST", "/Sku/QuerySkuListByStore", false, c -> {
            String storeId = c.any("Id", "StoreId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
                JsonArray list = new JsonArray();
                for (JsonObject k : storeSkus(c, storeId, str(sb, "SubBrandId"))) {
                    list.add(o("SkuName", str(k, "SkuName"), "SkuNo", str(k, "SkuNo"), "isRetailStr", "是"));
                }
                if (list.size() > 0) {
                    l.add(o("SubBrandName", str(sb, "SubBrandName"), "SkuList", list));
                }
            }
            return listCommon(c, l);
        });
        s.api("POST", "/Sku/QuerySkuCountByStore", false, c -> storeSkus(c, c.any("Id", "StoreId"), "").size());

        // ---------------------------------------------------------------- single sales
        s.api("POST", "/Task/AddSingleSaleVolume", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            JsonArray list = c.arr("StrSingleSaleList");
            if (list.size() == 0) {
                throw refuse("请添加销售记录");
            }
            List<JsonObject> made = new ArrayList<>();
            for (JsonObject x : rows(list)) {
                JsonObject k = Dom.sku(c.brand, c.has("SkuGuid") ? c.s("SkuGuid") : str(x, "SkuGUid"));
                if (k == null) {
                    throw refuse("请选择商品");
                }
                made.add(o("Id", String.valueOf(s.nextId()), "UserId", c.uid(), "StoreId", storeId, "SkuGUid", str(k, "SkuId"),
                        "SkuName", str(k, "SkuShortName"), "Price", str(x, "Price"), "Producet_Code", str(x, "Producet_Code"),
                        "Remark", str(x, "Remark"), "CreateTime", now()));
            }
            for (JsonObject m : made) {
                c.brand.t("SingleSales").add(m);
            }
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });
        s.api("POST", "/Task/UpdateSingleSaleVolume", false, c -> {
            JsonObject r = find(c.brand.t("SingleSales"), "Id", c.s("Id"));
            if (r == null || !str(r, "UserId").equals(c.uid())) {
                throw refuse("销售记录不存在");
            }
            JsonObject k = Dom.sku(c.brand, c.s("SkuGuid"));
            if (k == null) {
                throw refuse("请选择商品");
            }
            r.addProperty("SkuGUid", str(k, "SkuId"));
            r.addProperty("SkuName", str(k, "SkuShortName"));
            r.addProperty("Price", c.s("Price"));
            r.addProperty("Producet_Code", c.s("Producet_Code"));
            r.addProperty("Remark", c.s("Remark"));
            Reply out = new Reply();
            out.msg = "修改成功";
            return out;
        });
        s.api("POST", "/Task/QuerySingleVolumeList", false, c -> {
            String storeId = c.any("StoreGuid", "StoreId");
            if (storeId.isEmpty()) {
                storeId = c.storeId();
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : where(c.brand.t("SingleSales"), "StoreId", storeId)) {
                JsonObject x = pick(r, "Id", "SkuName", "SkuGUid", "Price", "Producet_Code", "Remark");
                x.addProperty("StoreName", Dom.storeName(c.brand, storeId));
                x.addProperty("CreateTime", str(r, "CreateTime"));
                l.add(x);
            }
            Collections.sort(l, PeopleApi.NEWEST);
            return listCommon(c, l);
        });

        // ---------------------------------------------------------------- price anomaly, plan activities
        s.api("POST", "/Task/PriceAnomaly", false, c -> {
            String storeId = str(Dom.storeOf(c), "StoreId");
            c.brand.t("PriceAnomalies").add(o("Id", s.nextId(), "StoreId", storeId, "UserId", c.uid(), "TaskPlanId", c.s("TaskPlanId"),
                    "BrandId", c.s("BrandId"), "IsAnomaly", c.s("IsAnomaly"), "Price", c.s("Price"), "Remark", c.s("Remark"),
                    "Photos", String.join(";", c.upload("Photos", "Photos1", "Photos2", "Photos3", "Photos4", "Photos5", "Photos6")),
                    "CreateTime", now()));
            Dom.mark(c.brand, "CtrlPriceAnomaly", today(), storeId, c.uid());
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });
        s.api("GET", "/Task/PlanActivity", false, c -> {
            String storeId = c.storeId();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows(c.brand.t("PlanActivities"))) {
                if (Dom.matches(c.s("ActivityName"), str(p, "PlanActivityName"))) {
                    JsonObject d = activity(c, storeId, str(p, "PlanActivityId"), false);
                    l.add(o("PlanActivityName", str(p, "PlanActivityName"), "SeriesName", str(p, "SeriesName"),
                            "PlanActivityId", p.get("PlanActivityId").getAsInt(),
                            "StorePlanActivityStatus", d == null ? "未开始" : str(d, "EndTime").isEmpty() ? "进行中" : "已完成"));
                }
            }
            return a(page(c, l));
        });
        s.api("GET", "/Task/PlanActivityDetail", false, c -> {
            JsonObject d = activity(c, c.storeId(), c.s("PlanActivityId"), true);
            return activityView(d);
        });
        s.api("POST", "/Task/StartPlanActivity", false, c -> {
            JsonObject d = activityById(c, c.any("StorePlanActivityId", "PlanActivityId"));
            d.addProperty("StartTime", now());
            d.add("StartPhoto", strArray(c.upload("Photos", "StartPhoto", "Photo")));
            Reply r = new Reply();
            r.msg = "活动已开始";
            return r;
        });
        s.api("POST", "/Task/PlanActivityDetail", false, c -> {
            JsonObject d = activityById(c, c.any("StorePlanActivityId", "PlanActivityId"));
            if (str(d, "StartTime").isEmpty()) {
                throw refuse("请先开始活动");
            }
            if (c.has("PlanActivityOptionsString")) {
                d.add("PlanActivityOptions", c.arr("PlanActivityOptionsString"));
            }
            d.addProperty("EndTime", now());
            d.add("EndPhoto", strArray(c.upload("Photos", "EndPhoto", "TGPhotos", "GiftPhotos", "CargoPhotos", "POPPhotos")));
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });
    }

    // ==================================================================== helpers

    static JsonArray strArray(List<String> l) {
        JsonArray a = new JsonArray();
        for (String x : l) {
            a.add(x);
        }
        return a;
    }

    /** StoreStatusModel: a store with a count of flagged SKUs and whether it was updated. */
    static JsonObject storeStatus(JsonObject st, int count, String noticeName, int noticeStatus, boolean updated) {
        return o("StoreId", str(st, "StoreId"), "StoreName", str(st, "StoreName"), "StoreNo", str(st, "StoreNo"),
                "SkuCount", count, "NoticeName", noticeName, "NoticeStatus", noticeStatus, "StoreStatus", updated ? 1 : 0,
                "IsUpdated", updated, "Updated", updated);
    }

    static JsonArray skuModels(List<JsonObject> skus) {
        JsonArray out = new JsonArray();
        for (JsonObject k : skus) {
            out.add(o("SkuGuid", str(k, "SkuId"), "SkuShortName", str(k, "SkuShortName"), "SubBrandId", str(k, "SubBrandId")));
        }
        return out;
    }

    /** The SKUs a store carries (its retail list), optionally of one sub-brand. */
    static List<JsonObject> storeSkus(Ctx c, String storeId, String subBrandId) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : strings(c.brand.m("StoreSkus").getAsJsonArray(storeId))) {
            JsonObject k = Dom.sku(c.brand, id);
            if (k != null && (subBrandId.isEmpty() || str(k, "SubBrandId").equals(subBrandId))) {
                l.add(k);
            }
        }
        return l;
    }

    static JsonArray subBrands(Ctx c, boolean all) {
        String storeId = c.storeId();
        JsonArray out = new JsonArray();
        for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
            if (all || !storeSkus(c, storeId, str(sb, "SubBrandId")).isEmpty()) {
                out.add(pick(sb, "SubBrandId", "SubBrandName"));
            }
        }
        return out;
    }

    /** [start, end] ISO days of the week asked for (WeekBeginDate/WeekEndDate, default this week). */
    static String[] week(Ctx c) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        String from = c.has("WeekBeginDate") ? day(c.s("WeekBeginDate")) : monday.format(DAY);
        String to = c.has("WeekEndDate") ? day(c.s("WeekEndDate")) : LocalDate.parse(from).plusDays(6).format(DAY);
        return new String[]{from, to};
    }

    /** The promoter a report belongs to: PromoterUserId/UserId when given, else the caller. */
    static String promoter(Ctx c) {
        String id = c.any("PromoterUserId", "UserId");
        return id.isEmpty() ? c.uid() : id;
    }

    static JsonObject reportAt(Ctx c, String kind, String storeId, String userId, String subBrandId, String day) {
        for (JsonObject r : rows(c.brand.t("Reports"))) {
            if (str(r, "Kind").equals(kind) && str(r, "StoreId").equals(storeId) && str(r, "SubBrandId").equals(subBrandId)
                    && str(r, "Day").equals(day) && (userId.isEmpty() || str(r, "UserId").equals(userId))) {
                return r;
            }
        }
        return null;
    }

    static JsonObject report(Ctx c, String kind, String userId, String day) {
        return reportAt(c, kind, str(Dom.storeOf(c), "StoreId"), userId, c.s("SubBrandId"), day);
    }

    static JsonObject upsertReport(Ctx c, String kind, String storeId, String userId, String subBrandId, String day, String id) {
        JsonObject r = reportAt(c, kind, storeId, userId, subBrandId, day);
        if (r == null && !id.isEmpty() && !"0".equals(id)) {
            r = find(c.brand.t("Reports"), "Id", id);
            if (r != null && !(str(r, "Kind").equals(kind) && str(r, "StoreId").equals(storeId))) {
                throw refuse("提报记录不存在");
            }
        }
        if (r == null) {
            r = o("Id", c.srv.nextId(), "Kind", kind, "StoreId", storeId, "UserId", userId, "SubBrandId", subBrandId, "Day", day);
            c.brand.t("Reports").add(r);
        }
        r.addProperty("UpdateUserId", c.uid());
        r.addProperty("UpdateTime", now());
        return r;
    }

    static Reply saved(JsonObject r) {
        Reply out = new Reply();
        out.msg = "提交成功";
        out.content = r.get("Id").getAsInt();
        return out;
    }

    /** SalesReportListModel rows: every SKU of the sub-brand, with the saved counts. */
    static JsonArray salesRows(Ctx c, JsonObject r) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        JsonArray out = new JsonArray();
        for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
            JsonObject x = r == null ? null : find(r.getAsJsonArray("Items"), "ProductId", str(k, "SkuId"));
            double price = x != null && !str(x, "Price").isEmpty() ? num(x, "Price") : num(k, "Price");
            double stock = stockOf(c, storeId, str(k, "SkuId"));
            out.add(o("StoreSalesVolumeId", r == null ? "" : str(r, "Id"), "SalesVolumeId", x == null ? 0 : (int) num(x, "SalesVolumeId"),
                    "ProductId", str(k, "SkuId"), "ProductName", str(k, "SkuName"), "Price", price,
                    "Count", x == null ? 0d : num(x, "Count"), "Total", x == null ? 0d : num(x, "Total"),
                    "UnitCode", str(k, "UnitCode"), "GroupAmountTax", x == null ? "" : str(x, "GroupAmountTax"),
                    "StockAccount", PeopleApi.trim(stock), "QuantityInStock", PeopleApi.trim(stock)));
        }
        return out;
    }

    /** Saves a sales-volume style report (daily, weekly, POS) and marks it done. */
    static Object saveSales(Ctx c, String kind, String prefix, String day) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        String sub = c.s("SubBrandId");
        String userId = promoter(c);
        if (day.isEmpty()) {
            throw refuse("日期不正确");
        }
        if (day.compareTo(today()) > 0) {
            throw refuse("不能提报未来日期的销量");
        }
        JsonArray items = new JsonArray();
        double sum = 0;
        for (JsonObject x : rows(c.arr("SalesVolumesString"))) {
            JsonObject k = Dom.sku(c.brand, str(x, "ProductId"));
            if (k == null || (!sub.isEmpty() && !str(k, "SubBrandId").equals(sub))) {
                throw refuse("商品不属于该子品牌: " + str(x, "ProductId"));
            }
            double count = num(x, "Count");
            if (count < 0) {
                throw refuse("数量不能为负数");
            }
            double price = str(x, "Price").isEmpty() ? num(k, "Price") : num(x, "Price");
            double total = str(x, "Total").isEmpty() ? count * price : num(x, "Total");
            sum += total;
            items.add(o("SalesVolumeId", c.srv.nextId(), "ProductId", str(k, "SkuId"), "Price", price, "Count", count,
                    "Total", total, "GroupAmountTax", str(x, "GroupAmountTax")));
        }
        JsonObject r = upsertReport(c, kind, storeId, userId, sub, day, c.s("StoreSalesVolumeId"));
        r.add("Items", items);
        r.addProperty("Total", c.has("Total") && c.d("Total") > 0 ? c.d("Total") : sum);
        Dom.mark(c.brand, prefix, day, storeId, userId, sub);
        return saved(r);
    }

    static JsonObject posReport(Ctx c, String kind) {
        JsonObject r = report(c, kind, "", today());
        return o("SubTotal", r == null ? 0f : (float) num(r, "Total"), "PosSalesVolumes", o("List", salesRows(c, r)));
    }

    static JsonObject posTotal(Ctx c, String storeId, String day) {
        for (JsonObject r : where(c.brand.t("PosTotals"), "StoreId", storeId)) {
            if (str(r, "Day").equals(day)) {
                return r;
            }
        }
        return null;
    }

    /** GiftUseReportSkuModel rows for the given SKUs with the saved counts. */
    static JsonArray itemRows(Ctx c, JsonObject r, List<JsonObject> skus) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        JsonArray out = new JsonArray();
        for (JsonObject k : skus) {
            JsonObject x = r == null ? null : find(r.getAsJsonArray("Items"), "SkuId", str(k, "SkuId"));
            out.add(o("StoreId", storeId, "SubBrandId", str(k, "SubBrandId"), "SkuId", str(k, "SkuId"),
                    "SkuName", str(k, "SkuName"), "UnitCode", str(k, "UnitCode"), "Count", x == null ? 0d : num(x, "Count")));
        }
        return out;
    }

    static Object saveItems(Ctx c, String kind, String prefix, String field, String idField) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        String sub = c.s("SubBrandId");
        JsonArray items = new JsonArray();
        for (JsonObject x : rows(c.arr(field))) {
            JsonObject k = Dom.sku(c.brand, str(x, "SkuId"));
            if (k == null) {
                throw refuse("商品不存在: " + str(x, "SkuId"));
            }
            if (num(x, "Count") < 0) {
                throw refuse("数量不能为负数");
            }
            items.add(o("SkuId", str(k, "SkuId"), "Count", num(x, "Count")));
        }
        JsonObject r = upsertReport(c, kind, storeId, "", sub, today(), c.s(idField));
        r.add("Items", items);
        Dom.mark(c.brand, prefix, today(), storeId, promoter(c), sub);
        return saved(r);
    }

    static JsonObject priceReport(Ctx c, String storeId, String sub) {
        for (JsonObject r : where(c.brand.t("Reports"), "Kind", "Price")) {
            if (str(r, "StoreId").equals(storeId) && str(r, "SubBrandId").equals(sub)) {
                return r;
            }
        }
        return null;
    }

    static double stockOf(Ctx c, String storeId, String skuId) {
        for (JsonObject r : where(c.brand.t("Stock"), "StoreId", storeId)) {
            if (str(r, "SkuId").equals(skuId)) {
                return num(r, "Count");
            }
        }
        return 0;
    }

    static void setStock(Ctx c, String storeId, String skuId, double n) {
        for (JsonObject r : where(c.brand.t("Stock"), "StoreId", storeId)) {
            if (str(r, "SkuId").equals(skuId)) {
                r.addProperty("Count", n);
                r.addProperty("UpdateTime", now());
                return;
            }
        }
        c.brand.t("Stock").add(o("StoreId", storeId, "SkuId", skuId, "Count", n, "UpdateTime", now()));
    }

    static JsonObject oos(Ctx c, String storeId, String skuId, String day) {
        for (JsonObject r : where(c.brand.t("OutOfStock"), "StoreId", storeId)) {
            if (str(r, "SkuId").equals(skuId) && str(r, "Day").equals(day)) {
                return r;
            }
        }
        return null;
    }

    static JsonObject outOfStock(Ctx c, boolean onlyOut) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : Dom.skusOf(c.brand, c.s("SubBrandId"))) {
            JsonObject r = oos(c, storeId, str(k, "SkuId"), today());
            if (onlyOut && (r == null || num(r, "IsOut") != 1)) {
                continue;
            }
            l.add(o("Id", r == null ? "" : str(r, "Id"), "SkuId", str(k, "SkuId"), "SkuName", str(k, "SkuName"),
                    "IsOut", r == null ? 0 : (int) num(r, "IsOut"), "Account", r == null ? 0d : num(r, "Account"),
                    "UnitCode", str(k, "UnitCode")));
        }
        return o("SubBrandId", c.s("SubBrandId"), "storeOutOfStockList1Output", listCommon(c, l));
    }

    /** UpdateOutOfStock / POST OutOfStockToday: {Id, SkuId, IsOut} or {Id, SkuId, Account} per SKU, today. */
    static Object saveOutOfStock(Ctx c) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        JsonArray list = c.arr("StoreOutOfStocksString");
        for (JsonObject x : rows(list)) {
            if (Dom.sku(c.brand, str(x, "SkuId")) == null) {
                throw refuse("商品不存在: " + str(x, "SkuId"));
            }
        }
        for (JsonObject x : rows(list)) {
            JsonObject k = Dom.sku(c.brand, str(x, "SkuId"));
            JsonObject r = oos(c, storeId, str(k, "SkuId"), today());
            if (r == null) {
                r = o("Id", String.valueOf(c.srv.nextId()), "StoreId", storeId, "SkuId", str(k, "SkuId"), "Day", today());
                c.brand.t("OutOfStock").add(r);
            }
            double account = num(x, "Account");
            boolean out = x.has("IsOut") ? flag(x, "IsOut") : account > 0;
            r.addProperty("IsOut", out ? 1 : 0);
            r.addProperty("Account", account);
            r.addProperty("UserId", c.uid());
            Dom.mark(c.brand, OUT_OF_STOCK, today(), storeId, c.uid(), str(k, "SubBrandId"));
        }
        if (c.has("SubBrandId")) {
            Dom.mark(c.brand, OUT_OF_STOCK, today(), storeId, c.uid(), c.s("SubBrandId"));
        }
        Reply r = new Reply();
        r.msg = "提交成功";
        return r;
    }

    static List<JsonObject> subBrandStatus(Ctx c, String prefix, String from, String to) {
        String storeId = c.storeId();
        String userId = promoter(c);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sb : rows(c.brand.t("SubBrands"))) {
            String ctrl = prefix + "_" + storeId + "_" + userId + "_" + str(sb, "SubBrandId");
            boolean done = Dom.finished(c.brand, ctrl, from, to);
            l.add(o("SubBrandId", str(sb, "SubBrandId"), "SubBrandName", str(sb, "SubBrandName"), "Sort", (int) num(sb, "Sort"),
                    "CtrlId", ctrl, "Comment", done ? "已提报" : "未提报"));
        }
        return l;
    }

    static List<JsonObject> supervisorStores(Ctx c, String prefix, String from, String to) {
        List<JsonObject> l = new ArrayList<>();
        boolean weekly = WEEK_SALES.equals(prefix);
        for (JsonObject st : Dom.myStores(c, c.s("StoreName"))) {
            String storeId = str(st, "StoreId");
            String ctrl = prefix + "_" + storeId;
            boolean done = Dom.finished(c.brand, ctrl, from, to);
            double total = 0;
            for (JsonObject r : where(c.brand.t("Reports"), "StoreId", storeId)) {
                if (str(r, "Kind").equals(weekly ? "WeekSales" : "Sales") && str(r, "Day").compareTo(from) >= 0
                        && str(r, "Day").compareTo(to) <= 0) {
                    total += num(r, "Total");
                }
            }
            List<JsonObject> ps = Dom.promotersOf(c, storeId);
            l.add(o("StoreId", storeId, "StoreName", str(st, "StoreName"), "Total", money(total), "TotalDecimal", total,
                    "PromoterAcount", ps.size(), "PromoterId", ps.isEmpty() ? "" : str(ps.get(0), "UserId"),
                    "CtrlId", ctrl, "Finished", done, "Comment", done ? "已提报" : "未提报"));
        }
        return l;
    }

    static JsonArray promoters(Ctx c, String prefix, String from, String to) {
        String storeId = c.storeId();
        JsonArray out = new JsonArray();
        for (JsonObject u : Dom.promotersOf(c, storeId)) {
            String ctrl = prefix + "_" + storeId + "_" + str(u, "UserId");
            boolean done = Dom.finished(c.brand, ctrl, from, to);
            out.add(o("CtrlId", ctrl, "PromoterNo", str(u, "UserNo"), "PromoterId", str(u, "UserId"),
                    "PromoterName", str(u, "UserName"), "Finished", done, "Comment", done ? "已提报" : "未提报"));
        }
        return out;
    }

    /** Daily sales of a store (optionally one promoter / sub-brand) in a month "yyyy-MM" or a day range. */
    static double salesOf(Ctx c, String storeId, String userId, String subBrandId, String from, String to, boolean qty) {
        double total = 0;
        for (JsonObject r : where(c.brand.t("Reports"), "StoreId", storeId)) {
            String d = str(r, "Day");
            boolean in = to == null ? d.startsWith(from) : d.compareTo(from) >= 0 && d.compareTo(to) <= 0;
            if (!"Sales".equals(str(r, "Kind")) || !in || (!userId.isEmpty() && !str(r, "UserId").equals(userId))
                    || (!subBrandId.isEmpty() && !str(r, "SubBrandId").equals(subBrandId))) {
                continue;
            }
            if (qty) {
                for (JsonObject x : rows(r.getAsJsonArray("Items"))) {
                    total += num(x, "Count");
                }
            } else {
                total += num(r, "Total");
            }
        }
        return total;
    }

    static double skuSalesOf(Ctx c, String storeId, String userId, String skuId, String ym, boolean qty) {
        double total = 0;
        for (JsonObject r : where(c.brand.t("Reports"), "StoreId", storeId)) {
            if (!"Sales".equals(str(r, "Kind")) || !str(r, "Day").startsWith(ym)
                    || (!userId.isEmpty() && !str(r, "UserId").equals(userId))) {
                continue;
            }
            for (JsonObject x : where(r.getAsJsonArray("Items"), "ProductId", skuId)) {
                total += qty ? num(x, "Count") : num(x, "Total");
            }
        }
        return total;
    }

    static JsonObject reached(String categoryId, String skuId, String name, double actual, double target, boolean important) {
        float rate = target <= 0 ? 0f : (float) (actual / target);
        return o("ActualandTarget", money(actual) + "/" + money(target), "Rate", rate, "PercentRate", Math.round(rate * 100) + "%",
                "CategoryId", categoryId, "SkuId", skuId, "Name", name, "isImportant", important);
    }

    static JsonObject ranking(String userId, String userName, String storeId, String storeName, String storeNo,
                              double actual, double target) {
        double rate = target <= 0 ? 0 : actual / target;
        return o("UserId", userId, "UserName", userName, "StoreId", storeId, "StoreName", storeName, "StoreNo", storeNo,
                "SalesTarget", money(target), "SalesActual", money(actual), "SalesActAndTar", money(actual) + "/" + money(target),
                "SalesTargetRate", String.format("%.4f", rate), "Rate", rate); // a fraction: the lists print it as a percent
    }

    // ---- plan activities (store execution of a promotion)

    static JsonObject activity(Ctx c, String storeId, String planActivityId, boolean create) {
        for (JsonObject d : where(c.brand.t("StoreActivities"), "StoreId", storeId)) {
            if (str(d, "PlanActivityId").equals(planActivityId)) {
                return d;
            }
        }
        JsonObject p = find(c.brand.t("PlanActivities"), "PlanActivityId", planActivityId);
        if (!create) {
            return null;
        }
        if (p == null) {
            throw refuse("活动不存在");
        }
        JsonObject d = o("StorePlanActivityId", c.srv.nextId(), "PlanActivityId", planActivityId, "StoreId", storeId,
                "StartTime", "", "StartPhoto", new JsonArray(), "EndTime", "", "EndPhoto", new JsonArray(),
                "PlanActivityOptions", p.has("Options") ? p.getAsJsonArray("Options").deepCopy() : new JsonArray());
        c.brand.t("StoreActivities").add(d);
        return d;
    }

    static JsonObject activityById(Ctx c, String id) {
        JsonObject d = find(c.brand.t("StoreActivities"), "StorePlanActivityId", id);
        if (d == null) {
            d = activity(c, c.storeId(), id, true);
        }
        return d;
    }

    static JsonObject activityView(JsonObject d) {
        return pick(d, "StorePlanActivityId", "StartTime", "StartPhoto", "EndTime", "EndPhoto", "PlanActivityOptions");
    }
}
