/*
 * Drives the store-visit screens through a test base (`VisitTestBase`): each test seeds plans for
 * an account and brand, opens the visit list, checks in, then asserts on toasts, confirm-dialog
 * questions, row texts and the screens that get started. For two of its four tests, a check-in
 * leads to the in-store work screen, and later assertions reopen the visit list to see how the
 * earlier step changed a plan's status.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.VisitSignOutActivity;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;

import org.junit.Test;

/** Check in at a store, work inside it and leave, and the DaWang sign-out. */
public class StoreVisitTest extends VisitTestBase {

    @Test
    public void checkInWithAPhotoOpensTheStoreWorkAndAllowsOneVisitAtATime() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> {
            addStorePlan("S003", TODAY);
            addOtherPlan("910", "91001");
        }, 2);
        MonthreportActivity work = checkIn(a, true);
        assertEquals("签到成功！", latestToast());
        waitUntil("store detail", () -> text(work, R.id.textView28).equals("家乐福望京店"));
        // Reopening the list shows the first plan as in progress. A tap on the second plan's
        // status is then refused with a toast while that visit stays open.
        StoreVisitActivity again = reopenVisits(2);
        assertEquals("拜访中", rowText(list(again), 0, R.id.txt_plan_task_status));
        tapInRow(list(again), 1, R.id.txt_plan_task_status);
        assertEquals("请先结束处于拜访中的计划！", latestToast());
    }

    @Test
    public void storeMenuRowOpensItsReportByCtrlId() {
        MonthreportActivity work = checkIn(openVisits("13800000002", "Colgate", () -> addStorePlan("S003", TODAY), 1), false);
        ListView rows = work.findViewById(R.id.lv_questionnaire);
        waitUntil("menu and questionnaire rows", () -> rows.getCount() == 17);
        // Clicks every row whose ctrl id is "30". If no row matches, nothing is clicked and the
        // assertion below on the started screen has nothing to find.
        for (int i = 0; i < rows.getCount(); i++) {
            if ("30".equals(((QuestionnaireModel) rows.getItemAtPosition(i)).getCtrlId())) {
                rows.performItemClick(null, i, i);
            }
        }
        assertEquals("S003", started(SubBrandSalesActivity.class).getStringExtra("storeId"));
    }

    @Test
    public void leavingAfterConfirmingOpenChecksEndsTheVisit() {
        MonthreportActivity work = checkIn(openVisits("13800000002", "Colgate", () -> addStorePlan("S003", TODAY), 1), false);
        waitUntil("rows", () -> ((ListView) work.findViewById(R.id.lv_questionnaire)).getCount() == 17);
        // Leaving with one check still unreported asks for confirmation first. Confirming ends the
        // visit and finishes the work screen.
        tap(work, R.id.toolbar_tv_commit);
        assertEquals("还有1项检查未提报，确定离店吗？", question());
        confirm();
        waitForToast("离店成功");
        assertTrue(work.isFinishing());
        // Tapping the ended plan again opens the work screen with its commit button hidden.
        tapInRow(list(reopenVisits(1)), 0, R.id.txt_plan_task_status);
        MonthreportActivity done = next(MonthreportActivity.class);
        assertEquals(View.INVISIBLE, done.findViewById(R.id.toolbar_tv_commit).getVisibility());
    }

    @Test
    public void daWangVisitSignsOutWithAPhotoAskingFirstOutsideTheStoreArea() {
        MonthreportActivity work = checkIn(openVisits("13800000002", "DaWang", () -> addStorePlan("S003", TODAY), 1), false);
        tap(work, R.id.toolbar_tv_commit);
        confirm();
        // The stored coordinates are removed from the default preferences before the sign-out
        // screen is taken. The next step then waits until its address field has text.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("location.latitude").remove("location.longitude").commit();
        VisitSignOutActivity out = next(VisitSignOutActivity.class);
        waitUntil("a fix", () -> text(out, R.id.tvAddress2).length() > 0);
        tap(out, R.id.ivPhoto);
        answerCamera(out);
        tap(out, R.id.btnSign);
        assertEquals("当前所在位置超出门店有效范围，是否继续拜访签退?", question());
        confirm();
        waitForToast("签退成功！");
        // Once signed out, the plan's status cell reads empty.
        assertEquals("", rowText(list(reopenVisits(1)), 0, R.id.txt_plan_task_status));
    }
}
