package com.dorlador.app;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;

import org.junit.Test;

/** Jobs 33-35: the visit-plan calendar, adding store visits and temporary tasks. */
public class VisitPlanTest extends VisitTestBase {

    @Test
    public void planListShowsTodaysTaskAndOpensItsCheckIn() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> addStorePlan("S003"), 1);
        RecyclerView rv = list(a);
        assertEquals("家乐福望京店", rowText(rv, 0, R.id.txt_plan_store_name));
        assertEquals("未拜访", rowText(rv, 0, R.id.txt_plan_task_status));
        assertEquals("1", text(a, R.id.txt_visit_total));
        tapInRow(rv, 0, R.id.txt_plan_task_status);
        SignAndVisitActivity sign = next(SignAndVisitActivity.class);
        assertEquals("S003", sign.getIntent().getStringExtra("StoreId"));
    }
}
