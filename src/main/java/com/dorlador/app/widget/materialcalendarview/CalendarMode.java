package com.dorlador.app.widget.materialcalendarview;

/**
 * What one page of MaterialCalendarView shows: a whole month or one week.
 */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
