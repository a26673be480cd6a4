package com.dorlador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the in-store report tests share: list rows, taps, typing and confirmations. */
public abstract class InStoreSteps extends ServerTestBase {

    /** A fresh row view of a list (typing into its fields edits the row's model, as the adapters bind them). */
    protected View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected void type(ListView list, int i, int field, String value) {
        ((EditText) row(list, i).findViewById(field)).setText(value);
    }

    protected String typed(ListView list, int i, int field) {
        return ((EditText) row(list, i).findViewById(field)).getText().toString();
    }

    /** Lays a list out so that its shown rows are its children. */
    protected ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list;
    }

    /** The view with the id in a RecyclerView row (0 = the row itself), once laid out. */
    protected View child(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        waitUntil("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 2400);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** A finger tap on a row, for lists that listen to touches rather than clicks. */
    protected void tap(RecyclerView rv, int position) {
        View row = child(rv, position, 0);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Answers the latest confirmation dialog with its positive button. */
    protected void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a field that opens a wheel dialog and waits until the dialog lists its choices (they load from the server). */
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

    /** A later tap: buttons bound by the view injector ignore a second tap in the same instant. */
    protected void tapLater(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }
}
