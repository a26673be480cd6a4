package com.dorlador.app.widget.Calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The month grid of the schedule dialog. Dates are "yyyy-MM-dd" strings. The month shown is the
 * one of the first optional date. A day can be picked when it is optional and not taken by another
 * type: a tap adds it to (or removes it from) the current type's dates and the taken dates.
 * The lists handed in are copied, so the caller's lists change only when it reads the results
 * back (getModels, getSelectedDates).
 */
public class CalendarView extends LinearLayout {

    public interface OnClickListener {
        void onClickDateListener(int year, int month, int day);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int[] TYPE_COLORS = {
            Color.parseColor("#FD3C35"), Color.parseColor("#298BF4"), Color.parseColor("#4CAF50"),
            Color.parseColor("#FF9800"), Color.parseColor("#9C27B0"), Color.parseColor("#009688")};

    private int year;
    /** 1-based month. */
    private int month;
    private int typeCurrent;
    private List<String> optionalDates = new ArrayList<>();
    private ArrayList<String> selectedDates = new ArrayList<>();
    private List<String> models = new ArrayList<>();
    private OnClickListener onClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        build();
    }

    /** The days that can be picked; the first one decides the month shown. */
    public void setOptionalDate(List<String> dates) {
        optionalDates = new ArrayList<>(dates);
        if (!dates.isEmpty()) {
            String[] parts = dates.get(0).split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
        }
        build();
    }

    /** The days already taken by any type. */
    public void setSelectedDates(ArrayList<String> dates) {
        selectedDates = new ArrayList<>(dates);
        build();
    }

    /** The type being edited; it decides the colour of its days. */
    public void setType_current(int type) {
        typeCurrent = type;
        build();
    }

    /** The days the current type already has. */
    public void setDatas_currentType(List<String> dates) {
        models = new ArrayList<>(dates);
        build();
    }

    public void setOnClickDate(OnClickListener listener) {
        onClickListener = listener;
    }

    /** The month shown, e.g. "2024年05月". */
    public String getDate() {
        return year + "年" + DateUtils.getNumerical(month) + "月";
    }

    /** The current type's days after the user's picks. */
    public List<String> getModels() {
        return models;
    }

    /** The taken days after the user's picks. */
    public ArrayList<String> getSelectedDates() {
        return selectedDates;
    }

    private void build() {
        removeAllViews();
        int cellSize = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(getContext());
        for (String weekDay : WEEK_DAYS) {
            TextView cell = newCell(cellSize);
            cell.setText(weekDay);
            cell.setTextColor(Color.GRAY);
            header.addView(cell);
        }
        addView(header);

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = DateUtils.MonthDays(year, month);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView cell = newCell(cellSize);
            row.addView(cell);
            if (i >= offset) {
                bindDay(cell, i - offset + 1);
            }
        }
    }

    private TextView newCell(int size) {
        TextView cell = new TextView(getContext());
        cell.setLayoutParams(new LayoutParams(size, size));
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private void bindDay(TextView cell, final int day) {
        final String date = year + "-" + DateUtils.getNumerical(month) + "-" + DateUtils.getNumerical(day);
        cell.setText(String.valueOf(day));
        if (models.contains(date)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(TYPE_COLORS[Math.abs(typeCurrent) % TYPE_COLORS.length]);
            cell.setBackground(circle);
            cell.setTextColor(Color.WHITE);
        } else if (selectedDates.contains(date) || !optionalDates.contains(date)) {
            // Taken by another type, or not offered: shown but not pickable.
            cell.setTextColor(Color.LTGRAY);
            return;
        } else {
            cell.setTextColor(Color.BLACK);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (models.remove(date)) {
                    selectedDates.remove(date);
                } else {
                    models.add(date);
                    selectedDates.add(date);
                }
                build();
                if (onClickListener != null) {
                    onClickListener.onClickDateListener(year, month, day);
                }
            }
        });
    }
}
