// Stand-in backend: visit plans and in-store visits, stores and menus, store staff, questionnaires
// and feedback, black-point stock transfers, photo uploads (brand API).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.server.StandInServer.*;

final class VisitApi {

    private VisitApi() {
    }

    static final String NOT_VISITED = "5001020";
    static final String VISITING = "5001010";
    static final String VISITED = "5001030";
    static final String EXPIRED = "5001040";
    static final String AUDITED = "5002000";
    static final String STORE_VISIT = "940";
    static final String IN_PLAN = "940010";
    static final String OUT_PLAN = "940020";

    static void register(final StandInServer s) {
        // ---------------------------------------------------------------- H visit plans
        s.api("GET", "/TaskPlan/QueryAllVisitPlan", false, c -> {
            String day = c.has("DateTime") ? day(c.s("DateTime")) : today();
            List<JsonObject> all = new ArrayList<>();
            int visited = 0;
            double minutes = 0;
            for (JsonObject p : plans(c, c.uid())) {
                if (str(p, "PlanDate").equals(day)) {
                    JsonObject row = planRow(c, p);
                    all.add(row);
                    if (VISITED.equals(str(row, "TaskStatus"))) {
                        visited++;
                        minutes += minutesBetween(str(p, "StartTime"), str(p, "EndTime"));
                    }
                }
            }
            Collections.sort(all, (x, y) -> str(x, "PlanStartTime").compareTo(str(y, "PlanStartTime")));
            String extra = all.size() + ";" + visited + ";" + (all.size() - visited) + ";" + PeopleApi.trim(Math.round(minutes / 6.0) / 10.0);
            return o("Total", all.size(), "Extra", extra, "Rows", a(page(c, all)));
        });
        s.api("GET", "/TaskPlan/QueryPlanDateInMonth", false, c -> planDays(c, month(c.s("Month"))));
        s.api("GET", "/TaskPlan/InMonth", false, c -> planDays(c, month(c.s("Month"))));
        s.api("GET", "/NewTask/GetDataOfVisitPlan", false, c -> {
            String ym = month(c.has("SelectDateTime") ? c.s("SelectDateTime") : today());
            String uid = c.has("UserId") ? c.s("UserId") : c.uid();
            JsonObject u = s.userById(uid);
            Set<String> visited = new LinkedHashSet<>();
            Set<String> planned = new LinkedHashSet<>();
            int effective = 0;
            for (JsonObject p : plans(c, uid)) {
                if (!str(p, "PlanDate").startsWith(ym) || str(p, "StoreId").isEmpty()) {
                    continue;
                }
                planned.add(str(p, "StoreId"));
                if (VISITED.equals(str(p, "TaskStatus"))) {
                    visited.add(str(p, "StoreId"));
                    if (minutesBetween(str(p, "StartTime"), str(p, "EndTime")) >= 0) {
                        effective++;
                    }
                }
            }
            int stores = storeIdsOf(u).size();
            int target = Math.max(planned.size(), stores);
            float rate = target == 0 ? 0 : (float) visited.size() * 100f / target;
            return o("VisitedStoreNum", String.valueOf(visited.size()), "StoreNum", String.valueOf(stores),
                    "EffectiveVisitStoreNum", String.valueOf(effective), "VisitStoreTargetNum", String.valueOf(target),
                    "VisitRate", Math.round(rate * 10) / 10f);
        });
        s.api("GET", "/TaskPlan/GetAllStoreListByAddVisit", false, c -> {
            String day = c.has("TaskDate") ? day(c.s("TaskDate")) : today();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.any("StoreNoOrName", "StoreName"))) {
                out.add(candidate(c, st, day));
            }
            return o("TaskPlanTypeCode", c.s("TaskPlanTypeCode"), "AllStore", a(out));
        });
        s.api("GET", "/TaskPlan/GetQueryAllStoreList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.s("StoreName"))) {
                JsonObject x = candidate(c, st, today());
                out.add(pick(x, "StoreId", "StoreName", "Address", "IsJoinVisit"));
            }
            return o("TaskPlanTypeCode", c.s("TaskPlanTypeCode"), "AllStore", a(out));
        });
        s.api("GET", "/TaskPlan/GetNeedTimeStatus", false, c -> str(c.brand.info, "NeedTaskTime"));
        s.api("POST", "/TaskPlan/AddNewTask", false, c -> {
            String day = day(c.s("PlanDate"));
            if (day.isEmpty()) {
                throw refuse("请选择计划日期");
            }
            if (day.compareTo(today()) < 0) {
                throw refuse("不能为过去的日期添加计划");
            }
            String type = c.has("TaskTypeCode") ? c.s("TaskTypeCode") : STORE_VISIT;
            if (c.has("StoreIdsString")) {
                JsonArray stores = c.arr("StoreIdsString");
                if (stores.size() == 0) {
                    throw refuse("请选择门店");
                }
                boolean needTime = "0".equals(str(c.brand.info, "NeedTaskTime"));
                List<JsonObject> made = new ArrayList<>();
                for (JsonObject x : rows(stores)) {
                    if (needTime && (str(x, "StartHHSS").isEmpty() || str(x, "EndHHSS").isEmpty())) {
                        throw refuse("请填写拜访时间");
                    }
                    made.add(newStorePlan(c, str(x, "StoreId"), day, type, str(x, "StartHHSS"), str(x, "EndHHSS")));
                }
                for (JsonObject p : made) {
                    c.brand.t("Plans").add(p);
                    PeopleApi.notify(c, c.uid(), "2", str(p, "TaskPlanId"), Dom.storeName(c.brand, str(p, "StoreId")),
                            "新的拜访计划", str(p, "PlanStartTime"), str(p, "PlanEndTime"));
                }
            } else {
                JsonObject p = newOtherPlan(c, day, type, c.s("TaskDetailTypeCode"), c.s("PlanStartHHSS"),
                        c.s("PlanEndHHSS"), c.s("Remark"));
                c.brand.t("Plans").add(p);
            }
            Reply r = new Reply();
            r.msg = "计划添加成功";
            return r;
        });
        s.api("POST", "/TaskPlan/AddVisitPlan", false, c -> {
            String type = c.has("TaskTypeCode") ? c.s("TaskTypeCode") : STORE_VISIT;
            if (c.all("StoreId").isEmpty()) {
                c.brand.t("Plans").add(newOtherPlan(c, today(), type, c.s("TaskDetailTypeCode"), c.s("PlanStartHHSS"),
                        c.s("PlanEndHHSS"), c.s("Remark")));
            } else {
                List<JsonObject> made = new ArrayList<>();
                for (String id : c.all("StoreId")) {
                    made.add(newStorePlan(c, id, today(), type, c.s("PlanStartHHSS"), c.s("PlanEndHHSS")));
                }
                for (JsonObject p : made) {
                    p.addProperty("TaskPlanType", OUT_PLAN);
                    c.brand.t("Plans").add(p);
                }
            }
            Reply r = new Reply();
            r.msg = "计划添加成功";
            return r;
        });
        s.api("POST", "/VisitPlan/New", false, c -> {
            String day = c.has("VisitDate") ? day(c.s("VisitDate")) : today();
            List<JsonObject> made = new ArrayList<>();
            for (String id : c.all("StoreIds")) {
                made.add(newStorePlan(c, id, day, STORE_VISIT, "", ""));
            }
            for (JsonObject p : made) {
                c.brand.t("Plans").add(p);
            }
            return made.size();
        });
        s.api("*", "/TaskPlan/CancelTask", false, c -> {
            JsonObject p = myPlan(c, c.any("TaskPlanId", "taskId", "TaskId", "Id"));
            if (!NOT_VISITED.equals(str(p, "TaskStatus"))) {
                throw refuse("已开始的计划不能撤销");
            }
            p.addProperty("Canceled", true);
            Reply r = new Reply();
            r.msg = "撤销成功";
            return r;
        });
        s.api("POST", "/TaskPlan/IsVisitCorrectArea", false, c -> {
            JsonObject p = find(c.brand.t("Plans"), "TaskPlanId", c.s("TaskPlanId"));
            JsonObject st = Dom.store(c.brand, c.has("StoreId") ? c.s("StoreId") : str(p, "StoreId"));
            return o("IsCorrectArea", st != null && Dom.inArea(st, c.s("Location")));
        });
        s.api("GET", "/Store/InCorrectArea", false, c -> o("IsCorrectArea", Dom.inArea(Dom.storeOf(c), c.s("Location"))));
        s.api("POST", "/TaskPlan/CheckInForApp", false, c -> checkIn(c, c.s("TaskPlanId")));
        s.api("POST", "/VisitPlan/CheckInForApp", false, c -> checkIn(c, c.any("TaskPlanId", "VisitPlanId", "VisitPlandId")));
        s.api("POST", "/TaskPlan/UpdateDSRStoreStatus", false, c -> leave(c, c.s("TaskPlanId")));
        s.api("POST", "/TaskPlan/UpdateStoreStatus", false, c -> leave(c, c.s("TaskPlanId")));
        s.api("POST", "/VisitPlan/LeaveStore", false, c -> leave(c, c.any("VisitPlanId", "TaskPlanId")));
        s.api("GET", "/TaskPlan/StoreVisitPlan", false, c -> {
            JsonObject p = myPlan(c, c.s("TaskPlanId"));
            int open = 0;
            for (JsonObject q : questionnaires(c, "Visit")) {
                if (feedback(c, "Visit", str(p, "TaskPlanId"), str(p, "StoreId"), str(q, "QuestionListId"), null) == null) {
                    open++;
                }
            }
            Reply r = new Reply();
            r.msg = open == 0 ? "" : "还有" + open + "项检查未提报，确定离店吗？";
            r.content = open;
            return r;
        });
        s.api("POST", "/TaskPlan/PostfinishPlan", false, c -> {
            JsonObject p = myPlan(c, c.s("TaskPlanId"));
            if (VISITED.equals(str(p, "TaskStatus"))) {
                throw refuse("该任务已完成");
            }
            if (!str(p, "PlanDate").equals(today())) {
                throw refuse("非当天任务，不能完成");
            }
            String start = c.s("RealStartHHSS");
            String end = c.s("RealEndHHSS");
            if (start.isEmpty() || end.isEmpty() || end.compareTo(start) < 0) {
                throw refuse("请填写正确的实际时间");
            }
            p.addProperty("RealStartHHSS", start);
            p.addProperty("RealEndHHSS", end);
            p.addProperty("RealCommentCode", c.s("RealCommentCode"));
            p.addProperty("RealRemark", c.s("Remark"));
            p.addProperty("TaskPhotos", c.photos());
            p.addProperty("StartTime", str(p, "PlanDate") + " " + hhmmss(start));
            p.addProperty("EndTime", str(p, "PlanDate") + " " + hhmmss(end));
            p.addProperty("TaskStatus", VISITED);
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });
        s.api("GET", "/TaskPlan/GetFinishedTaskDetail", false, c -> {
            JsonObject p = visiblePlan(c, c.s("TaskPlanId"));
            return o("StartTime", str(p, "PlanStartTime"), "RealStartTime", str(p, "StartTime"),
                    "EndTime", str(p, "PlanEndTime"), "RealEndTime", str(p, "EndTime"),
                    "Comment", typeName(c, str(p, "TaskDetailTypeCode")), "RealComment", typeName(c, str(p, "RealCommentCode")),
                    "CustomerName", Dom.storeName(c.brand, str(p, "StoreId")), "RealCustomerName", Dom.storeName(c.brand, str(p, "StoreId")),
                    "TaskPhotos", str(p, "TaskPhotos"), "Remark", str(p, "RealRemark").isEmpty() ? str(p, "Remark") : str(p, "RealRemark"));
        });
        s.api("GET", "/TaskPlan/GetQueryVisitPlan", false, c -> {
            String day = c.has("DateTime") ? day(c.s("DateTime")) : today();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : plans(c, c.uid())) {
                if (str(p, "PlanDate").equals(day) && (!c.has("TaskPlanType") || c.s("TaskPlanType").equals(str(p, "TaskPlanType")))) {
                    all.add(pick(planRow(c, p), "TaskPlanId", "StoreId", "StoreNo", "StoreName", "Address", "Latitude",
                            "EffectRange", "TaskStatus", "AuditStatus", "TaskType", "TaskPlanType", "PlanStartTime", "PlanEndTime"));
                }
            }
            if (c.has("NotPage")) {
                return a(page(c, all));
            }
            return o("Total", all.size(), "Extra", day, "Rows", a(page(c, all)));
        });
        s.api("GET", "/VisitPlan/Today", false, c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : plans(c, c.uid())) {
                if (str(p, "PlanDate").equals(today())) {
                    all.add(planRow(c, p));
                }
            }
            return o("Total", all.size(), "Rows", a(page(c, all)));
        });
        s.api("GET", "/VisitPlan/All", false, c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : plans(c, c.uid())) {
                all.add(planRow(c, p));
            }
            return o("Total", all.size(), "Rows", a(page(c, all)));
        });
        s.api("GET", "/VisitPlan/IsHasInTask", false, c -> {
            for (JsonObject p : plans(c, c.uid())) {
                if (VISITING.equals(str(p, "TaskStatus"))) {
                    return str(p, "TaskPlanId");
                }
            }
            return "";
        });
        s.api("GET", "/VisitPlan/UnVisit", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : plans(c, c.uid())) {
                if (str(p, "PlanDate").equals(today()) && !str(p, "StoreId").isEmpty() && NOT_VISITED.equals(str(p, "TaskStatus"))) {
                    out.add(o("StoreId", str(p, "StoreId"), "StoreName", Dom.storeName(c.brand, str(p, "StoreId"))));
                }
            }
            return a(out);
        });
        s.api("GET", "/VisitPlan/Other", false, c -> {
            JsonObject p = visiblePlan(c, c.s("TaskPlanId"));
            return o("StartTime", str(p, "PlanStartTime"), "RealStartTime", str(p, "StartTime"), "EndTime", str(p, "PlanEndTime"),
                    "RealEndTime", str(p, "EndTime"), "TaskPlanDetailType", typeName(c, str(p, "TaskDetailTypeCode")),
                    "RealTaskPlanDetailType", typeName(c, str(p, "RealCommentCode")), "Comment", str(p, "RealRemark"));
        });
        s.api("POST", "/VisitPlan/OtherBegin", false, c -> {
            JsonObject p = myPlan(c, c.any("TaskPalnId", "TaskPlanId"));
            if (!NOT_VISITED.equals(str(p, "TaskStatus"))) {
                throw refuse("任务已开始");
            }
            p.addProperty("TaskStatus", VISITING);
            p.addProperty("StartTime", now());
            return null;
        });
        s.api("POST", "/VisitPlan/FinishOther", false, c -> {
            JsonObject p = myPlan(c, c.any("TaskPalnId", "TaskPlanId"));
            if (VISITED.equals(str(p, "TaskStatus"))) {
                throw refuse("该任务已完成");
            }
            if (str(p, "StartTime").isEmpty()) {
                p.addProperty("StartTime", str(p, "PlanStartTime"));
            }
            p.addProperty("EndTime", now());
            p.addProperty("RealCommentCode", c.s("RealTaskDetailTypeCode"));
            p.addProperty("RealRemark", c.s("Comment"));
            p.addProperty("TaskStatus", VISITED);
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });
        s.api("POST", "/VisitPlan/AddOther", false, c -> {
            String start = c.s("StartTime");
            String end = c.s("EndTime");
            String day = day(start);
            if (day.isEmpty() || end.isEmpty()) {
                throw refuse("请选择开始和结束时间");
            }
            if (end.compareTo(start) < 0) {
                throw refuse("结束时间不能早于开始时间");
            }
            JsonObject p = newOtherPlan(c, day, c.s("TaskTypeCode"), c.s("TaskDetailTypeCode"),
                    timeOf(start), timeOf(end), c.s("Remark"));
            p.addProperty("PlanEndTime", day(end) + " " + hhmmss(timeOf(end)));
            c.brand.t("Plans").add(p);
            Reply r = new Reply();
            r.msg = "提交成功";
            return r;
        });
        s.api("GET", "/SystemParam/GetTaskType", false, c -> {
            String code = c.any("Code", "TaskTypeCode", "code");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : rows(c.brand.t("TaskTypes"))) {
                if (code.isEmpty() || str(t, "Code").equals(code)) {
                    l.add(pick(t, "ParameterCode", "ParameterValue"));
                }
            }
            return a(l);
        });
        s.api("POST", "/TaskPlan/QueryPersionTaskSumAll", false, c -> {
            String ym = month(c.has("Date") ? c.s("Date") : today());
            List<JsonObject> all = new ArrayList<>();
            int plannedAll = 0;
            int doneAll = 0;
            for (JsonObject u : checkedUsers(c)) {
                int planned = 0;
                int done = 0;
                int out = 0;
                for (JsonObject p : plans(c, str(u, "UserId"))) {
                    if (!str(p, "PlanDate").startsWith(ym)) {
                        continue;
                    }
                    if (OUT_PLAN.equals(str(p, "TaskPlanType"))) {
                        out++;
                    } else {
                        planned++;
                        if (VISITED.equals(str(p, "TaskStatus"))) {
                            done++;
                        }
                    }
                }
                plannedAll += planned;
                doneAll += done;
                all.add(o("UserID", str(u, "UserId"), "UserName", str(u, "UserName"), "Mobile", str(u, "Mobile"),
                        "UserNo", str(u, "UserNo"), "PostionName", str(u, "PositionName"), "PlanNum", planned,
                        "HasDone", done, "OutPlanNum", out, "TaskReachPert", percent(done, planned)));
            }
            return o("HasDoneAll", String.valueOf(doneAll), "HasDonePert", percent(doneAll, plannedAll),
                    "QueryPersionTaskPlanSumOutputList", a(page(c, all)));
        });
        s.api("POST", "/TaskPlan/QueryPersonTaskPlanDeltais", false, c -> {
            String day = day(c.has("Date") ? c.s("Date") : today());
            String type = c.s("TaskType");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject u : checkedUsers(c)) {
                JsonArray detail = new JsonArray();
                int done = 0;
                for (JsonObject p : plans(c, str(u, "UserId"))) {
                    if (!str(p, "PlanDate").equals(day) || !(type.isEmpty() || "0".equals(type) || type.equals(str(p, "TaskPlanType")))) {
                        continue;
                    }
                    JsonObject row = planRow(c, p);
                    if (VISITED.equals(str(row, "TaskStatus"))) {
                        done++;
                    }
                    JsonObject st = Dom.store(c.brand, str(p, "StoreId"));
                    detail.add(o("CityName", st == null ? str(u, "City") : str(st, "City"), "TaskStatus", statusName(str(row, "TaskStatus")),
                            "TaskName", str(row, "StoreName"), "PlanStartTime", str(p, "PlanStartTime"),
                            "PlanEndTime", str(p, "PlanEndTime"), "StartTime", str(p, "StartTime"), "EndTime", str(p, "EndTime")));
                }
                all.add(o("UserID", str(u, "UserId"), "UserName", str(u, "UserName"), "UserNo", str(u, "UserNo"),
                        "Mobile", str(u, "Mobile"), "PostionName", str(u, "PositionName"), "PlanlNum", detail.size(),
                        "ActualNum", done, "PersionTaskPlanDetail", detail));
            }
            return a(page(c, all));
        });

        // ---------------------------------------------------------------- I stores, menus, store staff
        s.api("GET", "/Store/GetStoreDetail", false, c -> {
            JsonObject st = Dom.storeOf(c);
            return o("StoreId", str(st, "StoreId"), "StoreName", str(st, "StoreName"), "StoreNo", str(st, "StoreNo"),
                    "Address", str(st, "Address"));
        });
        s.api("GET", "/Store/Query", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.any("QueryString", "StoreName", "StoreNameOrNo", "Search", "search", "Key"))) {
                l.add(pick(st, "StoreId", "StoreName", "StoreNo", "StoreAddress", "Address", "Latitude"));
            }
            return listCommon(c, l);
        });
        s.api("*", "/Store/SetStore", false, c -> {
            String id = c.storeId();
            if (!storeIdsOf(c.user).contains(id)) {
                throw refuse("您不在该门店工作");
            }
            c.session.storeId = id;
            Reply r = new Reply();
            r.msg = "门店已切换";
            r.content = Dom.store(c.brand, id);
            return r;
        });
        s.api("GET", "/SysMenu/GetBrandMenuList", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : rows(c.brand.t("MenuGroups"))) {
                out.add(pick(g, "WorkMenuType", "ExecuteMenuList"));
            }
            return out;
        });
        s.api("GET", "/SysMenu/GetMenuList", false, c -> {
            JsonArray work = new JsonArray();
            JsonArray exec = new JsonArray();
            for (JsonObject g : rows(c.brand.t("MenuGroups"))) {
                (flag(g, "Work") ? work : exec).addAll(g.getAsJsonArray("ExecuteMenuList"));
            }
            return o("WorkMenuList", work, "ExecuteMenuList", exec);
        });
        s.api("GET", "/SysMenu/GetWebBaseUrl", false, c -> s.apiUrl(c.brand.code) + "/web/");
        s.api("GET", "/SysMenu/GetStoreSysMenuList", false, c -> c.brand.t("StoreMenus"));
        s.api("GET", "/Common/QueryPositionList", false, c -> c.brand.t("Positions"));
        s.api("GET", "/Common/QueryTaskPlanPositionList", false, c -> c.brand.t("TaskPlanPositions"));
        s.api("POST", "/StoreSell/QueryStoreSellList", false, c -> {
            boolean done = c.bool("IsDone", false);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.any("StoreNmae", "StoreName"))) {
                JsonObject sell = find(c.brand.t("StoreSells"), "StoreId", str(st, "StoreId"));
                if (sell == null) {
                    continue;
                }
                JsonObject row = sellRow(c, sell);
                if ((row.get("ActuallySellCount").getAsInt() >= row.get("ShouldSellCount").getAsInt()) == done) {
                    all.add(row);
                }
            }
            JsonObject out = o("Total", all.size(), "Extra", "", "Status", 200);
            out.add("Rows", a(page(c, all)));
            return out;
        });
        s.api("GET", "/StoreSell/QuerySellDetail", false, c -> {
            JsonObject sell = sell(c, c.s("storeSellId"));
            JsonObject row = sellRow(c, sell);
            row.addProperty("StoreId", str(sell, "StoreId"));
            row.addProperty("IsDone", row.get("ActuallySellCount").getAsInt() >= row.get("ShouldSellCount").getAsInt() ? 1 : 0);
            row.add("StoreUserSellList", sell.getAsJsonArray("Users"));
            return row;
        });
        s.api("POST", "/StoreSell/AddStoreSellUser", false, c -> {
            JsonObject sell = sell(c, c.s("StoreSellId"));
            JsonArray users = sell.getAsJsonArray("Users");
            for (JsonObject u : rows(c.arr("StrStoreSellUser"))) {
                if (str(u, "UserName").isEmpty() || str(u, "UserMobile").length() != 11) {
                    throw refuse("店员姓名和11位手机号不能为空");
                }
                JsonObject old = find(users, "UserGuid", str(u, "UserGuid"));
                if (old == null) {
                    u.addProperty("UserGuid", "SU" + s.nextId());
                    if (!u.has("IsOnJob")) {
                        u.addProperty("IsOnJob", 1);
                    }
                    users.add(u);
                } else {
                    for (String k : u.keySet()) {
                        old.add(k, u.get(k));
                    }
                }
                JsonObject pos = find(c.brand.t("Positions"), "Id", str(u, "PositionId"));
                if (pos != null) {
                    (old == null ? u : old).addProperty("PositionName", str(pos, "PositionName"));
                }
            }
            Reply r = new Reply();
            r.msg = "保存成功";
            return r;
        });
        s.api("POST", "/StoreSell/LeaveSellUser", false, c -> {
            JsonObject u = sellUser(c, c.s("StoreSellId"), c.s("SellUserGuid"));
            u.addProperty("IsOnJob", 0);
            Reply r = new Reply();
            r.msg = "操作成功";
            return r;
        });
        s.api("POST", "/StoreSell/Unbundling", false, c -> {
            JsonObject sell = sell(c, c.s("StoreSellId"));
            JsonObject u = sellUser(c, c.s("StoreSellId"), c.s("UserId"));
            sell.getAsJsonArray("Users").remove(u);
            Reply r = new Reply();
            r.msg = "解绑成功";
            return r;
        });
        s.api("POST", "/StoreSell/ReplaceSellUser", false, c -> {
            JsonObject sell = sell(c, c.s("StoreSellId"));
            JsonObject old = sellUser(c, c.s("StoreSellId"), c.s("OldlUserGuid"));
            if (c.s("UserName").isEmpty() || c.s("UserMobile").length() != 11) {
                throw refuse("店员姓名和11位手机号不能为空");
            }
            old.addProperty("IsOnJob", 0);
            sell.getAsJsonArray("Users").add(o("UserGuid", "SU" + s.nextId(), "UserName", c.s("UserName"),
                    "UserMobile", c.s("UserMobile"), "TrainingBegin", c.s("TrainingBegin"), "TrainingEnd", c.s("TrainingEnd"),
                    "IsOnJob", 1, "PositionId", c.s("PositionId"), "PositionName", c.s("PositionName")));
            Reply r = new Reply();
            r.msg = "替换成功";
            return r;
        });

        // ---------------------------------------------------------------- J questionnaires & feedback
        s.api("POST", "/CtrlMark/QueryQuestionCtrlMarks", false, c -> {
            String storeId = c.storeId();
            JsonArray out = new JsonArray();
            for (JsonObject q : questionnaires(c, "Visit")) {
                boolean done = feedback(c, "Visit", c.s("TaskPlanId"), storeId, str(q, "QuestionListId"), null) != null;
                out.add(o("Comment", done ? "已提报" : "未提报", "CtrlId", str(q, "CtrlId"), "CtrlName", str(q, "QuestionListName"),
                        "Finished", done, "QuestionId", str(q, "QuestionListId"), "isMenu", false, "PutCode", str(q, "PutCode")));
            }
            return out;
        });
        s.api("POST", "/CtrlMark/QueryTaskCtrlMarks", false, c -> {
            String storeId = c.storeId();
            JsonArray out = new JsonArray();
            for (JsonObject q : questionnaires(c, "Daily")) {
                boolean done = feedback(c, "Daily", "", storeId, str(q, "QuestionListId"), today()) != null;
                out.add(o("CtrlId", str(q, "CtrlId"), "QuestionId", str(q, "QuestionListId"), "CtrlName", str(q, "QuestionListName"),
                        "Comment", done ? "已提报" : "未提报", "Finished", done, "PutCode", str(q, "PutCode")));
            }
            return out;
        });
        s.api("GET", "/FeedBack/GetFeedBack", false, c -> form(c, "Visit", c.s("TaskPlanId"), c.s("QuestionId"), null));
        s.api("GET", "/Task/QueryWorkTaskQuestion", false, c -> {
            String qid = c.s("QuestionId");
            if (qid.isEmpty()) {
                JsonObject q = find(c.brand.t("Questionnaires"), "CtrlId", c.s("CtrlCode"));
                qid = str(q, "QuestionListId");
            }
            return form(c, "Daily", "", qid, today());
        });
        s.api("POST", "/FeedBack/PostFeedBack", false, c -> saveFeedback(c, "Visit", c.s("TaskPlanId"), null));
        s.api("POST", "/Task/UpdateWorkTaskQuestion", false, c -> saveFeedback(c, "Daily", "", today()));
        s.api("GET", "/FeedBack/QueryDateTimeNow", false, c -> now());
        s.api("GET", "/Questionnaire/GetQuestionnaireList", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : rows(c.brand.t("Questionnaires"))) {
                if (Dom.matches(c.s("QuestionnaireName"), str(q, "QuestionListName"))) {
                    l.add(pick(q, "QuestionListId", "Status", "QuestionListName", "StartTime", "EndTime"));
                }
            }
            return listCommon(c, l);
        });
        s.api("GET", "/Questionnaire/GetStoreList", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.s("StoreNameOrNo"))) {
                l.add(o("StoreId", str(st, "StoreId"), "StoreName", str(st, "StoreName"), "StoreAddress", str(st, "StoreAddress"),
                        "isCheck", false));
            }
            return listCommon(c, l);
        });
        s.api("GET", "/Questionnaire/GetUserList", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : Dom.team(c)) {
                if (Dom.matches(c.s("NameOrMobile"), str(u, "UserName"), str(u, "Mobile"))) {
                    l.add(o("UserId", str(u, "UserId"), "UserName", str(u, "UserName"), "isCheck", false));
                }
            }
            return listCommon(c, l);
        });
        s.api("POST", "/Questionnaire/GetCommitList", false, c -> {
            List<String> storeIds = Dom.split(c.s("StoreIds"));
            List<String> userIds = Dom.split(c.s("UserIds"));
            String from = c.has("StartTime") ? day(c.s("StartTime")) : "";
            String to = c.has("EndTime") ? day(c.s("EndTime")) : "9999";
            List<String> mine = storeIdsOf(c.user);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : rows(c.brand.t("Feedbacks"))) {
                String day = str(f, "UpTime").substring(0, 10);
                boolean keep = mine.contains(str(f, "StoreId"))
                        && (!c.has("QuestionListId") || c.s("QuestionListId").equals(str(f, "QuestionListId")))
                        && (storeIds.isEmpty() || storeIds.contains(str(f, "StoreId")))
                        && (userIds.isEmpty() || userIds.contains(str(f, "UserId")))
                        && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
                if (keep) {
                    JsonObject st = Dom.store(c.brand, str(f, "StoreId"));
                    JsonObject u = s.userById(str(f, "UserId"));
                    l.add(o("DetailId", f.get("DetailId"), "StoreName", str(st, "StoreName"), "StoreNo", str(st, "StoreNo"),
                            "UserName", str(u, "UserName"), "Mobile", str(u, "Mobile"), "UpTime", str(f, "UpTime")));
                }
            }
            Collections.sort(l, (x, y) -> str(y, "UpTime").compareTo(str(x, "UpTime")));
            return listCommon(c, l);
        });
        s.api("GET", "/Questionnaire/GetQuestionnaireDetail", false, c -> {
            JsonObject f = find(c.brand.t("Feedbacks"), "DetailId", c.s("DetailId"));
            if (f == null) {
                throw refuse("提报记录不存在");
            }
            JsonObject q = find(c.brand.t("Questionnaires"), "QuestionListId", str(f, "QuestionListId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject item : questions(q)) {
                JsonObject ans = f.getAsJsonObject("Answers").getAsJsonObject(str(item, "QuestionId"));
                boolean photo = "800003".equals(str(item, "QuestionType"));
                String answer = ans == null ? "" : photo ? String.join(";", strings(ans.getAsJsonArray("Photos"))) : str(ans, "Answer");
                l.add(o("QuestionType", str(item, "QuestionType"), "Content", str(item, "content"), "QuestionAnswer", answer,
                        "itemType", photo ? 2 : 1));
            }
            return listCommon(c, l);
        });

        // ---------------------------------------------------------------- K black point, photos
        s.api("POST", "/BlackPoint/GetStoreExportList", false, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, c.s("QueryString"))) {
                JsonArray items = new JsonArray();
                for (JsonObject x : where(c.brand.t("FtpStock"), "StoreID", str(st, "StoreId"))) {
                    int stock = (int) num(x, "StoreStock");
                    int onWay = (int) num(x, "OnWayStock");
                    items.add(o("Brand", str(x, "Brand"), "ItemNumber", str(x, "ItemNumber"), "ProductName", str(x, "ProductName"),
                            "StoreStock", stock, "OnWayStock", onWay, "TTLStock", stock + onWay,
                            "Status", stock == 0 ? "断货" : stock < 5 ? "黑点" : "正常", "Price", str(x, "Price")));
                }
                l.add(o("StoreID", str(st, "StoreId"), "StoreName", str(st, "StoreName"), "LargeArea", str(st, "LargeArea"),
                        "Province", str(st, "Province"), "City", str(st, "City"), "HenkelStoreCode", str(st, "HenkelStoreCode"),
                        "Watsonslnventory", str(st, "Watsonslnventory"), "FtpDataList", items));
            }
            return listCommon(c, l);
        });
        s.api("POST", "/BlackPoint/SubmitFtpRecordPhoto", false, c -> photo(c));
        s.api("POST", "/salereport/Photos", false, c -> photo(c));
        s.api("POST", "/BlackPoint/SubmitFtpRecord", false, c -> {
            JsonObject body = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
            String from = str(body, "FMStoreId");
            String to = str(body, "TGStoreId");
            if (Dom.store(c.brand, from) == null) {
                throw refuse("调出门店不存在");
            }
            if (to.isEmpty() && !str(body, "TGWastonStoreCode").isEmpty()) {
                for (JsonObject st : rows(c.brand.t("Stores"))) {
                    if (str(st, "Watsonslnventory").equals(str(body, "TGWastonStoreCode"))
                            || str(st, "HenkelStoreCode").equals(str(body, "TGWastonStoreCode"))) {
                        to = str(st, "StoreId");
                    }
                }
            }
            if (Dom.store(c.brand, to) == null || to.equals(from)) {
                throw refuse("调入门店不正确");
            }
            JsonArray list = body.has("FtpSubmitList") && body.get("FtpSubmitList").isJsonArray()
                    ? body.getAsJsonArray("FtpSubmitList")
                    : str(body, "FtpSubmitListString").isEmpty() ? new JsonArray()
                    : com.google.gson.JsonParser.parseString(str(body, "FtpSubmitListString")).getAsJsonArray();
            if (list.size() == 0) {
                throw refuse("请选择调拨商品");
            }
            for (JsonObject item : rows(list)) {
                JsonObject src = ftp(c, from, str(item, "ProductName"));
                int n = (int) num(item, "DeploymentCount");
                if (src == null || n <= 0 || num(src, "StoreStock") < n) {
                    throw refuse(str(item, "ProductName") + " 库存不足");
                }
            }
            for (JsonObject item : rows(list)) {
                JsonObject src = ftp(c, from, str(item, "ProductName"));
                int n = (int) num(item, "DeploymentCount");
                src.addProperty("StoreStock", (int) num(src, "StoreStock") - n);
                JsonObject dst = ftp(c, to, str(item, "ProductName"));
                if (dst == null) {
                    dst = src.deepCopy();
                    dst.addProperty("StoreID", to);
                    dst.addProperty("StoreStock", 0);
                    dst.addProperty("OnWayStock", 0);
                    c.brand.t("FtpStock").add(dst);
                }
                dst.addProperty("OnWayStock", (int) num(dst, "OnWayStock") + n);
            }
            body.addProperty("CurrentUserId", c.uid());
            body.addProperty("CreateTime", now());
            c.brand.t("FtpRecords").add(body);
            Reply r = new Reply();
            r.msg = "调拨提交成功";
            return r;
        });
    }

    // ==================================================================== helpers

    static JsonObject photo(Ctx c) {
        List<String> urls = new ArrayList<>();
        for (Part p : c.parts) {
            urls.add(c.srv.keepFile(p));
        }
        if (urls.isEmpty()) {
            throw refuse("请选择图片");
        }
        return o("Photo", urls.get(0), "Url", urls.get(0), "picturePath", urls.get(0));
    }

    static JsonObject ftp(Ctx c, String storeId, String product) {
        for (JsonObject x : where(c.brand.t("FtpStock"), "StoreID", storeId)) {
            if (str(x, "ProductName").equals(product)) {
                return x;
            }
        }
        return null;
    }

    /** The user's live plans (cancelled ones left out). */
    static List<JsonObject> plans(Ctx c, String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : where(c.brand.t("Plans"), "UserId", userId)) {
            if (!flag(p, "Canceled")) {
                l.add(p);
            }
        }
        return l;
    }

    static JsonArray planDays(Ctx c, String ym) {
        Set<String> days = new java.util.TreeSet<>();
        for (JsonObject p : plans(c, c.uid())) {
            if (str(p, "PlanDate").startsWith(ym)) {
                days.add(slashDay(str(p, "PlanDate")));
            }
        }
        JsonArray out = new JsonArray();
        for (String d : days) {
            out.add(d);
        }
        return out;
    }

    static String status(JsonObject p) {
        String st = str(p, "TaskStatus");
        if (NOT_VISITED.equals(st) && str(p, "PlanDate").compareTo(today()) < 0) {
            return EXPIRED;
        }
        return st;
    }

    /** The status as the visit check shows it (by name). */
    static String statusName(String code) {
        return VISITED.equals(code) ? "已拜访" : VISITING.equals(code) ? "拜访中" : NOT_VISITED.equals(code) ? "未拜访"
                : EXPIRED.equals(code) ? "已过期" : code;
    }

    static JsonObject planRow(Ctx c, JsonObject p) {
        JsonObject st = Dom.store(c.brand, str(p, "StoreId"));
        String name = st != null ? str(st, "StoreName") : typeName(c, str(p, "TaskType")) + " " + typeName(c, str(p, "TaskDetailTypeCode"));
        int planned = 0;
        int real = 0;
        if (st != null) {
            String ym = str(p, "PlanDate").substring(0, 7);
            for (JsonObject q : plans(c, str(p, "UserId"))) {
                if (str(q, "StoreId").equals(str(p, "StoreId")) && str(q, "PlanDate").startsWith(ym)) {
                    planned++;
                    if (VISITED.equals(str(q, "TaskStatus"))) {
                        real++;
                    }
                }
            }
        }
        return o("TaskPlanId", str(p, "TaskPlanId"), "StoreId", str(p, "StoreId"), "StoreNo", str(st, "StoreNo"),
                "StoreName", name.trim(), "Address", st != null ? str(st, "Address") : str(p, "Remark"),
                "Latitude", str(st, "Latitude"), "EffectRange", st == null ? 0 : (int) num(st, "EffectRange"),
                "TaskStatus", status(p), "AuditStatus", str(p, "AuditStatus"), "TaskType", str(p, "TaskType"),
                "TaskPlanType", str(p, "TaskPlanType"), "PlanStartTime", str(p, "PlanStartTime"),
                "PlanEndTime", str(p, "PlanEndTime"), "StartTime", str(p, "StartTime"), "EndTime", str(p, "EndTime"),
                "ApproveReason", "", "PlanVisitCount", String.valueOf(planned), "RealPlanVisitCount", String.valueOf(real));
    }

    static String typeName(Ctx c, String code) {
        if (code.isEmpty()) {
            return "";
        }
        for (JsonObject t : where(c.brand.t("SubTypes"), "TypeCode", "30030")) {
            if (str(t, "SubTypeCode").equals(code)) {
                return str(t, "SubTypeName");
            }
        }
        JsonObject t = find(c.brand.t("TaskTypes"), "ParameterCode", code);
        return t != null ? str(t, "ParameterValue") : code;
    }

    static String hhmmss(String hm) {
        String t = hm.trim();
        if (t.isEmpty()) {
            return "";
        }
        return t.length() == 5 ? t + ":00" : t;
    }

    /** "2024-05-03 09:30" -> "09:30". */
    static String timeOf(String stamp) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2}:\\d{2})").matcher(stamp);
        return m.find() ? (m.group(1).length() == 4 ? "0" + m.group(1) : m.group(1)) : "";
    }

    static double minutesBetween(String a, String b) {
        try {
            LocalDateTime x = LocalDateTime.parse(a, STAMP);
            LocalDateTime y = LocalDateTime.parse(b, STAMP);
            return java.time.Duration.between(x, y).toMinutes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    static JsonObject newStorePlan(Ctx c, String storeId, String day, String type, String start, String end) {
        if (!storeIdsOf(c.user).contains(storeId) || Dom.store(c.brand, storeId) == null) {
            throw refuse("门店不存在或不在您的负责范围: " + storeId);
        }
        for (JsonObject p : plans(c, c.uid())) {
            if (str(p, "StoreId").equals(storeId) && str(p, "PlanDate").equals(day)) {
                throw refuse(Dom.storeName(c.brand, storeId) + " 当天已有拜访计划");
            }
        }
        String s = start.isEmpty() ? "09:00" : start;
        String e = end.isEmpty() ? "18:00" : end;
        return o("TaskPlanId", String.valueOf(c.srv.nextId()), "UserId", c.uid(), "StoreId", storeId, "TaskType", type,
                "TaskPlanType", IN_PLAN, "TaskDetailTypeCode", "", "PlanDate", day,
                "PlanStartTime", day + " " + hhmmss(s), "PlanEndTime", day + " " + hhmmss(e), "Remark", "",
                "TaskStatus", NOT_VISITED, "AuditStatus", AUDITED, "StartTime", "", "EndTime", "", "CreateTime", now());
    }

    static JsonObject newOtherPlan(Ctx c, String day, String type, String detail, String start, String end, String remark) {
        if (type.isEmpty()) {
            throw refuse("请选择任务类型");
        }
        String s = start.isEmpty() ? "09:00" : start;
        String e = end.isEmpty() ? "18:00" : end;
        if (e.compareTo(s) < 0) {
            throw refuse("结束时间不能早于开始时间");
        }
        return o("TaskPlanId", String.valueOf(c.srv.nextId()), "UserId", c.uid(), "StoreId", "", "TaskType", type,
                "TaskPlanType", OUT_PLAN, "TaskDetailTypeCode", detail, "PlanDate", day,
                "PlanStartTime", day + " " + hhmmss(s), "PlanEndTime", day + " " + hhmmss(e), "Remark", remark,
                "TaskStatus", NOT_VISITED, "AuditStatus", AUDITED, "StartTime", "", "EndTime", "", "CreateTime", now());
    }

    static JsonObject candidate(Ctx c, JsonObject st, String day) {
        String ym = day.substring(0, 7);
        JsonArray dates = new JsonArray();
        int visited = 0;
        JsonObject sameDay = null;
        for (JsonObject p : plans(c, c.uid())) {
            if (str(p, "StoreId").equals(str(st, "StoreId")) && str(p, "PlanDate").startsWith(ym)) {
                dates.add(str(p, "PlanDate"));
                if (VISITED.equals(str(p, "TaskStatus"))) {
                    visited++;
                }
                if (str(p, "PlanDate").equals(day)) {
                    sameDay = p;
                }
            }
        }
        return o("StoreId", str(st, "StoreId"), "StoreName", str(st, "StoreName"), "Address", str(st, "Address"),
                "IsJoinVisit", sameDay != null, "shouldCountInMonth", "4", "visitedCountInMonth", String.valueOf(visited),
                "existCountInMonth", String.valueOf(dates.size()), "existVisitDates", dates,
                "StartHHSS", sameDay == null ? "" : str(sameDay, "PlanStartTime").substring(11, 16),
                "EndHHSS", sameDay == null ? "" : str(sameDay, "PlanEndTime").substring(11, 16));
    }

    static JsonObject myPlan(Ctx c, String id) {
        JsonObject p = find(c.brand.t("Plans"), "TaskPlanId", id);
        if (p == null || flag(p, "Canceled") || !str(p, "UserId").equals(c.uid())) {
            throw refuse("任务不存在");
        }
        return p;
    }

    static JsonObject visiblePlan(Ctx c, String id) {
        JsonObject p = find(c.brand.t("Plans"), "TaskPlanId", id);
        if (p == null) {
            throw refuse("任务不存在");
        }
        JsonObject owner = c.srv.userById(str(p, "UserId"));
        if (!str(p, "UserId").equals(c.uid()) && !str(owner, "SuperiorId").equals(c.uid())) {
            throw refuse("任务不存在");
        }
        return p;
    }

    static Object checkIn(Ctx c, String planId) {
        JsonObject p = myPlan(c, planId);
        if (!str(p, "PlanDate").equals(today())) {
            throw refuse("非当天任务，不能签到");
        }
        if (!NOT_VISITED.equals(str(p, "TaskStatus"))) {
            throw refuse("该任务已签到");
        }
        for (JsonObject q : plans(c, c.uid())) {
            if (VISITING.equals(str(q, "TaskStatus"))) {
                throw refuse("请先结束处于拜访中的计划");
            }
        }
        JsonObject st = Dom.store(c.brand, str(p, "StoreId"));
        p.addProperty("TaskStatus", VISITING);
        p.addProperty("StartTime", now());
        p.addProperty("SignInLocation", c.s("Location"));
        p.addProperty("SignInAddress", c.s("Address"));
        p.addProperty("SignInPhotos", c.photos());
        p.addProperty("SignInCorrectArea", st != null && Dom.inArea(st, c.s("Location")));
        Reply r = new Reply();
        r.msg = "签到成功";
        r.content = o("TaskPlanId", str(p, "TaskPlanId"), "TaskStatus", VISITING);
        return r;
    }

    static Object leave(Ctx c, String planId) {
        JsonObject p = myPlan(c, planId);
        if (!VISITING.equals(str(p, "TaskStatus"))) {
            throw refuse("该任务不在拜访中");
        }
        p.addProperty("TaskStatus", VISITED);
        p.addProperty("EndTime", now());
        p.addProperty("SignOutLocation", c.s("Location"));
        p.addProperty("SignOutAddress", c.s("Address"));
        String photos = c.photos();
        if (!photos.isEmpty()) {
            p.addProperty("SignOutPhotos", photos);
        }
        Reply r = new Reply();
        r.msg = "离店成功";
        return r;
    }

    static List<JsonObject> checkedUsers(Ctx c) {
        List<JsonObject> l = new ArrayList<>();
        String pos = c.any("PositionID");
        for (JsonObject u : Dom.team(c)) {
            if (Dom.matches(c.s("UserName"), str(u, "UserName"), str(u, "Mobile"))
                    && (pos.isEmpty() || pos.equals(str(u, "PositionId")))) {
                l.add(u);
            }
        }
        return l;
    }

    static JsonObject sell(Ctx c, String id) {
        JsonObject sell = find(c.brand.t("StoreSells"), "StoreSellId", String.valueOf((int) Double.parseDouble(id.isEmpty() ? "-1" : id)));
        if (sell == null || !storeIdsOf(c.user).contains(str(sell, "StoreId"))) {
            throw refuse("门店销户信息不存在");
        }
        return sell;
    }

    static JsonObject sellUser(Ctx c, String sellId, String guid) {
        JsonObject u = find(sell(c, sellId).getAsJsonArray("Users"), "UserGuid", guid);
        if (u == null) {
            throw refuse("店员不存在");
        }
        return u;
    }

    static JsonObject sellRow(Ctx c, JsonObject sell) {
        JsonObject st = Dom.store(c.brand, str(sell, "StoreId"));
        int onJob = 0;
        for (JsonObject u : rows(sell.getAsJsonArray("Users"))) {
            if (num(u, "IsOnJob") == 1) {
                onJob++;
            }
        }
        return o("StoreSellId", sell.get("StoreSellId").getAsInt(), "StoreName", str(st, "StoreName"),
                "StoreAddress", str(st, "StoreAddress"), "ShouldSellCount", (int) num(sell, "ShouldSellCount"),
                "ActuallySellCount", onJob);
    }

    // ---- questionnaires

    static List<JsonObject> questionnaires(Ctx c, String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : where(c.brand.t("Questionnaires"), "Kind", kind)) {
            if (today().compareTo(str(q, "StartTime")) >= 0 && today().compareTo(str(q, "EndTime")) <= 0) {
                l.add(q);
            }
        }
        return l;
    }

    static List<JsonObject> questions(JsonObject q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : rows(q.getAsJsonArray("Groups"))) {
            l.addAll(rows(g.getAsJsonArray("QuestionDetailList")));
        }
        return l;
    }

    /** The saved answers of a questionnaire: per visit (taskPlanId) or per store and day (daily work). */
    static JsonObject feedback(Ctx c, String kind, String planId, String storeId, String qid, String day) {
        for (JsonObject f : rows(c.brand.t("Feedbacks"))) {
            if (str(f, "Kind").equals(kind) && str(f, "StoreId").equals(storeId) && str(f, "QuestionListId").equals(qid)
                    && ("Visit".equals(kind) ? str(f, "TaskPlanId").equals(planId) : str(f, "Day").equals(day))) {
                return f;
            }
        }
        return null;
    }

    /** FeedbackListModel: the questionnaire with the saved answers filled in. */
    static JsonObject form(Ctx c, String kind, String planId, String qid, String day) {
        JsonObject q = find(c.brand.t("Questionnaires"), "QuestionListId", qid);
        if (q == null) {
            throw refuse("问卷不存在");
        }
        JsonObject f = feedback(c, kind, planId, c.storeId(), qid, day);
        JsonArray groups = new JsonArray();
        for (JsonObject g : rows(q.getAsJsonArray("Groups"))) {
            JsonArray items = new JsonArray();
            for (JsonObject item : rows(g.getAsJsonArray("QuestionDetailList"))) {
                JsonObject x = item.deepCopy();
                x.addProperty("h5BaseUrl", c.srv.apiUrl(c.brand.code) + "/web/");
                JsonObject ans = f == null ? null : f.getAsJsonObject("Answers").getAsJsonObject(str(item, "QuestionId"));
                x.addProperty("Answer", str(ans, "Answer"));
                x.add("Array", ans == null ? new JsonArray() : ans.getAsJsonArray("Photos"));
                x.addProperty("PhotosId", "");
                x.addProperty("PhotoIds", "");
                items.add(x);
            }
            groups.add(o("QuestionParamName", str(g, "QuestionParamName"), "QuestionDetailList", items));
        }
        return o("QuestionListId", q.get("QuestionListId"), "QuestionListName", str(q, "QuestionListName"),
                "QuestionMiddleId", f == null ? 0 : f.get("DetailId").getAsInt(), "IsShow", (int) num(q, "IsShow"),
                "QuestionParamlist", groups);
    }

    static Object saveFeedback(Ctx c, String kind, String planId, String day) {
        String qid = c.s("QuestionListId");
        JsonObject q = find(c.brand.t("Questionnaires"), "QuestionListId", qid);
        if (q == null) {
            q = find(c.brand.t("Questionnaires"), "CtrlId", c.s("CtrlCode"));
            qid = str(q, "QuestionListId");
        }
        if (q == null) {
            throw refuse("问卷不存在");
        }
        String storeId = str(Dom.storeOf(c), "StoreId");
        if ("Visit".equals(kind)) {
            JsonObject p = myPlan(c, planId);
            if (VISITED.equals(str(p, "TaskStatus"))) {
                throw refuse("拜访已结束，不能再提报");
            }
        }
        JsonObject answers = new JsonObject();
        for (JsonObject d : rows(c.arr("FeedBackDetailString"))) {
            String id = str(d, "QuestionId");
            JsonArray photos = new JsonArray();
            for (String name : Dom.split(str(d, "PhotosId") + ";" + c.s("PhotosId_" + id))) {
                String u = c.srv.fileUrl(name);
                if (!strings(photos).contains(u)) {
                    photos.add(u);
                }
            }
            for (String u : c.upload("Photos_" + id, "PhotosId_" + id)) {
                photos.add(u);
            }
            answers.add(id, o("Answer", str(d, "Answer"), "Photos", photos));
        }
        for (JsonObject item : questions(q)) {
            JsonObject ans = answers.getAsJsonObject(str(item, "QuestionId"));
            boolean photo = "800003".equals(str(item, "QuestionType"));
            boolean empty = ans == null || (photo ? ans.getAsJsonArray("Photos").size() == 0 : str(ans, "Answer").isEmpty());
            if (flag(item, "Necessary") && empty) {
                throw refuse("请完成必填项：" + str(item, "content"));
            }
        }
        JsonObject f = feedback(c, kind, planId, storeId, qid, day);
        if (f == null) {
            f = o("DetailId", c.srv.nextId(), "Kind", kind, "TaskPlanId", planId, "StoreId", storeId, "QuestionListId", qid,
                    "CtrlCode", c.s("CtrlCode"), "Day", day == null ? today() : day);
            c.brand.t("Feedbacks").add(f);
        }
        f.addProperty("UserId", c.uid());
        f.addProperty("UpTime", now());
        f.add("Answers", answers);
        Reply r = new Reply();
        r.msg = "提交成功";
        r.content = f.get("DetailId").getAsInt();
        return r;
    }
}
