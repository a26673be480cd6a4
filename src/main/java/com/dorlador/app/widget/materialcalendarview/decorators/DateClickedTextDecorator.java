package com.dorlador.app.widget.materialcalendarview.decorators;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Marks the day last clicked (today until setDate is called) with a bold, underlined number.
 */
public class DateClickedTextDecorator implements DayViewDecorator {

    private CalendarDay date = CalendarDay.today();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new UnderlineSpan());
    }

    /** The clicked day; the calendar shows it after invalidateDecorators. */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
