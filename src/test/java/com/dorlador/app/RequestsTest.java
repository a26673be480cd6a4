/*
 * Drives the leave, overtime and expense request screens end to end against a local server started
 * for each test. Each test signs a promoter or supervisor in, opens a request list from the hub by
 * menu id, fills the add form through taps, wheel dialogs and time pickers, then checks toasts and
 * list rows. The private steps chain the helpers in the order the forms need them. signOutAndOpen
 * switches between the applicant and the approver within one test. The helpers lean on waitUntil
 * to idle the main looper, because server answers and newly started screens only appear after it
 * runs.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.sales.ExpenseAddActivity;
import com.dorlador.app.module.sales.model.ExpenseListModel;
import com.dorlador.app.module.sales.ExpenseDetailAndApproveActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.OverTimeAddActivity;
import com.dorlador.app.module.sales.OverTimeDetailAndApproveActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.VacationAddActivity;
import com.dorlador.app.module.sales.VacationDetailAndApproveActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Leave, overtime and expense requests from the hub's menu, and their approval. */
public class RequestsTest extends ServerTestBase {

    /**
     * Sign-in accounts for the applicant and the approver; the approval tests switch between them
     * with signOutAndOpen.
     */
    private static final String PROMOTER = "13800000001";
    private static final String SUPERVISOR = "13900000001";

    @Test
    public void leaveRequestIsSubmittedAndListed() throws Exception {
        // Menu 11 lands on the leave list; sending with a photo also runs the camera path of the
        // form.
        VacationActivity list = menu(PROMOTER, "Colgate", 11, VacationActivity.class);
        VacationAddActivity add = submitLeave(list, true);
        // A successful send finishes the form, so the rows are read from the list screen instead.
        assertTrue(add.isFinishing());
        ListView rows = list.findViewById(R.id.listVacation);
        // The list only reloads on resume, so reload resumes it until row 0 shows the pending
        // status.
        reload(list, rows, R.id.tvOverTpye, "未审批");
        assertEquals("年休假", rowText(rows, 0, R.id.tvOverName));
        // the pending request opens read-only with what was sent, the photo now on the server
        rows.performItemClick(rows, 0, 0);
        // Tapping a row reopens the add form in detail mode rather than a separate screen.
        VacationAddActivity shown = next(VacationAddActivity.class);
        GridView photos = shown.findViewById(R.id.gridPhoto);
        // Both the photo grid and the store name fill in from the server's answer, so both are
        // waited for before the remark is read.
        waitUntil("detail", () -> photos.getAdapter().getCount() == 1 && text(shown, R.id.edit_store).equals("华联超市中关村店"));
        assertEquals("看病", text(shown, R.id.editRemark));
        // A disabled commit shows that a pending request cannot be sent again.
        assertFalse(shown.findViewById(R.id.toolbar_tv_commit).isEnabled());
    }

    @Test
    public void leaveFormNamesWhatIsMissingAndRefusesAnEndBeforeItsStart() {
        VacationActivity list = menu(PROMOTER, "Colgate", 11, VacationActivity.class);
        tap(list.findViewById(R.id.toolbar_layout_add));
        VacationAddActivity add = next(VacationAddActivity.class);
        View commit = add.findViewById(R.id.toolbar_tv_commit);
        // With nothing filled, commit is refused by toast; the steps below fill one field at a
        // time and expect each refusal in the form's own order, so reordering its checks breaks
        // this test.
        tap(commit);
        assertEquals("请选择假期类型", latestToast());
        chooseType(add.findViewById(R.id.llType), 1);
        tap(commit);
        assertEquals("请选择开始日期", latestToast());
        // The pair turns wheel 3 of the picker to 9; the other wheels keep what the picker opened
        // on.
        pickTime(add, R.id.llStartTime, 3, 9);
        tap(commit);
        assertEquals("请选择结束日期", latestToast());
        // Wheel 0 set to last year puts the end before the start, which the form only reports once
        // hours and reason are filled.
        pickTime(add, R.id.llEndTime, 0, Calendar.getInstance().get(Calendar.YEAR) - 1);
        tap(commit);
        assertEquals("请输入时长", latestToast());
        ((EditText) add.findViewById(R.id.editHours)).setText("100");
        tap(commit);
        assertEquals("请输入原因", latestToast());
        ((EditText) add.findViewById(R.id.editRemark)).setText("家事");
        tap(commit);
        assertEquals("开始时间小于结束时间", latestToast());
        // more annual leave than the balance: the server refuses, the form stays open
        pickTime(add, R.id.llEndTime, 3, 13);
        // With the end moved after the start, type 0 and the 100 hours typed earlier pass the
        // local checks and reach the server, which refuses them.
        chooseType(add.findViewById(R.id.llType), 0);
        tap(commit);
        waitForToast("年假余额不足");
        assertFalse(add.isFinishing());
    }

