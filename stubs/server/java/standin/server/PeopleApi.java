// Stand-in backend: announcements and notices, attendance, daily practice, leave/return post,
// vacation/overtime/expense requests and their approval, shift schedule, supervisor data checks,
// points and salary (brand API).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static standin.server.StandInServer.*;

final class PeopleApi {

    private PeopleApi() {
    }

    static final String PENDING = "200";
    static final String AGREED = "210";
    static final String REJECTED = "220";

    static String statusName(String code) {
        return AGREED.equals(code) ? "已同意" : REJECTED.equals(code) ? "已拒绝" : "未审批";
    }

    static final Comparator<JsonObject> NEWEST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject x, JsonObject y) {
            int c = str(y, "CreateTime").compareTo(str(x, "CreateTime"));
            return c != 0 ? c : Double.compare(num(y, "Id"), num(x, "Id"));
        }
    };

    static void register(final StandInServer s) {
        // ---------------------------------------------------------------- B announcements, notices
        s.api("GET", "/Announcement/GetAnnouncementTitle", false, c -> {
            List<JsonObject> l = rows(c.brand.t("Announcements"));
            Collections.sort(l, NEWEST);
            return a(Dom.copyAll(l, "AnnouncementId", "Title", "comment"));
        });
        s.api("GET", "/Announcement/GetAnnouncement", false, c -> {
            JsonObject n = find(c.brand.t("Announcements"), "AnnouncementId", String.valueOf(c.i("AnnouncementId", -1)));
            if (n == null) {
                throw refuse("公告不存在");
            }
            if (!read(c, str(n, "AnnouncementId"))) {
                c.brand.t("AnnouncementReads").add(o("UserId", c.uid(), "AnnouncementId", str(n, "AnnouncementId")));
            }
            return pick(n, "AnnouncementId", "Title", "comment");
        });
        s.api("GET", "/Announcement/GetAnnouncementnum", false, c -> {
            int unread = 0;
            for (JsonObject n : rows(c.brand.t("Announcements"))) {
                if (!read(c, str(n, "AnnouncementId"))) {
                    unread++;
                }
            }
            return unread;
        });
        s.api("GET", "/AttendanceNotice/GetMyNotice", false, c -> {
            List<JsonObject> mine = where(c.brand.t("Notices"), "UserID", c.uid());
            Collections.sort(mine, NEWEST);
            List<JsonObject> page = Dom.copyAll(page(c, mine));
            for (JsonObject n : page) {
                n.addProperty("TotalCount", mine.size());
                for (String k : new String[]{"CreateTime", "PlanStartTime", "PlanEndTime"}) {
                    n.addProperty(k, str(n, k).replace(' ', 'T')); // the notice list reads ISO date-times
                }
            }
            return o("TotalCount", mine.size(), "list", a(page));
        });

        // ---------------------------------------------------------------- C attendance
        s.api("GET", "/Attendance/Today", false, c -> {
            JsonObject store = Dom.storeOf(c);
            JsonObject r = attendance(c, str(store, "StoreId"), today());
            JsonObject out = o("OnDutyId", 0, "OffDutyId", 0, "StoreLatlng", str(store, "Latitude"));
            if (r != null) {
                for (String k : new String[]{"OnDutyId", "OffDutyId", "OnDutyTime", "OnDutyPhoto", "OnDutyAddress",
                        "OnDutyComment", "OnDutyCorrectArea", "OffDutyTime", "OffDutyPhoto", "OffDutyAddress",
                        "OffDutyComment", "OffDutyCorrectArea"}) {
                    if (r.has(k)) {
                        out.add(k, r.get(k));
                    }
                }
            }
            JsonObject shift = shiftOn(c, c.uid(), today());
            if (shift == null) {
                out.addProperty("Classes", "");
                out.addProperty("SchedulingTime", "");
            } else if (!str(shift, "Leave").isEmpty()) {
                out.addProperty("Classes", str(shift, "Leave"));
                out.addProperty("SchedulingTime", "休息");
            } else {
                out.addProperty("Classes", str(shift, "SchedualName"));
                out.addProperty("SchedulingTime", str(shift, "StartTimeHH") + "~" + str(shift, "EndTimeHH"));
            }
            boolean needPractice = flag(c.brand.info, "DailyPractice") && practiceOf(c, today()) == null;
            out.addProperty("IsCanSign", needPractice ? 0 : 1);
            return out;
        });
        s.api("POST", "/Attendance/OnDuty", false, c -> duty(c, "OnDuty"));
        s.api("POST", "/Attendance/OffDuty", false, c -> duty(c, "OffDuty"));
        s.api("POST", "/Attendance/IsCorrectArea", false, c ->
                o("IsCorrectArea", Dom.inArea(Dom.storeOf(c), c.s("Location"))));
        s.api("GET", "/Attendance/QueryAttendanceByStore", false, c -> {
            String month = month(c.s("AttendanceMonth"));
            String storeId = c.s("StoreId"); // "" = all the user's stores (the screen's "不限门店")
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject r : where(c.brand.t("Attendance"), "UserId", c.uid())) {
                if ((storeId.isEmpty() || str(r, "StoreId").equals(storeId)) && str(r, "Day").startsWith(month)) {
                    JsonObject shift = shiftOn(c, c.uid(), str(r, "Day"));
                    days.add(o("DateString", str(r, "Day"), "onDutyTimeString", str(r, "OnDutyTime"),
                            "offDutyTimeString", str(r, "OffDutyTime"), "SchedualTimeString", shiftText(shift)));
                }
            }
            Collections.sort(days, (x, y) -> str(x, "DateString").compareTo(str(y, "DateString")));
            return o("Count", String.valueOf(days.size()), "AttendanceList", a(days));
        });
        s.api("GET", "/DailyPractice/GetExerciseStatus", false, c ->
                flag(c.brand.info, "DailyPractice") ? "1" : "0");
        s.api("GET", "/DailyPractice/GetDailyPracticeList", false, c -> {
            JsonObject done = practiceOf(c, today());
            JsonArray topics = new JsonArray();
            for (JsonObject t : rows(c.brand.t("Exercises"))) {
                JsonObject x = t.deepCopy();
                JsonObject answer = done == null ? null
                        : find(done.getAsJsonArray("Answers"), "TopicId", str(t, "TopicId"));
                x.addProperty("ChooseAnswer", str(answer, "AnswerValue"));
                x.addProperty("ChooseAnswerDetail", str(answer, "AnswerDetail"));
                x.addProperty("IsRight", answer != null && str(answer, "AnswerValue").equals(str(t, "CurrentAnswer")) ? 1 : 0);
                if (done == null) {
                    x.addProperty("CurrentAnswer", "");
                }
                topics.add(x);
            }
            return o("SubmitType", done == null ? 0 : 1, "exerciceTopic", topics);
        });
        s.api("POST", "/DailyPractice/UpdateDailyPracticeList", false, c -> {
            if (practiceOf(c, today()) != null) {
                throw refuse("今日练习已提交");
            }
            JsonArray answers = c.arr("Exercise");
            int right = 0;
            for (JsonObject t : rows(c.brand.t("Exercises"))) {
                JsonObject ans = find(answers, "TopicId", str(t, "TopicId"));
                if (ans == null || str(ans, "AnswerValue").isEmpty()) {
                    throw refuse("请完成全部题目");
                }
                if (str(ans, "AnswerValue").equals(str(t, "CurrentAnswer"))) {
                    right++;
                }
            }
            c.brand.t("Practices").add(o("UserId", c.uid(), "Day", today(), "Answers", answers, "Right", right));
            Reply r = new Reply();
            r.msg = "提交成功，答对" + right + "题";
            return r;
        });
        s.api("GET", "/UserVerify/IsNeedFaceVerify", false, c -> str(c.brand.info, "FaceVerify"));
        s.api("GET", "/UserVerify/GetIdCardPhoto", false, c -> str(c.user, "IdCardPhoto"));

        // ---------------------------------------------------------------- D leave post / return post
        s.api("GET", "/LeavePost/GetLeavePostReason", false, c -> c.brand.t("LeaveReasons"));
        s.api("POST", "/LeavePost/QueryLeavePostList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : leavePosts(c, c.storeId(), today())) {
                out.add(pick(r, "StrLeavePostTime", "StrLeavePostType", "LeavePostTypeCode", "LeavePostReason", "OtherReason"));
            }
            return a(out);
        });
        s.api("POST", "/LeavePost/LeavePost", false, c -> leavePost(c, "LeaveDuty"));
        s.api("POST", "/LeavePost/ReturnPost", false, c -> leavePost(c, "ReturnDuty"));

        // ---------------------------------------------------------------- E vacation
        s.api("POST", "/Vacation/GetVacationTypeEnum", false, c -> keyValues(c, "30000"));
        s.api("POST", "/Vacation/GetOverWorkTypeEnum", false, c -> keyValues(c, "30020"));
        s.api("GET", "/Reimburse/ApiGetReimburseType", false, c -> keyValues(c, "30010"));
        s.api("POST", "/Vacation/GetYearHoliday", false, c -> {
            JsonObject set = Dom.setting(c.brand);
            double annual = num(set, "AnnualDays") * 8;
            double takeOff = num(set, "TakeOffHours");
            String year = today().substring(0, 4);
            for (JsonObject v : where(c.brand.t("Vacations"), "UserId", c.uid())) {
                if (REJECTED.equals(str(v, "Status")) || !str(v, "StartTime").startsWith(year)) {
                    continue;
                }
                JsonObject type = subType(c, "30000", str(v, "VacationCode"));
                if (flag(type, "Annual")) {
                    annual -= num(v, "TimeSpan");
                } else if (flag(type, "TakeOff")) {
                    takeOff -= num(v, "TimeSpan");
                }
            }
            return o("RemainedAnnual", trim(annual), "ReaminedTakeOff", trim(takeOff));
        });
        s.api("POST", "/Vacation/AddVacation", false, c -> saveVacation(c, null));
        s.api("POST", "/Vacation/AjaxUpdateVacation", false, c -> saveVacation(c, mine(c, "Vacations", c.s("Id"))));
        s.api("GET", "/Vacation/GetVacationList", false, c -> {
            List<JsonObject> l = where(c.brand.t("Vacations"), "UserId", c.uid());
            Collections.sort(l, NEWEST);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : l) {
                out.add(vacationRow(c, v, false));
            }
            return listModel(c, out);
        });
        s.api("GET", "/Vacation/GetVacationDetail", false, c -> vacationRow(c, visible(c, "Vacations", c.s("ApplicationId")), true));

        // ---------------------------------------------------------------- E overtime
        s.api("POST", "/Vacation/AddOverTime", false, c -> saveOverTime(c, null));
        s.api("POST", "/Vacation/AjaxUpdateOverTime", false, c -> saveOverTime(c, mine(c, "OverTimes", c.s("Id"))));
        s.api("GET", "/Vacation/GetOverTimeList", false, c -> {
            List<JsonObject> l = where(c.brand.t("OverTimes"), "UserId", c.uid());
            Collections.sort(l, NEWEST);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : l) {
                out.add(overTimeRow(c, v));
            }
            return listModel(c, out);
        });
        s.api("GET", "/Vacation/GetOverTimeDetail", false, c -> overTimeRow(c, visible(c, "OverTimes", c.s("ApplicationId"))));

        // ---------------------------------------------------------------- E expense
        s.api("POST", "/Reimburse/ApiAddReimburse", false, c -> saveExpense(c, null));
        s.api("POST", "/Reimburse/ApiUpdaetReimburse", false, c -> saveExpense(c, mine(c, "Expenses", c.s("Id"))));
        s.api("GET", "/Reimburse/GetReimburseList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> l = where(c.brand.t("Expenses"), "UserId", c.uid());
            Collections.sort(l, NEWEST);
            for (JsonObject e : l) {
                if (!c.has("ReimbursementCategory") || c.s("ReimbursementCategory").equals(str(e, "ReimbursementCategory"))) {
                    out.add(expenseRow(c, e));
                }
            }
            return listModel(c, out);
        });
        s.api("GET", "/Reimburse/ApiGetReimburseDetail", false, c -> expenseRow(c, visible(c, "Expenses", c.s("ApplicationId"))));

        // ---------------------------------------------------------------- E approvals
        s.api("GET", "/Vacation/GetApplicationList", false, c -> {
            boolean processed = c.bool("Status", false);
            List<JsonObject> all = new ArrayList<>();
            for (String table : new String[]{"Vacations", "OverTimes", "Expenses"}) {
                for (JsonObject r : rows(c.brand.t(table))) {
                    JsonObject applicant = s.userById(str(r, "UserId"));
                    if (!str(applicant, "SuperiorId").equals(c.uid()) || PENDING.equals(str(r, "Status")) == processed) {
                        continue;
                    }
                    String kind = table.equals("Vacations") ? "请假" : table.equals("OverTimes") ? "加班" : "报销";
                    all.add(o("Id", str(r, "Id"), "Applicant", str(applicant, "UserName"), "ApplicationType", kind,
                            "LeaveType", table.equals("Expenses") ? "" : str(r, "TypeName"),
                            "StartTimeStr", str(r, "StartTime"), "CreateTimeStr", str(r, "CreateTime"),
                            "CreateTime", str(r, "CreateTime"),
                            "ReimburseType", table.equals("Expenses") ? str(r, "ReimbursementCategory") : "",
                            "ReimburseCost", table.equals("Expenses") ? str(r, "TotalCost") : "",
                            "ApproveReason", str(r, "ApproveReason"), "Status", statusName(str(r, "Status"))));
                }
            }
            Collections.sort(all, NEWEST);
            for (JsonObject r : all) {
                r.remove("CreateTime");
            }
            return listModel(c, all);
        });
        s.api("GET", "/ApiApprove/VacationMailApprove", false, c -> approve(c, "Vacations"));
        s.api("GET", "/ApiApprove/OverTimeMailApprove", false, c -> approve(c, "OverTimes"));
        s.api("GET", "/ApiApprove/ReimburseMailApprove", false, c -> approve(c, "Expenses"));

        // ---------------------------------------------------------------- F shift schedule
        s.api("GET", "/Schedual/GetSchedualInMonth", false, c -> {
            String ym = month(c.s("Date"));
            JsonArray dates = new JsonArray();
            JsonArray details = new JsonArray();
            for (JsonObject shift : rows(c.brand.t("Shifts"))) {
                JsonObject saved = savedShift(c, c.uid(), ym, str(shift, "SchedualCode"));
                JsonObject d = o("SchedualCode", str(shift, "SchedualCode"),
                        "SchedualMonthId", saved == null ? 0 : saved.get("SchedualMonthId").getAsInt(),
                        "YearMonth", ym, "SchedualName", str(shift, "SchedualName"),
                        "StartTimeHH", saved != null && !str(saved, "StartTimeHH").isEmpty() ? str(saved, "StartTimeHH") : str(shift, "StartTimeHH"),
                        "EndTimeHH", saved != null && !str(saved, "EndTimeHH").isEmpty() ? str(saved, "EndTimeHH") : str(shift, "EndTimeHH"),
                        "LunchTimeStr", str(shift, "LunchTimeStr"));
                JsonArray items = new JsonArray();
                if (saved != null) {
                    for (String day : strings(saved.getAsJsonArray("Items"))) {
                        items.add(o("Date", day));
                        dates.add(o("SchedualCode", str(shift, "SchedualCode"), "SchedualName", str(shift, "SchedualName"), "Date", day));
                    }
                }
                d.add("SchedualItemList", items);
                details.add(d);
            }
            return o("SchedualDate", dates, "SchedualDetail", details);
        });
        s.api("POST", "/Schedual/PostSchedualNextMonth", false, c -> {
            String ym = month(c.s("YearMonth").replaceAll("^(\\d{4})(\\d{2})$", "$1-$2")); // the app sends "yyyyMM"
            if (ym.isEmpty()) {
                throw refuse("月份不能为空");
            }
            for (JsonObject row : rows(c.arr("SchedualMonthString"))) {
                String code = str(row, "SchedualCode");
                if (find(c.brand.t("Shifts"), "SchedualCode", code) == null) {
                    throw refuse("班次不存在: " + code);
                }
                JsonArray items = new JsonArray();
                String itemString = str(row, "SchedualItemString");
                if (!itemString.isEmpty()) {
                    for (JsonElement e : com.google.gson.JsonParser.parseString(itemString).getAsJsonArray()) {
                        String day = e.isJsonObject() ? str(e.getAsJsonObject(), "Date") : e.getAsString();
                        if (!day.isEmpty()) {
                            items.add(day);
                        }
                    }
                }
                JsonObject saved = savedShift(c, c.uid(), ym, code);
                if (saved == null) {
                    saved = o("UserId", c.uid(), "YearMonth", ym, "SchedualCode", code, "SchedualMonthId", s.nextId());
                    c.brand.t("Schedules").add(saved);
                }
                saved.addProperty("StartTimeHH", str(row, "StartTimeHH"));
                saved.addProperty("EndTimeHH", str(row, "EndTimeHH"));
                saved.add("Items", items);
            }
            if (c.has("WorkTypeId")) {
                c.brand.m("RecentWorkType").addProperty(c.uid(), c.s("WorkTypeId"));
            }
            Reply r = new Reply();
            r.msg = "排班提交成功";
            return r;
        });
        s.api("GET", "/Schedual/GetRecentWorkType", false, c -> {
            String id = str(c.brand.m("RecentWorkType"), c.uid());
            JsonObject t = find(c.brand.t("WorkTypes"), "Id", id);
            return t != null ? t : o("Id", "", "WorkTypeName", "", "CreateTime", "");
        });
        s.api("GET", "/Schedual/IsWorkTypeVisible", false, c -> o("IsVisible", str(Dom.setting(c.brand), "WorkTypeVisible"),
                "ScheduleWorkTypeList", c.brand.t("WorkTypes")));
        s.api("GET", "/Schedual/IsLunchTimeVisible", false, c -> str(Dom.setting(c.brand), "LunchTimeVisible"));
        s.api("GET", "/Schedual/GetLunchTimeList", false, c -> c.brand.t("LunchTimes"));

        // ---------------------------------------------------------------- G supervisor data checks
        s.api("GET", "/DataCheck/GetAttendanceCheck", false, c -> {
            String day = c.has("AttendanceData") ? day(c.s("AttendanceData")) : today();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject u : Dom.team(c)) {
                for (String storeId : storeIdsOf(u)) {
                    JsonObject r = attendanceOf(c, str(u, "UserId"), storeId, day);
                    if (r == null && storeIdsOf(u).indexOf(storeId) > 0) {
                        continue;
                    }
                    JsonObject st = Dom.store(c.brand, storeId);
                    JsonObject shift = shiftOn(c, str(u, "UserId"), day);
                    // a missing time is left out (null) and a day without a shift reads "---", as the list expects
                    all.add(o("UserId", str(u, "UserId"), "UserName", str(u, "UserName"), "StoreName", str(st, "StoreName"),
                            "StoreNo", str(st, "StoreNo"), "AttOnTime", r == null || !r.has("OnDutyTime") ? null : str(r, "OnDutyTime"),
                            "AttOffTime", r == null || !r.has("OffDutyTime") ? null : str(r, "OffDutyTime"),
                            "SchedualTime", shift == null ? "---" : shiftText(shift)));
                }
            }
            return o("TotalCount", all.size(), "Extra", day, "list", a(page(c, all)));
        });
        s.api("GET", "/DataCheck/GetLeaveCheck", false, c -> {
            String day = c.has("LeaveData") ? day(c.s("LeaveData")) : today();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject st : Dom.myStores(c, "")) {
                JsonArray list = new JsonArray();
                for (JsonObject u : Dom.team(c)) {
                    JsonObject open = null;
                    for (JsonObject r : leavePostsOf(c, str(u, "UserId"), str(st, "StoreId"), day)) {
                        if ("LeaveDuty".equals(str(r, "StrLeavePostType"))) {
                            open = o("UserId", str(u, "UserId"), "UserName", str(u, "UserName"), "LeaveTime", str(r, "Time"),
                                    "LeaveTimeString", str(r, "StrLeavePostTime"), "BackTime", "", "BackTimeString", "",
                                    "Reson", str(r, "LeavePostReason"),
                                    "OtherReson", str(r, "OtherReason").isEmpty() ? null : str(r, "OtherReason")); // only a written reason
                            list.add(open);
                        } else if (open != null) {
                            open.addProperty("BackTime", str(r, "Time"));
                            open.addProperty("BackTimeString", str(r, "StrLeavePostTime"));
                            open = null;
                        }
                    }
                }
                all.add(o("StoreId", str(st, "StoreId"), "StoreName", str(st, "StoreName"), "StoreNo", str(st, "StoreNo"),
                        "LeaveCheckList", list));
            }
            return o("TotalCount", all.size(), "Ext", day, "list", a(page(c, all)));
        });
        s.api("GET", "/DataCheck/GetSchedualCkeck", false, c -> {
            String storeId = c.storeId();
            LocalDate from = LocalDate.parse(c.has("StartDate") ? day(c.s("StartDate")) : today());
            LocalDate to = LocalDate.parse(c.has("EndDate") ? day(c.s("EndDate")) : from.format(DAY));
            List<JsonObject> all = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to) && all.size() < 62; d = d.plusDays(1)) {
                String day = d.format(DAY);
                JsonArray list = new JsonArray();
                for (JsonObject u : Dom.promotersOf(c, storeId)) {
                    JsonObject shift = shiftOn(c, str(u, "UserId"), day);
                    if (shift == null) { // unscheduled staff are listed too: the check shows them as missing
                        list.add(o("UserName", str(u, "UserName")));
                    } else {
                        list.add(o("UserName", str(u, "UserName"), "StartTime", str(shift, "StartTimeHH"),
                                "EndTime", str(shift, "EndTimeHH"), "SchedualTimeString", shiftText(shift),
                                "Duration", duration(shift)));
                    }
                }
                all.add(o("CheckDate", day, "CheckDateString", day, "GetSchedualList", list));
            }
            return o("TotalCount", all.size(), "Ext", storeId, "list", a(all));
        });

        // ---------------------------------------------------------------- N points
        s.api("GET", "/Point/GetPointDetail", false, c -> {
            String uid = c.has("UserId") ? c.s("UserId") : c.uid();
            String kind = c.s("RuleType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : where(c.brand.t("PointLogs"), "UserId", uid)) {
                boolean keep = kind.isEmpty() || "0".equals(kind) || kind.equals(str(r, "Kind"))
                        || ("3".equals(kind) && flag(r, "Exchange"));
                if (keep) {
                    l.add(r);
                }
            }
            Collections.sort(l, NEWEST);
            List<JsonObject> p = Dom.copyAll(page(c, l), "DetailName", "DetailPoint", "CreateTime");
            return o("TotalPoint", String.valueOf(balance(c, uid)), "PointListOutput", o("TotalCount", l.size(), "List", a(p)));
        });
        s.api("GET", "/Point/GetExchangeRule", false, c -> c.brand.t("ExchangeRules"));
        s.api("POST", "/Point/ExchangeGoods", false, c -> {
            String uid = c.has("UserId") ? c.s("UserId") : c.uid();
            if (!uid.equals(c.uid())) {
                throw refuse("只能兑换自己的积分");
            }
            JsonObject rule = find(c.brand.t("ExchangeRules"), "Id", c.s("RuleId"));
            if (rule == null) {
                throw refuse("兑换项目不存在");
            }
            int point = (int) num(rule, "Point");
            if (balance(c, uid) < point) {
                throw refuse("积分不足");
            }
            c.brand.t("PointLogs").add(o("UserId", uid, "DetailName", "兑换" + str(rule, "RuleName"),
                    "DetailPoint", "-" + point, "CreateTime", now(), "Kind", "2", "Exchange", true, "RuleId", str(rule, "Id")));
            Reply r = new Reply();
            r.msg = "兑换成功";
            return r;
        });

        // ---------------------------------------------------------------- O salary
        s.api("GET", "/Salary/GetSalaryMonth", false, c -> {
            String year = c.s("YearTime");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : where(c.brand.t("Salaries"), "UserId", c.uid())) {
                if (year.isEmpty() || str(r, "YearMonth").startsWith(year.length() >= 4 ? year.substring(0, 4) : year)) {
                    l.add(o("YearMonth", str(r, "YearMonth")));
                }
            }
            Collections.sort(l, (x, y) -> str(y, "YearMonth").compareTo(str(x, "YearMonth")));
            return a(l);
        });
        s.api("GET", "/Salary/GetSalary", false, c -> {
            String ym = month(c.s("YearMonth"));
            for (JsonObject r : where(c.brand.t("Salaries"), "UserId", c.uid())) {
                if (str(r, "YearMonth").equals(ym)) {
                    // the items, then their total as the last row (the detail screen shows it apart)
                    JsonArray out = r.getAsJsonArray("Items").deepCopy();
                    double total = 0;
                    for (JsonObject i : rows(out)) {
                        total += num(i, "Salary");
                    }
                    out.add(o("SalaryName", "实发工资", "Salary", money(total)));
                    return out;
                }
            }
            return new JsonArray();
        });
    }

    // ==================================================================== helpers

    static boolean read(Ctx c, String announcementId) {
        for (JsonObject r : where(c.brand.t("AnnouncementReads"), "UserId", c.uid())) {
            if (str(r, "AnnouncementId").equals(announcementId)) {
                return true;
            }
        }
        return false;
    }

    static void notify(Ctx c, String userId, String planType, String planId, String storeName, String msg, String start, String end) {
        c.brand.t("Notices").add(o("ID", c.srv.nextId(), "UserID", userId, "PlanType", planType, "PlanId", planId,
                "StoreName", storeName, "Msg", msg, "CreateTime", now(), "PlanStartTime", start, "PlanEndTime", end));
    }

    static JsonObject attendance(Ctx c, String storeId, String day) {
        return attendanceOf(c, c.uid(), storeId, day);
    }

    static JsonObject attendanceOf(Ctx c, String userId, String storeId, String day) {
        for (JsonObject r : where(c.brand.t("Attendance"), "UserId", userId)) {
            if (str(r, "StoreId").equals(storeId) && str(r, "Day").equals(day)) {
                return r;
            }
        }
        return null;
    }

    /** OnDuty / OffDuty: creates or (with DutyId, or on a repeat) updates today's record. */
    static Object duty(Ctx c, String kind) {
        JsonObject store = Dom.storeOf(c);
        String storeId = str(store, "StoreId");
        JsonObject r = attendance(c, storeId, today());
        if ("OffDuty".equals(kind) && (r == null || num(r, "OnDutyId") == 0)) {
            throw refuse("请先进行上班签到");
        }
        if ("OnDuty".equals(kind) && flag(c.brand.info, "DailyPractice") && practiceOf(c, today()) == null) {
            throw refuse("请先完成每日一练");
        }
        if (r == null) {
            r = o("UserId", c.uid(), "StoreId", storeId, "Day", today(), "OnDutyId", 0, "OffDutyId", 0);
            c.brand.t("Attendance").add(r);
        }
        int id = (int) num(r, kind + "Id");
        if (id == 0) {
            id = c.srv.nextId();
        } else if (c.has("DutyId") && c.i("DutyId", 0) != id) {
            throw refuse("考勤记录不存在");
        }
        r.addProperty(kind + "Id", id);
        r.addProperty(kind + "Time", hm());
        r.addProperty(kind + "Photo", c.photos());
        r.addProperty(kind + "Address", c.s("LocationAddress"));
        r.addProperty(kind + "Comment", c.s("Comment"));
        r.addProperty(kind + "Location", c.s("Location"));
        r.addProperty(kind + "CorrectArea", Dom.inArea(store, c.s("Location")) ? "1" : "0");
        Reply out = new Reply();
        out.msg = "OnDuty".equals(kind) ? "上班签到成功" : "下班签到成功";
        out.content = o("DutyId", id);
        return out;
    }

    static JsonObject practiceOf(Ctx c, String day) {
        for (JsonObject p : where(c.brand.t("Practices"), "UserId", c.uid())) {
            if (str(p, "Day").equals(day)) {
                return p;
            }
        }
        return null;
    }

    static JsonObject savedShift(Ctx c, String userId, String ym, String code) {
        for (JsonObject r : where(c.brand.t("Schedules"), "UserId", userId)) {
            if (str(r, "YearMonth").equals(ym) && str(r, "SchedualCode").equals(code)) {
                return r;
            }
        }
        return null;
    }

    /** The shift a user is scheduled for on a day (template values with the saved times), or null. */
    static JsonObject shiftOn(Ctx c, String userId, String day) {
        for (JsonObject r : where(c.brand.t("Schedules"), "UserId", userId)) {
            for (String d : strings(r.getAsJsonArray("Items"))) {
                if (StandInServer.day(d).equals(day)) {
                    JsonObject shift = find(c.brand.t("Shifts"), "SchedualCode", str(r, "SchedualCode")).deepCopy();
                    if (!str(r, "StartTimeHH").isEmpty()) {
                        shift.addProperty("StartTimeHH", str(r, "StartTimeHH"));
                    }
                    if (!str(r, "EndTimeHH").isEmpty()) {
                        shift.addProperty("EndTimeHH", str(r, "EndTimeHH"));
                    }
                    return shift;
                }
            }
        }
        return null;
    }

    static String shiftText(JsonObject shift) {
        if (shift == null) {
            return "";
        }
        if (!str(shift, "Leave").isEmpty()) {
            return str(shift, "SchedualName");
        }
        return str(shift, "SchedualName") + " " + str(shift, "StartTimeHH") + "~" + str(shift, "EndTimeHH");
    }

    static String duration(JsonObject shift) {
        try {
            String[] a = str(shift, "StartTimeHH").split(":");
            String[] b = str(shift, "EndTimeHH").split(":");
            int m = Integer.parseInt(b[0]) * 60 + Integer.parseInt(b[1]) - Integer.parseInt(a[0]) * 60 - Integer.parseInt(a[1]);
            return trim(m / 60.0);
        } catch (RuntimeException e) {
            return "0";
        }
    }

    static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static List<JsonObject> leavePosts(Ctx c, String storeId, String day) {
        return leavePostsOf(c, c.uid(), storeId, day);
    }

    static List<JsonObject> leavePostsOf(Ctx c, String userId, String storeId, String day) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : where(c.brand.t("LeavePosts"), "UserId", userId)) {
            if (str(r, "StoreId").equals(storeId) && str(r, "Day").equals(day)) {
                l.add(r);
            }
        }
        return l;
    }

    static Object leavePost(Ctx c, String type) {
        String storeId = str(Dom.storeOf(c), "StoreId");
        List<JsonObject> today = leavePosts(c, storeId, today());
        boolean away = !today.isEmpty() && "LeaveDuty".equals(str(today.get(today.size() - 1), "StrLeavePostType"));
        if ("LeaveDuty".equals(type) && away) {
            throw refuse("当前已离岗，请先返岗");
        }
        if ("ReturnDuty".equals(type) && !away) {
            throw refuse("当前未离岗");
        }
        JsonObject reason = find(c.brand.t("LeaveReasons"), "Key", c.s("ReasonCode"));
        if ("LeaveDuty".equals(type) && reason == null) {
            throw refuse("请选择离岗原因");
        }
        String time = now();
        c.brand.t("LeavePosts").add(o("Id", c.srv.nextId(), "UserId", c.uid(), "StoreId", storeId, "Day", today(),
                "Time", time, "StrLeavePostTime", time.substring(11, 16), "StrLeavePostType", type,
                "LeavePostTypeCode", "LeaveDuty".equals(type) ? "1" : "2", "LeavePostReason", str(reason, "Value"),
                "OtherReason", c.s("OtherReason")));
        Reply r = new Reply();
        r.msg = "LeaveDuty".equals(type) ? "离岗成功" : "返岗成功";
        return r;
    }

    static JsonArray keyValues(Ctx c, String typeCode) {
        JsonArray out = new JsonArray();
        for (JsonObject t : where(c.brand.t("SubTypes"), "TypeCode", typeCode)) {
            if (str(t, "Parent").isEmpty()) {
                out.add(o("Key", str(t, "SubTypeCode"), "Value", str(t, "SubTypeName")));
            }
        }
        return out;
    }

    static JsonObject subType(Ctx c, String typeCode, String code) {
        for (JsonObject t : where(c.brand.t("SubTypes"), "TypeCode", typeCode)) {
            if (str(t, "SubTypeCode").equals(code)) {
                return t;
            }
        }
        return null;
    }

    /** A request of the current user that may still be changed (pending or rejected). */
    static JsonObject mine(Ctx c, String table, String id) {
        JsonObject r = find(c.brand.t(table), "Id", id);
        if (r == null || !str(r, "UserId").equals(c.uid())) {
            throw refuse("申请不存在");
        }
        if (AGREED.equals(str(r, "Status"))) {
            throw refuse("申请已审批通过，不能修改");
        }
        return r;
    }

    /** A request the current user may read: his own or one of his team's. */
    static JsonObject visible(Ctx c, String table, String id) {
        JsonObject r = find(c.brand.t(table), "Id", id);
        if (r == null) {
            throw refuse("申请不存在");
        }
        JsonObject applicant = c.srv.userById(str(r, "UserId"));
        if (!str(r, "UserId").equals(c.uid()) && !str(applicant, "SuperiorId").equals(c.uid())) {
            throw refuse("无权查看该申请");
        }
        return r;
    }

    static JsonObject newRequest(Ctx c, String table, JsonObject old) {
        if (old != null) {
            old.addProperty("Status", PENDING);
            old.addProperty("ApproveReason", "");
            return old;
        }
        JsonObject r = o("Id", String.valueOf(c.srv.nextId()), "UserId", c.uid(), "CreateTime", now(), "Status", PENDING,
                "ApproveReason", "");
        c.brand.t(table).add(r);
        return r;
    }

    static String storeFor(Ctx c) {
        String storeId = c.storeId();
        if (Dom.store(c.brand, storeId) == null) {
            throw refuse("门店不存在");
        }
        return storeId;
    }

    static Object saveVacation(Ctx c, JsonObject old) {
        JsonObject type = subType(c, "30000", c.s("VacationCode"));
        if (type == null) {
            throw refuse("请选择请假类型");
        }
        String start = c.s("StartTime");
        String end = c.s("EndTime");
        if (start.isEmpty() || end.isEmpty() || end.compareTo(start) < 0) {
            throw refuse("请假时间不正确");
        }
        double hours = c.d("TimeSpan");
        if (hours <= 0) {
            throw refuse("请填写请假时长");
        }
        if (flag(type, "Annual")) {
            double left = num(Dom.setting(c.brand), "AnnualDays") * 8;
            String year = day(start).length() >= 4 ? day(start).substring(0, 4) : today().substring(0, 4);
            for (JsonObject v : where(c.brand.t("Vacations"), "UserId", c.uid())) {
                if (v != old && !REJECTED.equals(str(v, "Status")) && str(v, "VacationCode").equals(c.s("VacationCode"))
                        && str(v, "StartTime").startsWith(year)) {
                    left -= num(v, "TimeSpan");
                }
            }
            if (hours > left) {
                throw refuse("年假余额不足");
            }
        }
        String storeId = storeFor(c);
        String photos = c.photos();
        JsonObject r = newRequest(c, "Vacations", old);
        r.addProperty("StoreId", storeId);
        r.addProperty("VacationCode", c.s("VacationCode"));
        r.addProperty("TypeName", str(type, "SubTypeName"));
        r.addProperty("StartTime", start);
        r.addProperty("EndTime", end);
        r.addProperty("TimeSpan", hours);
        r.addProperty("Remark", c.s("Remark"));
        r.addProperty("Photos", photos);
        Reply out = new Reply();
        out.msg = "提交成功";
        out.content = str(r, "Id");
        return out;
    }

    static JsonObject vacationRow(Ctx c, JsonObject v, boolean detail) {
        JsonObject o = o("Id", str(v, "Id"), "Type", detail ? str(v, "VacationCode") : str(v, "TypeName"),
                "Status", str(v, "Status"), "StatusName", statusName(str(v, "Status")), "StrCreateTime", str(v, "CreateTime"),
                "Remark", str(v, "Remark"), "TimeAll", String.valueOf(num(v, "TimeSpan")), "StrBeginTime", str(v, "StartTime"),
                "StrEndTime", str(v, "EndTime"), "Photos", str(v, "Photos"), "ApproveReason", str(v, "ApproveReason"));
        if (detail) {
            o.addProperty("StoreId", str(v, "StoreId"));
            o.addProperty("StoreName", Dom.storeName(c.brand, str(v, "StoreId")));
            o.addProperty("AuditReason", str(v, "ApproveReason"));
        }
        return o;
    }

    static Object saveOverTime(Ctx c, JsonObject old) {
        JsonObject type = subType(c, "30020", c.s("OverTimeType"));
        if (type == null) {
            throw refuse("请选择加班类型");
        }
        String start = c.s("StartTime");
        String end = c.s("EndTime");
        if (start.isEmpty() || end.isEmpty() || end.compareTo(start) < 0) {
            throw refuse("加班时间不正确");
        }
        if (c.d("TimeSpan") <= 0) {
            throw refuse("请填写加班时长");
        }
        String storeId = storeFor(c);
        String photos = c.photos();
        JsonObject r = newRequest(c, "OverTimes", old);
        r.addProperty("StoreId", storeId);
        r.addProperty("TypeCode", c.s("OverTimeType"));
        r.addProperty("TypeName", str(type, "SubTypeName"));
        r.addProperty("StartTime", start);
        r.addProperty("EndTime", end);
        r.addProperty("TimeSpan", c.d("TimeSpan"));
        r.addProperty("Reason", c.s("Reason"));
        r.addProperty("Photos", photos);
        Reply out = new Reply();
        out.msg = "提交成功";
        out.content = str(r, "Id");
        return out;
    }

    static JsonObject overTimeRow(Ctx c, JsonObject v) {
        return o("Id", str(v, "Id"), "OverTimeType", str(v, "TypeName"), "TypeCode", str(v, "TypeCode"),
                "Status", str(v, "Status"), "StatusName", statusName(str(v, "Status")), "StrCreateTime", str(v, "CreateTime"),
                "Reason", str(v, "Reason"), "WorkTime", trim(num(v, "TimeSpan")), "StrBeginTime", str(v, "StartTime"),
                "StrEndTime", str(v, "EndTime"), "Photos", str(v, "Photos"), "StoreId", str(v, "StoreId"),
                "StoreName", Dom.storeName(c.brand, str(v, "StoreId")), "ApproveReason", str(v, "ApproveReason"));
    }

    static Object saveExpense(Ctx c, JsonObject old) {
        JsonArray items = c.arr("ReimburseListString");
        if (items.size() == 0) {
            throw refuse("请添加报销明细");
        }
        double total = 0;
        for (JsonObject it : rows(items)) {
            JsonObject type = subType(c, "30010", str(it, "TypeCode"));
            if (type != null) {
                it.addProperty("Type", str(type, "SubTypeName"));
            }
            if (str(it, "Id").isEmpty()) {
                it.addProperty("Id", String.valueOf(c.srv.nextId()));
            }
            total += num(it, "Cost");
        }
        if (c.has("TotalCost") && Math.abs(c.d("TotalCost") - total) > 0.005) {
            throw refuse("报销总额与明细不符");
        }
        String storeId = storeFor(c);
        String photos = c.photos();
        JsonObject r = newRequest(c, "Expenses", old);
        r.addProperty("StoreId", storeId);
        r.addProperty("StartTime", c.s("StartTime"));
        r.addProperty("EndTime", c.s("EndTime"));
        r.addProperty("TotalCost", money(total));
        r.addProperty("ReimbursementCategory", c.s("ReimbursementCategory"));
        r.add("ReimburseList", items);
        r.addProperty("Photos", photos);
        Reply out = new Reply();
        out.msg = "提交成功";
        out.content = str(r, "Id");
        return out;
    }

    static JsonObject expenseRow(Ctx c, JsonObject e) {
        JsonObject applicant = c.srv.userById(str(e, "UserId"));
        return o("Id", str(e, "Id"), "Status", statusName(str(e, "Status")), "StatusCode", str(e, "Status"),
                "StrCreateTime", str(e, "CreateTime"), "Photos", str(e, "Photos"), "StrStartTime", str(e, "StartTime"),
                "StrEndTime", str(e, "EndTime"), "ReimburseList", e.getAsJsonArray("ReimburseList"),
                "ApproveReason", str(e, "ApproveReason"), "Reason", str(e, "ApproveReason"),
                "UserName", str(applicant, "UserName"), "Total", str(e, "TotalCost"), "TotalCost", str(e, "TotalCost"),
                "StoreId", str(e, "StoreId"), "StoreName", Dom.storeName(c.brand, str(e, "StoreId")),
                "ReimbursementCategory", str(e, "ReimbursementCategory"));
    }

    /** The superior agrees (210) or rejects (220) a pending request of his team. */
    static Object approve(Ctx c, String table) {
        JsonObject r = find(c.brand.t(table), "Id", c.s("Id"));
        if (r == null) {
            throw refuse("申请不存在");
        }
        JsonObject applicant = c.srv.userById(str(r, "UserId"));
        if (!str(applicant, "SuperiorId").equals(c.uid())) {
            throw refuse("无权审批该申请");
        }
        String status = c.s("status");
        if (!AGREED.equals(status) && !REJECTED.equals(status)) {
            throw refuse("审批状态不正确");
        }
        if (!PENDING.equals(str(r, "Status"))) {
            throw refuse("该申请已审批");
        }
        if (REJECTED.equals(status) && c.s("ApproveReason").isEmpty()) {
            throw refuse("请填写拒绝原因");
        }
        r.addProperty("Status", status);
        r.addProperty("ApproveReason", c.s("ApproveReason"));
        r.addProperty("ApproverId", c.uid());
        r.addProperty("ApproveTime", now());
        Reply out = new Reply();
        out.msg = "审批成功";
        return out;
    }

    static int balance(Ctx c, String uid) {
        int total = 0;
        for (JsonObject r : where(c.brand.t("PointLogs"), "UserId", uid)) {
            try {
                total += Integer.parseInt(str(r, "DetailPoint").replace("+", ""));
            } catch (NumberFormatException ignored) {
                // not a number: no effect on the balance
            }
        }
        return total;
    }
}
