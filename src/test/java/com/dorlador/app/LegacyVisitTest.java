/*
 * Tests the legacy visit screens by starting them directly with intents, because nothing in the
 * app navigates to them. Setup and common steps such as opening the hub or visit list, adding a
 * store plan, checking in, confirming dialogs and reading text come from VisitTestBase. A meeting
 * is applied for, then ended and viewed using a plan model built from the first visit row's plan
 * id. A store plan is listed as unvisited and then left.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.dudaoac.ConferenceApplyActivity;
import com.dorlador.app.module.dudaoac.FinishConferenceActivity;
import com.dorlador.app.module.dudaoac.NotVisitTaskActivity;
import com.dorlador.app.module.dudaoac.OtherTaskDetailActivity;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanModel;
import com.dorlador.app.module.dudaoac.data.LeaveStoreActivity;
import com.dorlador.app.module.dudaoac.model.PlanTaskDetailsModel;

import org.junit.Test;

/** The legacy visit screens (no screen opens them): meeting apply, finish and detail, unvisited stores, leave. */
public class LegacyVisitTest extends VisitTestBase {

    /**
     * Plan id of the first row in the visit list's adapter data; it throws if the list is empty.
     */
    private String firstPlanId(StoreVisitActivity a) {
        return ((PlanTaskDetailsModel) ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData().get(0)).getTaskPlanId();
    }

    @Test
    public void meetingIsAppliedForEndedAndShownInDetail() {
        // The hub is stored in the inherited field for later helpers to use.
        hub = openHub("13800000002", "Colgate");
        ConferenceApplyActivity apply = start(ConferenceApplyActivity.class,
                new Intent(app, ConferenceApplyActivity.class).putExtra("clickWhich", "910"));
        Spinner kinds = apply.findViewById(R.id.taskType_spinner);
        // Waits for the two meeting kinds loaded from the server before submitting.
        waitUntil("meeting kinds", () -> kinds.getAdapter().getCount() == 2);
        ((TextView) apply.findViewById(R.id.startTime_tv)).setText("10时00分");
        ((TextView) apply.findViewById(R.id.endTime_tv)).setText("11时30分");
        tap(apply, R.id.addTask);
        confirm();
        waitForToast("提交成功");

        // Builds the task passed to the next screens from the id of the first plan after reopening
        // the visit list; the model carries meeting code 910 and today's dates.
        VisitPlanModel task = new VisitPlanModel(firstPlanId(reopenVisits(1)), "会议", "", "", "", TODAY, TODAY,
                "5001010", "5002000", "910", "940020", "", "", "会议", "");
        FinishConferenceActivity end = start(FinishConferenceActivity.class,
                new Intent(app, FinishConferenceActivity.class).putExtra("taskmodel", task));
        Spinner real = end.findViewById(R.id.taskType_spinner);
        waitUntil("meeting kinds", () -> real.getAdapter().getCount() == 2);
        // Picks the kind at position 1 as the kind that actually took place.
        real.setSelection(1);
        ((EditText) end.findViewById(R.id.comment_et)).setText("会议已开完");
        tap(end, R.id.finishBtn);
        confirm();
        waitForToast("成功结束！");

        // The detail screen gets the same task model and reads back what was stored.
        OtherTaskDetailActivity detail = start(OtherTaskDetailActivity.class,
                new Intent(app, OtherTaskDetailActivity.class).putExtra("taskmodel", task));
        waitUntil("detail", () -> text(detail, R.id.comment_et).equals("会议已开完"));
        // The planned content and the real content come back as separate fields, the real one
        // being the kind chosen at end time.
        assertEquals("月度例会", text(detail, R.id.content_tv));
        assertEquals("客户会议", text(detail, R.id.realContent_tv));
    }

    @Test
    public void unvisitedStoreIsListedAndTheLegacyLeaveEndsItsVisit() {
        // Opens the visit list after adding a plan for store S003 dated today.
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> addStorePlan("S003", TODAY), 1);
        // Launched with no intent, the unvisited screen lists the one planned store not yet
        // visited.
        ListView unvisited = start(NotVisitTaskActivity.class, null).findViewById(R.id.lv_unvisit);
        waitUntil("unvisited store", () -> unvisited.getCount() == 1);
        // The plan id is read before checking in, and is then passed to the leave screen.
        String planId = firstPlanId(a);
        checkIn(a, false);
        // The leave screen identifies the visit only by the `visitPlanId` extra.
        LeaveStoreActivity leave = start(LeaveStoreActivity.class,
                new Intent(app, LeaveStoreActivity.class).putExtra("visitPlanId", planId));
        tap(leave, R.id.addTask);
        confirm();
        waitForToast("您已离店！");
    }
}
