/*
 * Adds the type text as a mark under each day in its set, which is copied into a HashSet and
 * matched through CalendarDay's equals and hashCode. The colour comes from a fixed palette, chosen
 * by the type text's hash, so one type always gets the same colour, though two types may share
 * one.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.content.Context;
import android.graphics.Color;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Writes a schedule type (a shift or leave name or code) under each of its days, in a colour
 * that belongs to that type.
 */
public class SchelDecorator implements DayViewDecorator {

    private static final int[] COLORS = {
            Color.parseColor("#298BF4"), Color.parseColor("#4CAF50"), Color.parseColor("#FF9800"),
            Color.parseColor("#9C27B0"), Color.parseColor("#009688"), Color.parseColor("#E91E63"),
            Color.parseColor("#795548"), Color.parseColor("#3F51B5")};

    private final String type;
    private final HashSet<CalendarDay> dates;

    public SchelDecorator(String type, Collection<CalendarDay> dates, Context context) {
        this.type = type;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Masking with 0x7fffffff clears the sign bit, so the index stays in 0..7 for negative
        // hashes: a hash of -1 becomes 2147483647, and 2147483647 % 8 = 7.
        view.addMark(type, COLORS[(type.hashCode() & 0x7fffffff) % COLORS.length]);
    }
}
