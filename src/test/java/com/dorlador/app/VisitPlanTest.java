package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorlador.app.module.dudaoac.StoreAddTaskActivity;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskFinishActivity;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.module.sales.ShowTypeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Jobs 33-35, 37, 38: the visit-plan calendar, adding store visits, adding, carrying out and viewing temporary tasks. */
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

    @Test
    public void cancelledTaskLeavesTheListForGood() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> addStorePlan("S003"), 1);
        tapInRow(list(a), 0, R.id.txt_plan_task_cancel);
        confirm();
        waitForToast("撤销成功");
        assertEquals(0, list(a).getAdapter().getItemCount());
        reopenVisits(0);
    }

    @Test
    public void anotherDaysTaskShowsOnItsDayButCannotBeRun() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        StoreVisitActivity a = openVisits("13800000002", "Colgate",
                () -> addStorePlan("S003", new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())), 0);
        if (tomorrow.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            ((ViewGroup) ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(2).performClick();
        }
        dayCell(a.findViewById(R.id.calendarView), tomorrow.get(Calendar.DAY_OF_MONTH)).performClick();
        waitUntil("tomorrow's task", () -> list(a).getAdapter().getItemCount() == 1);
        tapInRow(list(a), 0, R.id.txt_plan_task_status);
        assertEquals("非当天任务，不可点击！", latestToast());
    }

    @Test
    public void storeVisitAddedFromTheTypeDialogShowsInTheList() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> { }, 0);
        StoreAddTaskActivity add = addTask(a, 0, StoreAddTaskActivity.class);
        RecyclerView stores = add.findViewById(R.id.recycle_view_store);
        waitUntil("candidate stores", () -> stores.getAdapter().getItemCount() == 1);
        ((CompoundButton) row(stores, 0).findViewById(R.id.switch_button_store)).setChecked(true);
        tap(add, R.id.toolbar_tv_right);
        confirm();
        waitForToast("添加计划成功");
        assertEquals("家乐福望京店", rowText(list(reopenVisits(1)), 0, R.id.txt_plan_store_name));
    }

    @Test
    public void storeVisitNeedsAStoreAndTheTimesTheBrandAsksFor() {
        StoreVisitActivity a = openVisits("13800000002", "Mills", () -> { }, 0);
        StoreAddTaskActivity add = addTask(a, 0, StoreAddTaskActivity.class);
        RecyclerView stores = add.findViewById(R.id.recycle_view_store);
        waitUntil("candidate stores", () -> stores.getAdapter().getItemCount() == 1);
        tap(add, R.id.toolbar_tv_right);
        assertEquals("您尚未选择任何门店", latestToast());
        ((CompoundButton) row(stores, 0).findViewById(R.id.switch_button_store)).setChecked(true);
        tap(add, R.id.toolbar_tv_right);
        assertEquals("任务的开始时间和结束时间不可为空", latestToast());
    }

    @Test
    public void temporaryTaskAddedShowsInTheList() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> { }, 0);
        OutPlanTaskAddActivity add = fillTemporaryTask(a, "09:00", "11:30");
        tap(add, R.id.toolbar_tv_commit);
        waitForToast("任务添加成功");
        RecyclerView rv = list(reopenVisits(1));
        assertEquals("会议 月度例会", rowText(rv, 0, R.id.txt_plan_store_name));
        assertEquals("备注：开周会", rowText(rv, 0, R.id.txt_plan_task_remark));
    }

    @Test
    public void temporaryTaskMustEndAfterItStarts() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> { }, 0);
        tap(fillTemporaryTask(a, "11:30", "09:00"), R.id.toolbar_tv_commit);
        assertEquals("结束时间要大于开始时间,请重新选择时间", latestToast());
    }

    @Test
    public void temporaryTaskIsCarriedOutWithAPhotoThenShownFinished() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> addOtherPlan("910", "91001"), 1);
        tapInRow(list(a), 0, R.id.txt_plan_task_status);
        OutPlanTaskReviewActivity review = next(OutPlanTaskReviewActivity.class);
        tap(review, R.id.btn_commit);
        assertEquals("请选择时间", latestToast());
        ((EditText) review.findViewById(R.id.edit_real_start)).setText("10:00");
        ((EditText) review.findViewById(R.id.edit_real_end)).setText("10:45");
        pickFrom(review, R.id.edit_real_type, 1);
        GridView grid = review.findViewById(R.id.grid_photo);
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        answerCamera(review);
        waitUntil("photo in the grid", () -> grid.getAdapter().getCount() == 2);
        tap(review, R.id.btn_commit);
        waitUntil("task closed", review::isFinishing);
        tapInRow(list(reopenVisits(1)), 0, R.id.txt_plan_task_status);
        OutPlanTaskFinishActivity done = next(OutPlanTaskFinishActivity.class);
        waitUntil("details", () -> text(done, R.id.tv_real_work_content).equals("客户会议"));
        assertEquals(TODAY + " 10:45:00", text(done, R.id.tv_real_end));
        assertEquals(1, ((GridView) done.findViewById(R.id.gridPhoto)).getAdapter().getCount());
    }

    /** Taps the field until its (androidx) list dialog has loaded, and picks the item. */
    private void pickFrom(android.app.Activity a, int id, int item) {
        waitUntil("choices", () -> {
            tap(a, id);
            return ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog;
        });
        pickItem(item);
    }

    private OutPlanTaskAddActivity fillTemporaryTask(StoreVisitActivity a, String start, String end) {
        OutPlanTaskAddActivity add = addTask(a, 1, OutPlanTaskAddActivity.class);
        ((EditText) add.findViewById(R.id.edit_date_execution)).setText(TODAY);
        ((EditText) add.findViewById(R.id.edit_add_start)).setText(start);
        ((EditText) add.findViewById(R.id.edit_add_end)).setText(end);
        ((EditText) add.findViewById(R.id.edit_remark)).setText("开周会");
        pickFrom(add, R.id.edit_add_type, 0);
        return add;
    }

    /** Taps 添加任务 and picks the type at the position of the type wheel (0 = store visits). */
    private <T extends android.app.Activity> T addTask(StoreVisitActivity a, int type, Class<T> screen) {
        waitUntil("task types", () -> {
            a.findViewById(R.id.toolbar_tv_right).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShowTypeDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ShowTypeDialog d = (ShowTypeDialog) ShadowDialog.getLatestDialog();
        WheelPicker wheel = d.findViewById(R.id.wellType);
        d.onItemSelected(wheel, wheel.getDisplayedValues()[type], type);
        d.findViewById(R.id.tv_sure).performClick();
        return next(screen);
    }

    private View dayCell(ViewGroup v, int day) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c.hasOnClickListeners() && c instanceof ViewGroup && ((ViewGroup) c).getChildAt(0) instanceof TextView
                    && ((TextView) ((ViewGroup) c).getChildAt(0)).getText().toString().equals(String.valueOf(day))) {
                return c;
            }
            View found = c instanceof ViewGroup ? dayCell((ViewGroup) c, day) : null;
            if (found != null) return found;
        }
        return null;
    }
}
