package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.service.StoreService;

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

    /** Adds today's store-visit plan as StoreAddTaskActivity sends it. */
    protected void addStorePlan(String storeId) {
        send(cb -> ZillaApi.create(StoreService.class).commitTaskData(TODAY,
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
        openHubThen(account, brand, plans);
        StoreVisitActivity a = next(StoreVisitActivity.class);
        waitUntil(rows + " plan rows", () -> list(a).getAdapter().getItemCount() == rows);
        return a;
    }

    private void openHubThen(String account, String brand, Runnable plans) {
        com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity hub = openHub(account, brand);
        plans.run();
        openMenu(hub, 2);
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

    /** Presses the positive button of the latest alert dialog. */
    protected void confirm() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
