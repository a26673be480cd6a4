/*
 * Holds one calendar date as three ints and converts it to and from Calendar and Date, reading
 * both through the default time zone. The factories return null for null input, so callers must
 * check the result. Ordering compares year, then month, then day. equals and hashCode use the same
 * three fields, so equal days are found as HashSet keys, which is how the decorators look days up.
 */
package com.dorlador.app.widget.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar (year, 0-based month, day of month), without a time. Immutable.
 */
public class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        // Calendar.getInstance uses the default time zone and locale, so "today" is the device's
        // local date.
        return from(Calendar.getInstance());
    }

    /** The day the calendar is set to; the calendar can be changed afterwards. */
    public static CalendarDay from(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // The three fields are copied at once, so later changes to calendar do not affect the
        // returned day.
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        // The Date is read in the default time zone, so an instant near midnight can fall on a
        // different day than in another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public int getYear() {
        return year;
    }

    /** 0-based, as in Calendar.MONTH. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A new calendar at the start of this day. */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time-of-day fields first, so the result is exactly midnight rather
        // than midnight plus the current time.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    public boolean isBefore(CalendarDay other) {
        return compare(other) < 0;
    }

    public boolean isAfter(CalendarDay other) {
        return compare(other) > 0;
    }

    /**
     * Throws NullPointerException when other is null, so isBefore and isAfter need a non-null
     * argument.
     */
    private int compare(CalendarDay other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return day == other.day ? 0 : (day < other.day ? -1 : 1);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For 3 May 2024 (month 4) this gives (202400 + 4) * 100 + 3 = 20240403, so months and
        // days below 100 never collide.
        return (year * 100 + month) * 100 + day;
    }

    /** e.g. "CalendarDay{2024-5-3}" with the month 1-based. */
    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
