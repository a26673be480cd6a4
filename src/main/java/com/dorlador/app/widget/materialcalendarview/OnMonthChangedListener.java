package com.dorlador.app.widget.materialcalendarview;

/**
 * Told when the page shown moves into another month; date is the page's first day.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
