/*
 * Exercises the visit-plan list: seeded plans shown for today, cancelling one, refusing tasks of
 * another day, and adding store visits and temporary tasks through the type dialog. It also covers
 * carrying out a temporary task with times, a type and a photo. Tests reopen the list after a
 * change, so each assertion also checks that the server kept it. `pickFrom`, `addTask` and
 * `dayCell` get past dialogs and the calendar that load or lay out late.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/** The visit-plan calendar, adding store visits, adding, carrying out and viewing temporary tasks. */
public class VisitPlanTest extends VisitTestBase {

    @Test
    public void planListShowsTodaysTasksCancelsOneForGoodAndOpensTheOthersCheckIn() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> {
            addStorePlan("S003", TODAY);
            addOtherPlan("910", "91001");
        }, 2);
        RecyclerView rv = list(a);
        assertEquals("家乐福望京店", rowText(rv, 0, R.id.txt_plan_store_name));
        assertEquals("未拜访", rowText(rv, 0, R.id.txt_plan_task_status));
        assertEquals("2", text(a, R.id.txt_visit_total));
        // Cancels the second (non-store) plan. After confirmation the list drops to one row, and
        // the reopened list still has one.
        tapInRow(rv, 1, R.id.txt_plan_task_cancel);
        confirm();
        waitForToast("撤销成功");
        assertEquals(1, rv.getAdapter().getItemCount());
        tapInRow(list(reopenVisits(1)), 0, R.id.txt_plan_task_status);
        // Tapping today's store plan opens the sign-in screen for that store.
        assertEquals("S003", next(SignAndVisitActivity.class).getIntent().getStringExtra("StoreId"));
    }

    @Test
    public void anotherDaysTaskShowsOnItsDayButCannotBeRun() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        StoreVisitActivity a = openVisits("13800000002", "Colgate",
                () -> addStorePlan("S003", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())), 0);
        ViewGroup calendar = a.findViewById(R.id.calendarView);
        // When tomorrow is the 1st, it falls in the next month. The current month's grid also has
        // a cell "1", which `dayCell` would find first. So the third child of the calendar's first
        // child is clicked before the search.
        if (day.get(Calendar.DAY_OF_MONTH) == 1) ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
        dayCell(calendar, String.valueOf(day.get(Calendar.DAY_OF_MONTH))).performClick();
        waitUntil("the day's task", () -> list(a).getAdapter().getItemCount() == 1);
        tapInRow(list(a), 0, R.id.txt_plan_task_status);
        // A plan of a day other than today is listed but refused on tap.
        assertEquals("非当天任务，不可点击！", latestToast());
    }

    @Test
    public void storeVisitAddedFromTheTypeDialogShowsInTheList() {
        StoreAddTaskActivity add = addTask(openVisits("13800000002", "Colgate", () -> { }, 0), 0, StoreAddTaskActivity.class);
        RecyclerView stores = add.findViewById(R.id.recycle_view_store);
        waitUntil("candidate stores", () -> stores.getAdapter().getItemCount() == 1);
        // Reads the activity's `taskTimeNeed` field and waits until it is false for Colgate. Start
        // and end times are then not required, and saving with only a store chosen succeeds.
        waitUntil("the brand's task-time setting", () -> !(Boolean) field(add, "taskTimeNeed"));
        ((CompoundButton) row(stores, 0).findViewById(R.id.switch_button_store)).setChecked(true);
        tap(add, R.id.toolbar_tv_right);
        confirm();
        waitForToast("添加计划成功");
        assertEquals("家乐福望京店", rowText(list(reopenVisits(1)), 0, R.id.txt_plan_store_name));
    }

    @Test
    public void storeVisitNeedsAStoreAndTheTimesTheBrandAsksFor() {
        StoreAddTaskActivity add = addTask(openVisits("13800000002", "Mills", () -> { }, 0), 0, StoreAddTaskActivity.class);
        RecyclerView stores = add.findViewById(R.id.recycle_view_store);
        waitUntil("candidate stores", () -> stores.getAdapter().getItemCount() == 1);
        // Saving with no store checked is refused. For Mills a checked store is still refused,
        // because the brand wants start and end times.
        tap(add, R.id.toolbar_tv_right);
        assertEquals("您尚未选择任何门店", latestToast());
        ((CompoundButton) row(stores, 0).findViewById(R.id.switch_button_store)).setChecked(true);
        tap(add, R.id.toolbar_tv_right);
        assertEquals("任务的开始时间和结束时间不可为空", latestToast());
    }

    @Test
    public void temporaryTaskMustEndAfterItStartsAndThenShowsInTheList() {
        OutPlanTaskAddActivity add = addTask(openVisits("13800000002", "Colgate", () -> { }, 0), 1, OutPlanTaskAddActivity.class);
        // The execution date is checked first. The times are checked next: 11:30 to 09:00 is
        // refused, and 11:30 to 12:00 is accepted.
        tap(add, R.id.toolbar_tv_commit);
        assertEquals("请选择执行日期", latestToast());
        ((EditText) add.findViewById(R.id.edit_date_execution)).setText(TODAY);
        ((EditText) add.findViewById(R.id.edit_add_start)).setText("11:30");
        ((EditText) add.findViewById(R.id.edit_add_end)).setText("09:00");
        ((EditText) add.findViewById(R.id.edit_remark)).setText("开周会");
        pickFrom(add, R.id.edit_add_type, 0);
        tap(add, R.id.toolbar_tv_commit);
        assertEquals("结束时间要大于开始时间,请重新选择时间", latestToast());
        ((EditText) add.findViewById(R.id.edit_add_end)).setText("12:00");
        tap(add, R.id.toolbar_tv_commit);
        waitForToast("任务添加成功");
        RecyclerView rv = list(reopenVisits(1));
        // The saved task is listed by type and name, with the remark behind "备注：".
        assertEquals("会议 月度例会", rowText(rv, 0, R.id.txt_plan_store_name));
        assertEquals("备注：开周会", rowText(rv, 0, R.id.txt_plan_task_remark));
    }

    @Test
    public void temporaryTaskIsCarriedOutWithAPhotoThenShownFinished() {
        StoreVisitActivity a = openVisits("13800000002", "Colgate", () -> addOtherPlan("910", "91001"), 1);
        tapInRow(list(a), 0, R.id.txt_plan_task_status);
        OutPlanTaskReviewActivity review = next(OutPlanTaskReviewActivity.class);
        tap(review, R.id.btn_commit);
        // An empty commit is refused for missing times. Times, a type (index 1) and a photo are
        // then filled in.
        assertEquals("请选择时间", latestToast());
        ((EditText) review.findViewById(R.id.edit_real_start)).setText("10:00");
        ((EditText) review.findViewById(R.id.edit_real_end)).setText("10:45");
        pickFrom(review, R.id.edit_real_type, 1);
        GridView grid = review.findViewById(R.id.grid_photo);
        // Item 0 of the photo grid opens a dialog whose photo entry starts the camera. With the
        // answered photo, the grid holds 2 items.
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        answerCamera(review);
        assertEquals(2, grid.getAdapter().getCount());
        tap(review, R.id.btn_commit);
        waitUntil("task closed", review::isFinishing);
        tapInRow(list(reopenVisits(1)), 0, R.id.txt_plan_task_status);
        OutPlanTaskFinishActivity done = next(OutPlanTaskFinishActivity.class);
        waitUntil("details", () -> text(done, R.id.tv_real_work_content).equals("客户会议"));
        // The finished task shows the chosen type's text, the end time as today at 10:45:00, and
        // one photo.
        assertEquals(TODAY + " 10:45:00", text(done, R.id.tv_real_end));
        assertEquals(1, ((GridView) done.findViewById(R.id.gridPhoto)).getAdapter().getCount());
    }

    /** Taps the field until its (androidx) list dialog has loaded, and picks the item. */
    private void pickFrom(Activity a, int id, int item) {
        // Taps again on each poll until the latest dialog is an androidx `AlertDialog` whose list
        // view exists. Earlier taps may leave other dialogs behind; only the latest one is used.
        waitUntil("choices", () -> {
            tap(a, id);
            return ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null;
        });
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Taps 添加任务 and picks the type at the position of the type wheel (0 = store visits, 1 = meeting). */
    private <T extends Activity> T addTask(StoreVisitActivity a, int type, Class<T> screen) {
        // Same polling pattern: the toolbar button is tapped until the latest dialog is the type
        // dialog.
        waitUntil("task types", () -> {
            tap(a, R.id.toolbar_tv_right);
            return ShadowDialog.getLatestDialog() instanceof ShowTypeDialog;
        });
        ShowTypeDialog d = (ShowTypeDialog) ShadowDialog.getLatestDialog();
        WheelPicker wheel = d.findViewById(R.id.wellType);
        // Sends the selection straight to the dialog's listener with the wheel's displayed text at
        // that index. The wheel is not scrolled, and the confirm tap then uses that selection.
        d.onItemSelected(wheel, wheel.getDisplayedValues()[type], type);
        d.findViewById(R.id.tv_sure).performClick();
        return next(screen);
    }

    /** The calendar's cell of the day of month (a tappable cell whose number is the day). */
    private View dayCell(ViewGroup v, String day) {
        // Depth-first search. A cell matches when it is clickable, is a `ViewGroup`, and its first
        // child's text equals the day. The first match in child order wins.
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c.hasOnClickListeners() && c instanceof ViewGroup
                    && day.equals(((TextView) ((ViewGroup) c).getChildAt(0)).getText().toString())) return c;
            View found = c instanceof ViewGroup ? dayCell((ViewGroup) c, day) : null;
            if (found != null) return found;
        }
        // No matching cell anywhere under `v`.
        return null;
    }
}
