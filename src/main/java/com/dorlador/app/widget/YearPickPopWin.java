/*
 * Builder collects texts, colours, sizes and the year range, and build passes it to the private
 * constructor, which lays out a button bar above a wheel whose values are the years themselves.
 * Confirm reads the wheel's year, hands it to the listener as an int and as its decimal string,
 * and dismisses the popup; cancel only dismisses. showPopWin places the full-width popup at the
 * bottom of the activity's window.
 */
package com.dorlador.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlador.app.widget.Timepicker.widget.WheelView;

import java.util.Calendar;

/**
 * A bottom popup with a year wheel between minYear and maxYear and cancel / confirm buttons;
 * confirm reports the year to the OnDatePickedListener, as a number and as text.
 */
public class YearPickPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onYearPickCompleted(int year, String dateDesc);
    }

    private YearPickPopWin(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        final WheelView wheel = new WheelView(context);
        wheel.setMinValue(builder.minYear);
        // The maximum is raised to at least minYear so the range is never inverted; a maxYear
        // below minYear leaves a wheel holding only minYear.
        wheel.setMaxValue(Math.max(builder.minYear, builder.maxYear));
        // The start year is clamped into the range: with the default range, a chosen year 15 below
        // the current year starts the wheel at the current year minus 10.
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(builder.chosenYear, wheel.getMaxValue())));
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29 (Q), and a size of 0, the default,
        // keeps the wheel's own text size; sp is converted to pixels with scaledDensity.
        if (builder.viewTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(builder.viewTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }

        LinearLayout bar = new LinearLayout(context);
        // Cancel is aligned to the start edge and confirm to the end edge, and each takes half of
        // the bar.
        TextView cancel = newButton(context, builder.textCancel, builder.colorCancel, builder.btnTextSize, pad, Gravity.START);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = newButton(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize, pad, Gravity.END);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel's value is already the year, since min and max were set to years, so
                // no index conversion is needed.
                int year = wheel.getValue();
                if (builder.listener != null) {
                    builder.listener.onYearPickCompleted(year, String.valueOf(year));
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(confirm);
        // The bar is added before the wheel, so the buttons sit above it.
        root.addView(bar);
        root.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set, the focusable, outside-touchable popup closes on a touch outside
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static TextView newButton(Context context, String text, int color, int textSize, int pad, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(textSize);
        button.setGravity(gravity);
        button.setPadding(pad, pad, pad, pad);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Shows the popup at the bottom of the activity's window. */
    public void showPopWin(Activity activity) {
        // The decor view only supplies the window; Gravity.BOTTOM with zero offsets puts the popup
        // on the bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "确认";
        private String textCancel = "取消";
        private int chosenYear = Calendar.getInstance().get(Calendar.YEAR);
        /**
         * minYear and maxYear are fixed from the current year when the Builder is created, and
         * dateChose does not move them, so a chosen year more than 10 away is clamped unless
         * minYear or maxYear is also set.
         */
        private int minYear = chosenYear - 10;
        private int maxYear = chosenYear + 10;
        private int btnTextSize = 16;
        private int viewTextSize;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLACK;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        /** The year ("yyyy") the wheel starts on. */
        public Builder dateChose(String year) {
            // Surrounding spaces are trimmed; text that is not a whole number makes
            // Integer.parseInt throw NumberFormatException.
            this.chosenYear = Integer.parseInt(year.trim());
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        /** Button text size in sp. */
        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public YearPickPopWin build() {
            // Each call builds a new popup from the builder's current values.
            return new YearPickPopWin(this);
        }
    }
}
