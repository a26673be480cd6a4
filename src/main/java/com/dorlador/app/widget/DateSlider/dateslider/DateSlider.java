/*
 * Builds a dialog around a Calendar that its wheels edit. The constructor copies the initial time
 * and lays out the title, an empty wheel row and the buttons; subclasses then call addWheel once
 * per column and call refresh once every wheel field is assigned. Each wheel move calls refresh,
 * which lets the subclass's onWheelChanged write the wheel values into mTime and then formats
 * mTime into the title with titlePattern. Cancel closes the dialog without calling the listener.
 */
package com.dorlador.app.widget.DateSlider.dateslider;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorlador.app.widget.Timepicker.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Base of the slider dialogs: a title showing the time picked so far, a row of wheels added by
 * the subclass, and cancel / set buttons. Set hands a copy of the picked time to the
 * OnDateSetListener and closes the dialog.
 */
public class DateSlider extends Dialog {

    /**
     * Called when set is tapped, with a fresh copy of the picked time, so the receiver may keep or
     * change it.
     */
    public interface OnDateSetListener {
        void onDateSet(DateSlider view, Calendar selectedDate);
    }

    /** The time picked so far; subclasses write the wheels' values into it in onWheelChanged. */
    protected final Calendar mTime;
    private final SimpleDateFormat titleFormat;
    private final TextView titleView;
    private final LinearLayout wheels;

    protected DateSlider(Context context, final OnDateSetListener listener, Calendar initialTime, String titlePattern) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cloned so that wheel moves never change the caller's Calendar; seconds and milliseconds
        // are zeroed so the reported time falls on a whole minute.
        mTime = (Calendar) initialTime.clone();
        mTime.set(Calendar.SECOND, 0);
        mTime.set(Calendar.MILLISECOND, 0);
        titleFormat = new SimpleDateFormat(titlePattern, Locale.getDefault());
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setTextSize(18);
        root.addView(titleView);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = newButton(context, "取消", pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView set = newButton(context, "确定", pad);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A copy is handed over, so a listener that changes the Calendar it receives
                    // cannot disturb mTime.
                    listener.onDateSet(DateSlider.this, (Calendar) mTime.clone());
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(set);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Zero width with weight 1 lets the two buttons split the row equally.
     */
    private static TextView newButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Adds a wheel showing labels, at position value. */
    protected WheelView addWheel(String[] labels, int value) {
        // The wheel holds an index into labels, from 0 to labels.length - 1, and each subclass
        // turns that index back into a field value in onWheelChanged.
        WheelView wheel = new WheelView(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(value);
        // With wrapping off, the wheel stops at the first and last label instead of jumping from
        // one end to the other.
        wheel.setWrapSelectorWheel(false);
        // Keeps focus away from the picker's inner text field, so tapping a value does not open
        // the keyboard to edit it.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The listener is attached after setValue, and setValue does not fire it, so subclass
        // wheel fields assigned after addWheel returns are in place before onWheelChanged can read
        // them.
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh();
            }
        });
        int margin = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        wheels.addView(wheel, params);
        return wheel;
    }

    /** Reads the wheels into mTime; called after every wheel move. */
    protected void onWheelChanged() {
    }

    /** Takes the wheels' values and shows the picked time in the title. */
    protected void refresh() {
        // Must run first so the title formats the updated mTime; calling refresh before every
        // wheel field is assigned would make a subclass's onWheelChanged read a null wheel.
        onWheelChanged();
        titleView.setText(titleFormat.format(mTime.getTime()));
    }
}
