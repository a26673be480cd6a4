package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the in-store report tests share: list rows, taps, typing, dialogs. */
public abstract class InStoreSteps extends ServerTestBase {

    /** A row view of a list; typing into it edits the row's model, as the adapters bind them. */
    protected View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected void type(ListView list, int i, int field, String value) {
        ((EditText) row(list, i).findViewById(field)).setText(value);
    }

    protected String typed(ListView list, int i, int field) {
        return shown(row(list, i), field);
    }

    protected String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected String shown(RecyclerView rv, int position, int id) {
        return shown(child(rv, position, 0), id);
    }

    /** A screen's RecyclerView once its adapter holds the given number of rows. */
    protected RecyclerView items(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        waitUntil("rows", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count);
        return rv;
    }

    /** Lays a list out, so that its rows are its children (for screens that read their rows' views). */
    protected ListView laidOut(ListView list) {
        measure(list);
        return list;
    }

    private void measure(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 2400);
    }

    /** The view with the id in a RecyclerView row (0: the row), once laid out. */
    protected View child(RecyclerView rv, int position, int id) {
        View row = laidOutRow(rv, position);
        return id == 0 ? row : row.findViewById(id);
    }

    /** A finger tap on a row, for lists that listen to touches. */
    protected void tap(RecyclerView rv, int position) {
        View row = child(rv, position, 0);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Taps a field that opens a wheel dialog, until the dialog lists the choices the server sent. */
    protected Dialog wheelDialog(View field) {
        Dialog[] shown = new Dialog[1];
        waitUntil("choices", () -> {
            field.performClick();
            shown[0] = ShadowDialog.getLatestDialog();
            String[] items = ((NumberPicker) shown[0].findViewById(R.id.wellType)).getDisplayedValues();
            if (items != null && !items[0].isEmpty()) {
                return true;
            }
            shown[0].dismiss();
            return false;
        });
        return shown[0];
    }

    /** A later tap: buttons bound by the view injector drop a second tap in the same instant. */
    protected void tapLater(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }
}
