package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.data.SignAndVisitActivity;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import zilla.libcore.api.ZillaApi;

/** Helpers of the visit tests: plans added through the app's own service, the plan list, camera, dialogs. */
public abstract class VisitTestBase extends ServerTestBase {

    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    protected WorkBenchBrandDetailsActivity hub;

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a store-visit plan as StoreAddTaskActivity sends it. */
    protected void addStorePlan(String storeId, String day) {
        send(cb -> ZillaApi.create(StoreService.class).commitTaskData(day, "[{\"StoreId\":\"" + storeId + "\"}]", "940", cb));
    }

    /** Adds today's temporary task (10:00-11:00) as OutPlanTaskAddActivity sends it. */
    protected void addOtherPlan(String type, String detail) {
        send(cb -> ZillaApi.create(StoreService.class).commitOtherTaskData(TODAY, detail, type, "10:00", "11:00", "备注", cb));
    }

    private void send(java.util.function.Consumer<Callback<CommonModel>> call) {
        String[] failed = new String[1];
        call.accept(new Callback<CommonModel>() {
            public void success(CommonModel m, Response r) {
                failed[0] = m.getStatus() == 200 ? "" : m.getMsg();
            }

            public void failure(RetrofitError e) {
                failed[0] = e.toString();
            }
        });
        waitUntil("plan added", () -> failed[0] != null);
        if (!failed[0].isEmpty()) throw new AssertionError(failed[0]);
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

    protected View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    protected void tapInRow(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
    }

    /** Runs the first row (today's S003 visit) through check-in, standing at the store, with a photo when asked. */
    protected MonthreportActivity checkIn(StoreVisitActivity a, boolean photo) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("location.latitude", "39.996794")
                .putString("location.longitude", "116.470293").putString("location.address", "北京市朝阳区望京街9号").commit();
        tapInRow(list(a), 0, R.id.txt_plan_task_status);
        SignAndVisitActivity sign = next(SignAndVisitActivity.class);
        waitUntil("in the store's area", () -> text(sign, R.id.tvAddress1).equals("家乐福望京店"));
        if (photo) {
            tap(sign, R.id.ivPhoto);
            answerCamera(sign);
        }
        tap(sign, R.id.btnSign);
        return next(MonthreportActivity.class);
    }

    /** Answers the camera the screen started with a real JPEG where it asked, and waits for the compression. */
    protected void answerCamera(Activity a) {
        idle();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length())));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        waitUntil("photo compressed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the app to start the screen and returns the Intent, without building the screen. */
    protected Intent started(Class<?> screen) {
        Intent[] i = new Intent[1];
        waitUntil("start of " + screen.getSimpleName(), () -> (i[0] = shadowOf(app).getNextStartedActivity()) != null
                && i[0].getComponent().getClassName().equals(screen.getName()));
        return i[0];
    }

    /** Taps a view and runs what the tap queued (butterknife takes no second tap before). */
    protected void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Waits for a question dialog (platform or androidx, not a progress one) and returns its message. */
    protected String question() {
        waitUntil("a question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog) && d.findViewById(android.R.id.message) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the positive button of the question dialog. */
    protected void confirm() {
        question();
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)).performClick();
        idle();
    }
}
