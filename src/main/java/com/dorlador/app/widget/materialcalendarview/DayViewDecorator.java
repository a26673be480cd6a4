package com.dorlador.app.widget.materialcalendarview;

/**
 * Changes how some days of MaterialCalendarView look: decorate is applied to every day for which
 * shouldDecorate is true, each time the page is drawn.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
