/*
 * Robolectric tests drive the attendance screens reached from the brand hub against seeded server
 * data, one flow per test. The helpers chain into each other: today() opens the day screen,
 * detail() taps one of its buttons, and inArea() waits for the store name. takePhoto() and
 * answerCamera() complete the camera request by writing a JPEG where the screen asked and
 * returning RESULT_OK. startedForResult() and returnResult() carry a finished screen's result back
 * to its caller, while shown(), answer(), turn(), find() and withText() reach dialogs, wheels and
 * labels through their text. standAt() writes the position preferences, so it must run before the
 * screen that reads them opens.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;


import com.dorlador.app.module.sales.AttendanceDayExerciseActivity;
import com.dorlador.app.module.sales.AttendanceDetailActivity;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.AttendanceRecordsActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.LiGangDetailActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.VerifyUserPhotoActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Today's attendance, clocking in and out with position and photos, the daily exercise, the records, leaving the post, the shift plan. */
public class AttendanceTest extends ServerTestBase {

    /**
     * Static state that outlives a test in the sandbox: ButterKnife's click debouncer (a click whose re-enable never
     * ran blocks all later clicks) and FileProvider's roots (each test has its own storage directories). Spinners
     * select as on a device (Robolectric's default reports a selection at once, even in an empty list).
     */
    static final String IN_STORE_S003 = "116.470293,39.996794"; // the seed's "longitude,latitude" of S003

    /** Puts the location stand-in at a place given as "longitude,latitude". */
    void standAt(String lonLat) {
        // Index 0 is the longitude and index 1 the latitude. The address key is written too, and
        // commit() writes synchronously, so the values are in place before the next screen reads
        // them.
        String[] p = lonLat.split(",");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("location.longitude", p[0])
                .putString("location.latitude", p[1]).putString("location.address", "定位地址").commit();
    }

    /**
     * Opens the hub's menu entry that leads to AttendanceNewActivity.
     */
    AttendanceNewActivity today(WorkBenchBrandDetailsActivity hub) {
        openMenu(hub, 1);
        AttendanceNewActivity a = next(AttendanceNewActivity.class);
        // The clock-out time label is filled from the day's data, so non-empty text is taken as
        // the sign that loading has finished.
        waitUntil("today", () -> !text(a, R.id.tvXiaTime).isEmpty());
        return a;
    }

    /** Opens the clock-in (or clock-out) screen from today's button and waits for the first position. */
    AttendanceDetailActivity detail(AttendanceNewActivity today, int button) {
        tap(today, button);
        AttendanceDetailActivity d = next(AttendanceDetailActivity.class);
        waitUntil("position", () -> !text(d, R.id.tvAddress2).isEmpty());
        return d;
    }

    /** Waits until the server has placed the position inside the store's area (the screen then names the store). */
    AttendanceDetailActivity inArea(AttendanceDetailActivity d) {
        // Compares exactly against the store name, so a partial or still-loading label keeps the
        // wait going.
        waitUntil("in area", () -> "家乐福望京店".equals(text(d, R.id.tvAddress1)));
        return d;
    }

    /**
     * The tap has to come first: it makes the screen start the camera for a result, which
     * answerCamera then finds and completes.
     */
    void takePhoto(AttendanceDetailActivity a, int slot) throws Exception {
        tap(a, slot);
        answerCamera(a);
    }

