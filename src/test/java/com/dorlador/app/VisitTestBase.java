package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import zilla.libcore.api.ZillaApi;

/** Helpers of the visit tests: plans added through the app's own service, the plan list, dialogs. */
public abstract class VisitTestBase extends ServerTestBase {

    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    protected WorkBenchBrandDetailsActivity hub;

    private static java.nio.file.Path sdcard;

    /** One external storage for all tests: the FileProvider keeps the roots it first saw. */
    @org.junit.Before
    public void sdcard() throws java.io.IOException {
        if (sdcard == null) sdcard = java.nio.file.Files.createTempDirectory("sdcard");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sdcard);
    }

    /** Runs what the last taps left queued (butterknife re-enables its clicks for all screens by a posted task). */
    @org.junit.After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Adds today's store-visit plan as StoreAddTaskActivity sends it. */
    protected void addStorePlan(String storeId) {
        addStorePlan(storeId, TODAY);
    }

    protected void addStorePlan(String storeId, String day) {
        send(cb -> ZillaApi.create(StoreService.class).commitTaskData(day,
                "[{\"StoreId\":\"" + storeId + "\",\"StartHHSS\":\"\",\"EndHHSS\":\"\"}]", "940", cb));
    }

    /** Adds today's temporary task as OutPlanTaskAddActivity sends it. */
    protected void addOtherPlan(String type, String detail) {
        send(cb -> ZillaApi.create(StoreService.class).commitOtherTaskData(TODAY, detail, type, "10:00", "11:00", "备注", cb));
    }

    private void send(java.util.function.Consumer<Callback<CommonModel>> call) {
        Object[] done = new Object[1];
        call.accept(new Callback<CommonModel>() {
            @Override
            public void success(CommonModel m, Response r) {
                done[0] = m.getStatus() == 200 ? m : new AssertionError(m.getMsg());
            }

            @Override
            public void failure(RetrofitError e) {
                done[0] = e;
            }
        });
        waitUntil("plan added", () -> done[0] != null);
        if (!(done[0] instanceof CommonModel)) throw new AssertionError(String.valueOf(done[0]));
    }

    /** Opens the hub, adds the plans, and opens menu 2 with its list of the given size. */
    protected StoreVisitActivity openVisits(String account, String brand, Runnable plans, int rows) {
        hub = openHub(account, brand);
        plans.run();
        return reopenVisits(rows);
    }

    /** Taps hub menu 2 again: a fresh read of today's plans. */
    protected StoreVisitActivity reopenVisits(int rows) {
        openMenu(hub, 2);
        StoreVisitActivity a = next(StoreVisitActivity.class);
        waitUntil(rows + " plan rows", () -> list(a).getAdapter().getItemCount() == rows);
        return a;
    }

    protected RecyclerView list(StoreVisitActivity a) {
        return a.findViewById(R.id.recycler_view_visit);
    }

    /** The row view at the position, laid out. */
    protected View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String rowText(RecyclerView rv, int position, int id) {
        return ((android.widget.TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    protected void tapInRow(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
    }

    /** Puts the Baidu location stand-in at store S003 (家乐福望京店). */
    protected void standAtS003() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("location.latitude", "39.996794").putString("location.longitude", "116.470293")
                .putString("location.address", "北京市朝阳区望京街9号").commit();
    }

    /** Runs the first row (today's S003 visit) through check-in, with a photo when asked. */
    protected MonthreportActivity checkIn(StoreVisitActivity a, boolean photo) {
        standAtS003();
        tapInRow(list(a), 0, R.id.txt_plan_task_status);
        SignAndVisitActivity sign = next(SignAndVisitActivity.class);
        waitUntil("in the store's area", () -> text(sign, R.id.tvAddress1).equals("家乐福望京店"));
        if (photo) {
            tap(sign, R.id.ivPhoto);
            answerCamera(sign);
            waitUntil("photo compressed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        tap(sign, R.id.btnSign);
        return next(MonthreportActivity.class);
    }

    /** Answers the camera the screen started by writing a real JPEG where it asked. */
    protected void answerCamera(android.app.Activity a) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        android.net.Uri out = r.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                out.getPath().substring("/external/".length()));
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(r.intent, android.app.Activity.RESULT_OK, null);
    }

    /** Waits for the app to start the screen and returns the Intent, without building the screen. */
    protected android.content.Intent started(Class<?> screen) {
        android.content.Intent[] i = new android.content.Intent[1];
        waitUntil("start of " + screen.getSimpleName(), () -> (i[0] = shadowOf(app).getNextStartedActivity()) != null
                && i[0].getComponent().getClassName().equals(screen.getName()));
        return i[0];
    }

    /** Taps a view and runs what the tap queued (butterknife takes no second tap before that). */
    protected void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks an item of the latest (androidx) list dialog. */
    protected void pickItem(int position) {
        android.widget.ListView lv = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        lv.performItemClick(null, position, position);
    }

    /** Waits for a question dialog (platform or androidx, not a progress one) and returns its message. */
    protected String question() {
        waitUntil("a question", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog)
                    && d.findViewById(android.R.id.message) != null;
        });
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the positive button of the question dialog. */
    protected void confirm() {
        question();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
