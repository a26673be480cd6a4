/*
 * Builds one red-stroked rounded rectangle in the constructor and hands that same GradientDrawable
 * to every day in its set as the cell background. MaterialCalendarView gives each cell its own
 * copy from the drawable's constant state. The days are copied into a HashSet, so changes to the
 * caller's collection afterwards are not seen.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Frames the given days (today, as the callers pass it) with a thin red box.
 */
public class TodayEventDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> dates;
    private final GradientDrawable frame = new GradientDrawable();

    public TodayEventDecorator(Collection<CalendarDay> dates, Context context) {
        this.dates = new HashSet<>(dates);
        float density = context.getResources().getDisplayMetrics().density;
        frame.setShape(GradientDrawable.RECTANGLE);
        // 4 dp converted to pixels.
        frame.setCornerRadius(4 * density);
        // The stroke is the density truncated to whole pixels but never below 1: density 0.75
        // gives 1, and 2.75 gives 2.
        frame.setStroke((int) Math.max(1, density), Color.parseColor("#FD3C35"));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(frame);
    }
}
