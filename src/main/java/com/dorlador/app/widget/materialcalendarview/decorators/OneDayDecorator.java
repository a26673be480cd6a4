package com.dorlador.app.widget.materialcalendarview.decorators;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Shows one day (today until setDate moves it) in a larger bold number.
 */
public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date = CalendarDay.today();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.3f));
    }

    /** The day to mark; the calendar shows it after invalidateDecorators. */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
