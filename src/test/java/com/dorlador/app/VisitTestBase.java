package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.robolectric.shadows.ShadowAlertDialog;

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
        send(cb -> ZillaApi.create(StoreService.class).commitOtherTaskData(TODAY, detail, type, "00:00", "23:59", "备注", cb));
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

    /** Presses the positive button of the latest alert dialog. */
    protected void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
