package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Helpers for the in-store report screens: one hub per test, list rows, typing, dialogs, network type. */
abstract class InStoreTestBase extends ServerTestBase {

    WorkBenchBrandDetailsActivity hub;

    /** Taps the menu on the promoter's hub of the brand (opened the first time) and returns the screen it starts. */
    <T extends Activity> T menu(String brand, int menuId, Class<T> cls) {
        if (hub == null) {
            hub = openHub("13800000001", brand);
        }
        openMenu(hub, menuId);
        return next(cls);
    }

    /** Waits until the list (ListView or RecyclerView) has at least n rows. */
    void rows(View list, int n) {
        waitUntil(n + " rows", () -> list instanceof ListView ? ((ListView) list).getAdapter().getCount() >= n
                : ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() >= n);
    }

    /** A view of a laid-out row of a RecyclerView. */
    <V extends View> V row(RecyclerView rv, int pos, int id) {
        return laidOutRow(rv, pos).findViewById(id);
    }

    String field(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Touches the row's field (as a finger would, which lets the adapters recalculate) and types the text. */
    void type(ListView list, int row, int id, String s) {
        EditText e = list.getAdapter().getView(row, null, list).findViewById(id);
        e.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        e.setText(s);
        waitUntil("recalculated", () -> true);
    }

    void commitAndConfirm(Activity a) {
        a.findViewById(R.id.toolbar_tv_commit).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Answers the question the screen shows (not a progress dialog) and lets its answer run. */
    AlertDialog answer(int button) {
        AlertDialog[] shown = new AlertDialog[1];
        waitUntil("a question", () -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && shown[0].isShowing() && !(shown[0] instanceof android.app.ProgressDialog));
        AlertDialog d = shown[0];
        d.getButton(button).performClick();
        waitUntil("dialog answered", () -> true);
        return d;
    }

    /** Sets the active network: a ConnectivityManager type, or -1 for none. */
    void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