    @Test
    public void millsLeaveIsAWholeOrHalfDayWithinOneDay() {
        // Same steps under the Mills brand, whose form adds its own rules on the dates and the
        // duration.
        VacationActivity list = menu(PROMOTER, "Mills", 11, VacationActivity.class);
        tap(list.findViewById(R.id.toolbar_layout_add));
        VacationAddActivity add = next(VacationAddActivity.class);
        chooseType(add.findViewById(R.id.llType), 1);
        pickTime(add, R.id.llStartTime, 3, 9);
        pickTime(add, R.id.llEndTime, 0, Calendar.getInstance().get(Calendar.YEAR) - 1);
        tap(add.findViewById(R.id.toolbar_tv_commit));
        assertEquals("请假开始时间结束时间必须同一天", latestToast());
        pickTime(add, R.id.llEndTime, 3, 13);
        // Here the duration row opens a wheel dialog instead of taking typed hours; entry 1 writes
        // the half-day label into editHours.
        tap(add.findViewById(R.id.lltimelong));
        wheel(1);
        assertEquals("半天", text(add, R.id.editHours));
        ((EditText) add.findViewById(R.id.editRemark)).setText("家事");
        tap(add.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");
        ListView rows = list.findViewById(R.id.listVacation);
        reload(list, rows, R.id.tvOverName, "事假");
        rows.performItemClick(rows, 0, 0);
        VacationAddActivity shown = next(VacationAddActivity.class);
        // Read back through the detail form, the stored duration must show the same label.
        waitUntil("half a day (4 h) read back", () -> "半天".equals(text(shown, R.id.editHours)));
    }

    @Test
    public void overtimeRequestTakesItsHoursFromTheTwoTimes() {
        OverTimeActivity list = menu(PROMOTER, "Colgate", 13, OverTimeActivity.class);
        OverTimeAddActivity add = submitOvertime(list);
        // submitOvertime never types hours: wheels 3 and 4 set 18:00 and 20:30, and the form
        // derives 20.5 − 18 = 2.5.
        assertEquals("2.5", text(add, R.id.editHours));
        ListView rows = list.findViewById(R.id.listOverTime);
        reload(list, rows, R.id.tvOverTpye, "未审批");
        assertEquals("工作日加班", rowText(rows, 0, R.id.tvOverName));
    }

    @Test
    public void expenseClaimIsSubmittedAndListed() {
        ExpenseListActivity list = menu(PROMOTER, "Colgate", 12, ExpenseListActivity.class);
        submitExpense(list, "35.5");
        ListView rows = list.findViewById(R.id.listExpenseList);
        reload(list, rows, R.id.tv_expense_type, "未审批");
        // The 35.5 typed into the row is shown with two decimals in the list.
        assertEquals("报销金额(元):35.50", rowText(rows, 0, R.id.tv_expense_amount));
    }

    @Test
    public void expenseFormNeedsDatesTypeAmountAndAValidMonth() {
        ExpenseListActivity list = menu(PROMOTER, "Colgate", 12, ExpenseListActivity.class);
        tap(list.findViewById(R.id.toolbar_layout_add));
        ExpenseAddActivity add = next(ExpenseAddActivity.class);
        View commit = add.findViewById(R.id.toolbar_tv_commit);
        tap(commit);
        assertEquals("开始日期不能为空", latestToast());
        pickTime(add, R.id.ll_start);
        tap(commit);
        assertEquals("结束日期不能为空", latestToast());
        pickTime(add, R.id.ll_end);
        ListView items = add.findViewById(R.id.list);
        // Fetching the type view also waits until the item list has laid out row 0.
        View type = item(add, items, 0, R.id.ll_type);
        tap(commit);
        assertEquals("报销类别不能为空", latestToast());
        chooseType(type, 3);
        tap(commit);
        assertEquals("报销金额不能为空", latestToast());
        ((EditText) item(add, items, 0, R.id.editCount)).setText("50");
        // The amount lives in the row's model as soon as it is typed, so it survives the redraw
        // that adding a row causes.
        assertEquals("50", ((ExpenseListModel) items.getItemAtPosition(0)).getCost());
        // a second row redraws the first, which now asks for the month of its monthly type
        tap(add.findViewById(R.id.btnAddExpense));
        item(add, items, 1, R.id.ll_type);
        // The month field is looked up again after the redraw, since the old row view may have
        // been replaced.
        EditText month = (EditText) item(add, items, 0, R.id.editAttach);
        tap(commit);
        assertEquals("报销月份不能为空", latestToast());
        // 13 is not a month, so the refusal moves from the empty month to the value itself.
        month.setText("13");
        tap(commit);
        assertEquals("请输入正确的月份", latestToast());
        month.setText("6");
        tap(commit);
        // With the first row valid, the empty type of the second row is the next refusal.
        assertEquals("报销类别不能为空", latestToast());
        chooseType(item(add, items, 1, R.id.ll_type), 0);
        ((EditText) item(add, items, 1, R.id.editCount)).setText("20");
        tap(commit);
        waitForToast("提交成功");
        ListView rows = list.findViewById(R.id.listExpenseList);
        // 50 from the first row plus 20 from the second gives the 70.00 shown on the list row.
        reload(list, rows, R.id.tv_expense_amount, "报销金额(元):70.00");
    }

    @Test
    public void supervisorApprovesLeaveAndExpenseAndTheApplicantSeesIt() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub(PROMOTER, "Colgate");
        openMenu(hub, 11);
        // Both requests are sent from the same hub; the leave goes without a photo.
        submitLeave(next(VacationActivity.class), false);
        openMenu(hub, 12);
        submitExpense(next(ExpenseListActivity.class), "12");
        // Menu 10 opens the supervisor's report of requests to approve.
        ExpenseReportActivity report = signOutAndOpen(SUPERVISOR, 10, ExpenseReportActivity.class);
        RecyclerView pending = report.findViewById(R.id.recycler_view_unapproved);
        // The expense is listed first and the leave second, both from the same applicant.
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 2);
        assertEquals("张敏的报销", rowText(pending, 0, R.id.tvApplicant));
        assertEquals("张敏的请假", rowText(pending, 1, R.id.tvApplicant));
        // A touch rather than a click, since these rows react to touch events.
        touch(pending, 1);
        VacationDetailAndApproveActivity leave = next(VacationDetailAndApproveActivity.class);
        waitUntil("leave detail", () -> "年休假".equals(text(leave, R.id.txt_vacation_type)));
        // The 4 hours typed by submitLeave read back as 4.0.
        assertEquals("4.0", text(leave, R.id.txt_hours));
        tap(leave.findViewById(R.id.btn_agree));
        waitUntil("agreed", leave::isFinishing);
        // The finished detail screen's result goes back to the report, after which one pending row
        // is expected.
        returnTo(report, leave);
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 1);
        touch(pending, 0);
        ExpenseDetailAndApproveActivity expense = next(ExpenseDetailAndApproveActivity.class);
        tap(expense.findViewById(R.id.btn_agree));
        waitUntil("agreed", expense::isFinishing);
        returnTo(report, expense);
        waitUntil("none pending", () -> pending.getAdapter().getItemCount() == 0);
        ((TabLayout) report.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView done = report.findViewById(R.id.recycler_view_approved);
        waitUntil("approved", () -> done.getAdapter().getItemCount() == 2);
        assertEquals("已同意", rowText(done, 0, R.id.tvStatus));
        // Back as the applicant, the leave row must show the approved status.
        VacationActivity leaves = signOutAndOpen(PROMOTER, 11, VacationActivity.class);
        reload(leaves, leaves.findViewById(R.id.listVacation), R.id.tvOverTpye, "已同意");
    }

    @Test
    public void rejectionNeedsAReasonAndTheApplicantMayEditAndResend() {
        OverTimeActivity list = menu(PROMOTER, "Colgate", 13, OverTimeActivity.class);
        submitOvertime(list);
        ExpenseReportActivity report = signOutAndOpen(SUPERVISOR, 10, ExpenseReportActivity.class);
        RecyclerView pending = report.findViewById(R.id.recycler_view_unapproved);
        waitUntil("pending", () -> pending.getAdapter().getItemCount() == 1);
        touch(pending, 0);
        OverTimeDetailAndApproveActivity detail = next(OverTimeDetailAndApproveActivity.class);
        waitUntil("overtime detail", () -> "工作日加班".equals(text(detail, R.id.txt_overtime_type)));
        // A reject with an empty reason is refused and leaves the screen open.
        tap(detail.findViewById(R.id.btn_reject));
        waitForToast("请填写拒绝原因");
        assertFalse(detail.isFinishing());
        ((EditText) detail.findViewById(R.id.edit_reject_reason)).setText("时间不对");
        tap(detail.findViewById(R.id.btn_reject));
        waitUntil("rejected", detail::isFinishing);
        list = signOutAndOpen(PROMOTER, 13, OverTimeActivity.class);
        ListView rows = list.findViewById(R.id.listOverTime);
        // Row 0 now shows the rejected status; tapping it opens the add form filled in and
        // editable, unlike the pending case.
        reload(list, rows, R.id.tvOverTpye, "已拒绝");
        rows.performItemClick(rows, 0, 0);
        OverTimeAddActivity edit = next(OverTimeAddActivity.class);
        waitUntil("editable detail", () -> "盘点".equals(text(edit, R.id.editRemark)));
        ((EditText) edit.findViewById(R.id.editRemark)).setText("盘点到晚上");
        // Sending it again puts the request back to pending with the new reason shown on the row.
        tap(edit.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");
        reload(list, rows, R.id.tvOverTpye, "未审批");
        assertEquals("原因: 盘点到晚上", rowText(rows, 0, R.id.tvReason));
    }

    // ---------------------------------------------------------------- steps

    /** Fills and sends the leave form from the list's add button: first type (annual), today, 4 h, first store. */
    private VacationAddActivity submitLeave(VacationActivity list, boolean photo) throws Exception {
        tap(list.findViewById(R.id.toolbar_layout_add));
        VacationAddActivity add = next(VacationAddActivity.class);
        // The store comes from a separate picker screen whose result is handed back before the
        // other fields are filled.
        chooseStore(add, R.id.rl_store_select);
        chooseType(add.findViewById(R.id.llType), 0);
        // Type 0 makes the form show a remaining balance, pinned at 80.
        assertEquals("80", text(add, R.id.tvLeftTime));
        // Wheel 3 at 9 and then at 13 spans the 4 hours typed below.
        pickTime(add, R.id.llStartTime, 3, 9);
        pickTime(add, R.id.llEndTime, 3, 13);
        ((EditText) add.findViewById(R.id.editHours)).setText("4");
        ((EditText) add.findViewById(R.id.editRemark)).setText("看病");
        if (photo) {
            addCameraPhoto(add, add.findViewById(R.id.gridPhoto));
        }
        tap(add.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");
        return add;
    }

    /** Fills and sends an expense claim from the list's add button: today, one transport row of the amount. */
    private ExpenseAddActivity submitExpense(ExpenseListActivity list, String amount) {
        tap(list.findViewById(R.id.toolbar_layout_add));
        ExpenseAddActivity add = next(ExpenseAddActivity.class);
        // With no wheel pairs the pickers are just opened and confirmed at what they show.
        pickTime(add, R.id.ll_start);
        pickTime(add, R.id.ll_end);
        ListView items = add.findViewById(R.id.list);
        chooseType(item(add, items, 0, R.id.ll_type), 0);
        ((EditText) item(add, items, 0, R.id.editCount)).setText(amount);
        tap(add.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");
        return add;
    }

    /** Fills and sends the overtime form: first type, 18:00 to 20:30 today. */
    private OverTimeAddActivity submitOvertime(OverTimeActivity list) {
        tap(list.findViewById(R.id.toolbar_layout_add));
        OverTimeAddActivity add = next(OverTimeAddActivity.class);
        chooseType(add.findViewById(R.id.llType), 0);
        // Wheels 3 and 4 set 18:00 and 20:30; the form derives the hours from them.
        pickTime(add, R.id.llStartTime, 3, 18, 4, 0);
        pickTime(add, R.id.llEndTime, 3, 20, 4, 30);
        ((EditText) add.findViewById(R.id.editRemark)).setText("盘点");
        tap(add.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");
        return add;
    }

    /** Clears the saved session (as signing out does) and opens the menu as another user. */
    private <T extends Activity> T signOutAndOpen(String account, int menuId, Class<T> cls) {
        // Without the saved session the next openHub goes through the sign-in screen again.
        new UserConfig(app).clearAutoLogin();
        // Drops screens started by the previous user, so next() cannot pick up a stale intent of
        // the same class.
        shadowOf(app).clearNextStartedActivities();
        return menu(account, "Colgate", menuId, cls);
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a view and lets the main looper run (the views' debounced listeners take one tap per frame). */
    private <T extends Activity> T menu(String account, String brand, int menuId, Class<T> cls) {
        // Signs in, opens the hub and the menu, then builds the screen the menu started.
        openMenu(openHub(account, brand), menuId);
        return next(cls);
    }

    /** Taps the type row once the screen has its type list (the wheel dialog needs one), then turns to the entry. */
    private void chooseType(View row, int index) {
        // Tapping the row throws IndexOutOfBoundsException while the type list is not loaded; each
        // retry idles the looper and taps again.
        waitUntil("types", () -> {
            try {
                tap(row);
                return true;
            } catch (IndexOutOfBoundsException noTypesYet) {
                return false;
            }
        });
        wheel(index);
    }

    /** A view of the row at the position of a form's list, once the list has laid that row out. */
    private View item(Activity a, ListView list, int position, int id) {
        // The window is measured and laid out at 480×1600 on each try, since a ListView only
        // creates its child views during layout; getChildAt counts only children that fit, so a
        // row below 1600 px never appears.
        waitUntil("item " + position, () -> {
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position).findViewById(id);
    }

    /** Turns the open wheel dialog to the entry and confirms it. */
    private void wheel(int index) {
        // Relies on the wheel dialog being the last dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        turn(d.findViewById(R.id.wellType), index);
        tap(d.findViewById(R.id.tv_sure));
    }

    /** Opens the time picker behind the row, turns the given wheels (index, value pairs) and confirms. */
    private void pickTime(FragmentActivity a, int rowId, int... wheels) {
        tap(a.findViewById(rowId));
        // The time picker is a DialogFragment under tag "all"; its removal is the sign that it has
        // closed.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("all");
        assertNotNull("time picker", f);
        List<View> found = new ArrayList<>();
        // The picker's views are gathered in tree order, so a wheel index is a NumberPicker's
        // position in that order, and the confirm button is found by its label.
        collect(f.getView(), found);
        List<NumberPicker> pickers = new ArrayList<>();
        View sure = null;
        for (View v : found) {
            if (v instanceof NumberPicker) pickers.add((NumberPicker) v);
            else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) sure = v;
        }
        // Pairs are read as (wheel index, value), so an odd count would read past the end of the
        // array.
        for (int i = 0; i < wheels.length; i += 2) turn(pickers.get(wheels[i]), wheels[i + 1]);
        tap(sure);
        waitUntil("picker closed", () -> a.getSupportFragmentManager().findFragmentByTag("all") == null);
    }

    /** Turns a wheel to the value as a finger would: the wheel tells its listener. */
    private void turn(NumberPicker p, int value) {
        // setValue alone does not call the listener, so the listener taken from the shadow is
        // called by hand with the old and new values.
        int old = p.getValue();
        p.setValue(value);
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value);
    }

    /**
     * Depth first, parent before children; it does not descend into a NumberPicker, so the
     * picker's inner views are not collected as extra wheels or labels.
     */
    private void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the store row, picks the first store on the store picker and hands its answer back. */
    private void chooseStore(Activity a, int rowId) {
        tap(a.findViewById(rowId));
        StoreListSelectActivity stores = next(StoreListSelectActivity.class);
        RecyclerView rv = stores.findViewById(R.id.recycler_store_select);
        waitUntil("stores", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The first store row is clicked; the picker then finishes with its result, which returnTo
        // hands to the form.
        clickItem(rv, 0);
        returnTo(a, stores);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private void returnTo(Activity caller, Activity done) {
        // The screen must have finished, or it has no result to hand back.
        assertTrue(done.isFinishing());
        // The request is identified by an intent for the finished screen's class; its result code
        // and data then go to the caller.
        shadowOf(caller).receiveResult(new Intent(caller, done.getClass()), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Lets the caller's onActivityResult work run before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo grid's add cell, chooses the camera, and answers as the camera app: a picture at its output. */
    private void addCameraPhoto(Activity a, GridView grid) throws Exception {
        int before = grid.getAdapter().getCount();
        // The last grid cell is the add cell, clicked at position count − 1.
        grid.performItemClick(grid.getAdapter().getView(before - 1, null, grid), before - 1, before - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Chooses the camera option in the dialog that the add cell opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent camera;
        // Other started activities are skipped until the image capture intent.
        do {
            camera = shadowOf(app).getNextStartedActivity();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the provider's "external" root is external storage (res/xml/file_paths.xml)
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        try (OutputStream os = new FileOutputStream(file)) {
            // A small 40×30 JPEG is written where the form expects the camera to put it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // No result data, as a camera writing to EXTRA_OUTPUT gives; the form reads the file it
        // named.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The grid grows by exactly one cell once the form has taken the photo.
        waitUntil("photo added", () -> grid.getAdapter().getCount() == before + 1);
    }

    /** Brings a list screen back to the front (its onResume reloads) until row 0 shows the text. */
    private void reload(Activity list, ListView rows, int id, String expected) {
        // Calls onResume directly, which is where the list fetches its rows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitUntil(expected, () -> rows.getAdapter().getCount() > 0 && expected.equals(rowText(rows, 0, id)));
    }

    /**
     * A RecyclerView row exists only once it has been laid out, so laidOutRow comes first.
     */
    private String rowText(RecyclerView rows, int position, int id) {
        laidOutRow(rows, position);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private String rowText(ListView rows, int position, int id) {
        // A ListView row is built fresh from the adapter, with no layout needed.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap on a RecyclerView row as a touch (the approval lists listen for touches, not clicks). */
    private void touch(RecyclerView rv, int position) {
        laidOutRow(rv, position);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the row, in the RecyclerView's coordinates, because the row's left and top
        // are relative to it.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event followed by an up 50 ms later at the same point, then the looper runs the
        // touch listener's work.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
