package com.dorlador.app.widget.materialcalendarview;

/**
 * Told when MaterialCalendarView moves to another page; date is the page's first day.
 */
public interface OnDatePageChangeListener {
    void onDatePageSelected(MaterialCalendarView widget, CalendarDay date);
}