    /** Answers the camera the screen started with a real image written where it asked. */
    void answerCamera(AttendanceDetailActivity a) throws Exception {
        Intent cam = startedForResult(a, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // content://<provider>/external/<path>
        // Turns the content URI back into a file path under external storage by dropping the
        // "/external/" prefix. For example, a URI path of /external/a/b.jpg becomes the file
        // a/b.jpg inside the external storage directory.
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        try (OutputStream os = new FileOutputStream(file)) {
            // A small 64×48 bitmap saved as a JPEG at quality 90 gives the screen a real image to
            // decode and compress.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The result data are null because the picture already sits at the EXTRA_OUTPUT location.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        // The screen shows a compression message while it shrinks the photo. Waiting until it
        // closes ensures the next step sees the finished photo.
        waitUntil("compressed", () -> shown("图片压缩中，请稍后") == null);
    }

    /**
     * Returns the first AlertDialog that is still showing with exactly this message, or null. The
     * null result lets callers wait for a dialog to appear as well as to disappear.
     */
    static AlertDialog shown(String message) {
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            if (x instanceof AlertDialog && x.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) x).getMessage()))) {
                return (AlertDialog) x;
            }
        }
        return null;
    }

    /** The next intent started for a result whose action or target class is the given name. */
    Intent startedForResult(Activity a, String name) {
        // A one-element array lets the lambda hand the matched intent back out.
        Intent[] found = new Intent[1];
        waitUntil("start of " + name, () -> {
            ShadowActivity.IntentForResult r;
            // Drains the queue of recorded starts. Entries that don't match are consumed and do
            // not come back on a later call.
            while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) {
                // A requestCode of 0 or more keeps only real for-result starts, since a plain
                // startActivity goes through startActivityForResult with -1. A start matches by
                // its action, as the camera does, or by its target class name, as another screen
                // of the app does.
                if (r.requestCode >= 0 && (name.equals(r.intent.getAction())
                        || r.intent.getComponent() != null && name.equals(r.intent.getComponent().getClassName()))) {
                    found[0] = r.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    void returnResult(Activity caller, Activity callee) {
        // The callee must already have set its result, for example through the button the test
        // tapped, because its current result code and intent are what reach the caller's
        // onActivityResult.
        Intent req = startedForResult(caller, callee.getClass().getName());
        shadowOf(caller).receiveResult(req, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Waits for a shown AlertDialog with the message and taps its button. */
    void answer(String message, int button) {
        waitUntil("dialog " + message, () -> shown(message) != null);
        // Looks the dialog up again after the wait, because the wait only reports whether a match
        // exists.
        tap(shown(message).getButton(button));
    }

    /** Turns a wheel as a finger would (the listener hears the change). */
    static void turn(NumberPicker p, int value) {
        int old = p.getValue();
        // setValue does not notify the change listener, so the listener is called by hand with the
        // old and new values, as a user scroll would do.
        p.setValue(value);
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value);
    }

    /**
     * Depth-first and in child order, with the root before its children. Callers such as the month
     * picker rely on this order: wheels.get(0) is the year and get(1) the month.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    static View withText(View root, String text) {
        // Subclasses such as RadioButton and Button are TextViews too, so this finds buttons and
        // radio options by their label. The first match in tree order wins.
        for (TextView t : find(root, TextView.class)) if (text.contentEquals(t.getText())) return t;
        // Failing with an AssertionError reports a missing label as a test failure that names the
        // text.
        throw new AssertionError("no view with text " + text);
    }

    static String day(int monthsFromNow, int day) {
        Calendar c = Calendar.getInstance();
        // Moving to the 1st before adding months keeps the month step independent of today's day.
        // Only then is the requested day set, so day(-1, 5) gives the 5th of last month whatever
        // today's date is.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsFromNow);
        c.set(Calendar.DAY_OF_MONTH, day);
        // The yyyy-MM-dd layout is what callers slice: characters 0–4 hold the year and 5–7 the
        // month.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ---------------------------------------------------------------- 22 today's attendance

    @Test
    public void todayShowsTheShiftAndOpensClockIn() {
        // This account and brand see the shift seeded for store S003.
        AttendanceNewActivity a = today(openHub("13800000002", "Henkel"));
        assertEquals("家乐福望京店", text(a, R.id.tvStoreAddress));
        assertEquals("早班  08:00~16:00", text(a, R.id.tvTimeArea));
        assertEquals("下班时间16:00", text(a, R.id.tvXiaTime));
        // This brand has no daily exercise, so the icon stays hidden and laySign leads straight to
        // clock-in.
        waitUntil("no exercise", () -> a.findViewById(R.id.img_day_exercise).getVisibility() == View.GONE);
        tap(a, R.id.laySign);
        assertEquals("上班签到", next(AttendanceDetailActivity.class).getIntent().getStringExtra("title"));
    }

    // ---------------------------------------------------------------- 23 clock in and out

    @Test
    public void clockInWithVerifiedPhotoShowsInTodayAndInTheRecords() throws Exception {
        // The position has to be set before the hub opens, because the clock-in screen reads it
        // when it starts.
        standAt(IN_STORE_S003);
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Henkel");
        AttendanceDetailActivity d = inArea(detail(today(hub), R.id.laySign));
        // The visible verification hint means the photo goes through VerifyUserPhotoActivity
        // before it counts.
        assertEquals(View.VISIBLE, d.findViewById(R.id.txt_need_verify_tips).getVisibility());
        takePhoto(d, R.id.ivPhoto);
        VerifyUserPhotoActivity v = next(VerifyUserPhotoActivity.class);
        // Retaking first, then committing, exercises both results the verification screen can
        // return.
        tap(v, R.id.txt_verify_user_retake_photo);
        returnResult(d, v);
        // Delivering the retake result makes the clock-in screen open the camera once more. This
        // answer completes that second request.
        answerCamera(d); // a retake opens the camera again
        VerifyUserPhotoActivity v2 = next(VerifyUserPhotoActivity.class);
        tap(v2, R.id.txt_verify_user_commit_photo);
        returnResult(d, v2);
        ((EditText) d.findViewById(R.id.editComment)).setText("早到");
        tap(d, R.id.btnSign);
        // The screen finishes once the sign-in succeeds.
        waitUntil("signed", d::isFinishing);

        AttendanceNewActivity a = today(hub);
        // The actual text is passed as the assertion message, so a mismatch shows what was
        // displayed.
        assertTrue(text(a, R.id.tvShangTime), text(a, R.id.tvShangTime).matches("打卡时间 \\d\\d:\\d\\d \\(上班时间08:00\\)"));
        assertEquals("北京市朝阳区望京街9号", text(a, R.id.tvShangAddress));
        assertEquals("备注:早到", text(a, R.id.tvShangMemo));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivShang).getVisibility());
        // With the clock-in done, the same button now reads as clock-out.
        assertEquals("下班签到", text(a, R.id.tvSign));

        // Opens the menu entry that leads to AttendanceRecordsActivity.
        openMenu(hub, 49);
        AttendanceRecordsActivity r = next(AttendanceRecordsActivity.class);
        waitUntil("records", () -> "1天".equals(text(r, R.id.txt_attendance_date_count)));
        RecyclerView rows = r.findViewById(R.id.recycle_view);
        clickItem(rows, 0);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.txt_item_attendance_date));
        // Characters 5–10 of the day screen's time are the HH:mm part. For example, "打卡时间 09:12
        // (上班时间08:00)" yields "09:12", which must equal the record row's clock-in time.
        assertEquals(text(a, R.id.tvShangTime).substring(5, 10), text(row, R.id.txt_item_attendance_time_on));
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or one of its subclasses.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * No standAt here, so the position stays outside the store's area. This brand also asks for
     * two photos.
     */
    @Test
    public void colgateNeedsTwoPhotosAndOutsideTheAreaAsksFirst() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        AttendanceDetailActivity d = detail(today(hub), R.id.laySign);
        // This brand warns about the two photos as soon as the clock-in screen opens.
        answer("请分别上传一张自拍照和一张门店环境照再签到！", DialogInterface.BUTTON_POSITIVE);
        takePhoto(d, R.id.ivPhoto);
        // The second photo slot appears only after the first photo has been taken.
        waitUntil("second slot", () -> d.findViewById(R.id.ivPhoto2).getVisibility() == View.VISIBLE);
        tap(d, R.id.btnSign);
        // With one photo, signing is refused with the same message shown as a toast.
        assertEquals("请分别上传一张自拍照和一张门店环境照再签到！", latestToast());
        takePhoto(d, R.id.ivPhoto2);
        tap(d, R.id.btnSign);
        // Declining the out-of-area question keeps the screen open and records nothing. The next
        // tap must ask again.
        answer("超出考勤有效范围，是否继续打卡?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!d.isFinishing());
        tap(d, R.id.btnSign);
        answer("超出考勤有效范围，是否继续打卡?", DialogInterface.BUTTON_POSITIVE);
        waitUntil("signed", d::isFinishing);
        AttendanceNewActivity a = today(hub);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivShang2).getVisibility());
        // The clock-in is recorded with the address of the current position, not the store's
        // address.
        assertEquals("中国上海市黄浦区人民大道", text(a, R.id.tvShangAddress));
    }

    @Test
    public void clockOutNeedsAClockInAndThenLocksTheDay() {
        // Inside the area, so neither the clock-out nor the clock-in below asks about the
        // distance.
        standAt(IN_STORE_S003);
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "DaWang");
        AttendanceDetailActivity off = inArea(detail(today(hub), R.id.ivXiaUpdate));
        // The clock-out button was used first, so the server refuses it until there is a clock-in.
        tap(off, R.id.btnSign);
        waitForToast("请先进行上班签到");
        AttendanceDetailActivity on = inArea(detail(today(hub), R.id.laySign));
        tap(on, R.id.btnSign);
        waitUntil("clocked in", on::isFinishing);
        // After clocking in, the same laySign button opens the screen titled for clock-out.
        AttendanceDetailActivity out = inArea(detail(today(hub), R.id.laySign));
        assertEquals("下班签到", out.getIntent().getStringExtra("title"));
        tap(out, R.id.btnSign);
        waitUntil("clocked out", out::isFinishing);
        AttendanceNewActivity a = today(hub);
        // With both clock-in and clock-out done, the sign button is hidden for the rest of the
        // day.
        assertEquals(View.GONE, a.findViewById(R.id.laySign).getVisibility());
        assertTrue(text(a, R.id.tvXiaTime).endsWith("(下班时间16:00)"));
        tap(a, R.id.ivShangUpdate);
        // Once the day is closed, trying to update the clock-in is refused with a toast.
        assertEquals("当前已经超过更新考勤时间", latestToast());
    }

    // ---------------------------------------------------------------- 24 daily exercise

    @Test
    public void dailyExerciseMustBeFullyAnsweredBeforeClockIn() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Mills");
        AttendanceNewActivity a = today(hub);
        // This brand has a daily exercise, so its icon shows on the day screen.
        waitUntil("exercise icon", () -> a.findViewById(R.id.img_day_exercise).getVisibility() == View.VISIBLE);
        tap(a, R.id.laySign); // no clock-in before the exercise
        AttendanceDayExerciseActivity e = next(AttendanceDayExerciseActivity.class);
        RecyclerView topics = e.findViewById(R.id.recycler_view_exercise);
        // The seeded exercise has two topics. Both must be answered before the answers can be
        // submitted.
        waitUntil("topics", () -> topics.getAdapter().getItemCount() == 2);
        // clickItem is called before reading the row so that the row's view holder is available.
        clickItem(topics, 0);
        ((RadioButton) withText(topics.findViewHolderForAdapterPosition(0).itemView, "12效合一全面护理")).setChecked(true);
        tap(e, R.id.toolbar_tv_commit);
        // With only the first topic answered, submitting is refused.
        assertEquals("请答完所有题目后再提交", latestToast());
        clickItem(topics, 1);
        ((RadioButton) withText(topics.findViewHolderForAdapterPosition(1).itemView, "请店长处理")).setChecked(true);
        tap(e, R.id.toolbar_tv_commit);
        answer(app.getString(R.string.confirm_tip), DialogInterface.BUTTON_POSITIVE);
        // After the submission is confirmed, the commit button becomes INVISIBLE and each topic
        // shows its correct answer.
        waitUntil("answers shown", () -> e.findViewById(R.id.toolbar_tv_commit).getVisibility() == View.INVISIBLE);
        clickItem(topics, 1);
        assertEquals("正确答案: B", text(topics.findViewHolderForAdapterPosition(1).itemView, R.id.txt_exercise_answer));
        // With the exercise done, the same tap on laySign now reaches the clock-in screen.
        tap(today(hub), R.id.laySign);
        next(AttendanceDetailActivity.class);
    }

    // ---------------------------------------------------------------- 25 monthly records

    @Test
    public void recordsFilterByMonthAndStore() {
        // This account has no attendance this month and three days last month for this brand.
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        openMenu(hub, 49);
        AttendanceRecordsActivity r = next(AttendanceRecordsActivity.class);
        assertEquals("不限门店", text(r, R.id.txt_attendance_store));
        waitUntil("this month", () -> "0天".equals(text(r, R.id.txt_attendance_date_count)));
        tap(r, R.id.txt_attendance_date);
        // Running the main looper lets the date picker fragment tagged "all" attach and create its
        // view before it is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View picker = ((androidx.fragment.app.DialogFragment) r.getSupportFragmentManager().findFragmentByTag("all")).getView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class);
        String last = day(-1, 1);
        turn(wheels.get(0), Integer.parseInt(last.substring(0, 4)));
        // The month wheel counts from 0. For last = "yyyy-03-01", "03" gives 3, so the wheel is
        // turned to 2.
        turn(wheels.get(1), Integer.parseInt(last.substring(5, 7)) - 1);
        withText(picker, "确定").performClick();
        waitUntil("last month", () -> "3天".equals(text(r, R.id.txt_attendance_date_count)));
        // The label shows the picked month as yyyy/MM.
        assertEquals(last.substring(0, 7).replace('-', '/'), text(r, R.id.txt_attendance_date));
        tap(r, R.id.txt_attendance_store);
        Dialog stores = ShadowDialog.getLatestDialog();
        // Index 2 of the store wheel selects a single store. Only one of last month's three days
        // is at that store.
        turn((NumberPicker) stores.findViewById(R.id.wellType), 2);
        tap(stores.findViewById(R.id.tv_sure));
        waitUntil("one store", () -> "1天".equals(text(r, R.id.txt_attendance_date_count)));
        assertEquals("物美超市五道口店", text(r, R.id.txt_attendance_store));
        RecyclerView rows = r.findViewById(R.id.recycle_view);
        clickItem(rows, 0);
        // The remaining record is dated the 5th of last month.
        assertEquals(day(-1, 5), text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txt_item_attendance_date));
    }

    // ---------------------------------------------------------------- 26 leave and return to the post

    LiGangActivity leavePosts(WorkBenchBrandDetailsActivity hub, int rows) {
        // Opens the menu entry that leads to LiGangActivity.
        openMenu(hub, 15);
        LiGangActivity l = next(LiGangActivity.class);
        ListView list = l.findViewById(R.id.listLiGang);
        // Waits for the row count and for the matching view to become visible: the list when rows
        // are expected, or the tvNothing label when rows is 0.
        waitUntil(rows + " rows", () -> list.getAdapter().getCount() == rows
                && (rows > 0 ? list : l.findViewById(R.id.tvNothing)).getVisibility() == View.VISIBLE);
        return l;
    }

    @Test
    public void leaveThePostWithAReasonThenReturn() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Henkel");
        tap(leavePosts(hub, 0), R.id.laySign);
        LiGangDetailActivity d = next(LiGangDetailActivity.class);
        RadioGroup reasons = d.findViewById(R.id.rgReason);
        // The reasons arrive from the server as four radio buttons.
        waitUntil("reasons", () -> reasons.getChildCount() == 4);
        tap(d, R.id.toolbar_tv_commit);
        // Submitting with no reason chosen is refused.
        assertEquals("请选择原因", latestToast());
        ((RadioButton) withText(reasons, "其他")).setChecked(true);
        // Choosing "其他" reveals the free-text field, which must then be filled before submitting.
        assertEquals(View.VISIBLE, d.findViewById(R.id.llOther).getVisibility());
        tap(d, R.id.toolbar_tv_commit);
        assertEquals("请填写其他原因", latestToast());
        ((EditText) d.findViewById(R.id.editReason)).setText("去仓库取赠品");
        tap(d, R.id.toolbar_tv_commit);
        waitUntil("left", d::isFinishing);

        // One row now exists, and the sign button has switched to the return action.
        LiGangActivity l = leavePosts(hub, 1);
        assertEquals("返岗登记", text(l, R.id.tvSign));
        assertEquals(View.VISIBLE, l.findViewById(R.id.layRemind).getVisibility());
        ListView list = l.findViewById(R.id.listLiGang);
        // getView builds the row directly from the adapter, so the row can be read without laying
        // out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("离岗原因：其他", text(row, R.id.tvReason));
        assertEquals("备注：去仓库取赠品", text(row, R.id.tvRemark));
        tap(l, R.id.laySign);
        // Returning asks for confirmation first. After it, the list reloads with a second row that
        // carries the return time.
        answer("您确定要返岗么？", DialogInterface.BUTTON_POSITIVE);
        waitUntil("returned", () -> list.getAdapter().getCount() == 2);
        assertEquals("离岗登记", text(l, R.id.tvSign));
        assertTrue(text(list.getAdapter().getView(1, null, list), R.id.tvFan).startsWith("返岗时间："));
    }

    // ---------------------------------------------------------------- 27 next month's shifts

    ScheduleActivity schedule(WorkBenchBrandDetailsActivity hub, int monthsFromNow) {
        // Opens the menu entry that leads to ScheduleActivity. Each click on the calendar's ">"
        // moves it one month forward.
        openMenu(hub, 9);
        ScheduleActivity s = next(ScheduleActivity.class);
        for (int i = 0; i < monthsFromNow; i++) {
            withText(s.findViewById(R.id.calendarView), ">").performClick();
        }
        // Two-digit month of the target month, e.g. "04". The toolbar title must read that month
        // followed by "月排班".
        String mm = day(monthsFromNow, 1).substring(5, 7);
        // The title, the absence of the loading dialog and the filled A-shift start time together
        // show that the month's plan has finished loading.
        waitUntil("month " + mm, () -> text(s, R.id.toolbar_tv_title).equals(mm + "月排班") && shown(app.getString(zilla.libcore.R.string.dialog_loading)) == null
                && "08:00".equals(text(s, R.id.start_A)));
        return s;
    }

    /** Picks days of the month for a shift row in the row's calendar dialog and confirms. */
    void pickDays(ScheduleActivity s, int row, int... days) {
        // The tap opens the row's calendar dialog, which is taken to be the latest dialog shown.
        tap(s, row);
        Dialog d = ShadowDialog.getLatestDialog();
        for (int day : days) {
            // Each day is clicked through the first TextView whose text is exactly its number.
            withText(d.findViewById(R.id.calendarView), String.valueOf(day)).performClick();
        }
        tap(d.findViewById(R.id.true_btn));
    }

    /** The days of the calendar page marked with a shift (a mark can show twice when two loads overlap). */
    static int marks(ScheduleActivity s, String mark) {
        int n = 0;
        // Counts every TextView on the calendar whose text contains the shift name.
        for (TextView t : find(s.findViewById(R.id.calendarView), TextView.class)) if (t.getText().toString().contains(mark)) n++;
        return n;
    }

    @Test
    public void nextMonthsPlanIsSubmittedAndReadBack() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Henkel");
        ScheduleActivity s = schedule(hub, 1);
        // Days 1–3 are given the first shift and day 4 the second. The read-back below expects 3
        // marks for 早班 and 1 for 中班.
        pickDays(s, R.id.choose_A, 1, 2, 3);
        pickDays(s, R.id.choose_B, 4);
        tap(s, R.id.toolbar_tv_commit);
        answer(app.getString(R.string.confirm_tip), DialogInterface.BUTTON_POSITIVE);
        waitForToast("排班提交成功");
        // Opening the schedule again reloads the plan from the server, so the marks prove it was
        // stored.
        ScheduleActivity again = schedule(hub, 1);
        // Exact counts of 3 and 1 also confirm that no other day was marked.
        waitUntil("read back", () -> marks(again, "早班") == 3 && marks(again, "中班") == 1);
    }

    @Test
    public void pastDaysAreLockedAndMillsAllowsNoGaps() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Mills");
        // This month already holds past days, and tapping a shift time is refused because they
        // cannot be changed.
        ScheduleActivity now = schedule(hub, 0); // the seed plans yesterday and today
        tap(now, R.id.start_A);
        assertEquals("无法修改历史时间！", latestToast());
        ScheduleActivity s = schedule(hub, 1);
        pickDays(s, R.id.choose_A, 1, 2);
        tap(s, R.id.toolbar_tv_commit);
        answer(app.getString(R.string.confirm_tip), DialogInterface.BUTTON_POSITIVE);
        // This brand rejects a plan that leaves days empty up to the month's end. Only days 1 and
        // 2 are filled here, so the submission is refused.
        assertEquals("排班时间到月底不能有空", latestToast());
    }
}
