/*
 * Builds a day wheel of formatted dates centred on the initial day, plus hour and minute wheels,
 * and rebuilds mTime from the three wheel indexes after each move.
 */
package com.dorlador.app.widget.DateSlider.dateslider;

import android.content.Context;

import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;
import com.dorlador.app.widget.Timepicker.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day (up to a year before or after the initial time), an hour and a minute in steps of
 * TimeLabeler.MINUTEINTERVAL.
 */
public class DateTimeSlider extends DateSlider {

    private static final int DAYS_EACH_SIDE = 365;

    private final Calendar firstDay;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;

    public DateTimeSlider(Context context, OnDateSetListener listener, Calendar initialTime) {
        super(context, listener, initialTime, "yyyy-MM-dd HH:mm");
        firstDay = (Calendar) mTime.clone();
        firstDay.add(Calendar.DAY_OF_MONTH, -DAYS_EACH_SIDE);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault());
        // This gives 365 days before, the initial day, and 365 days after, so 731 labels, with the
        // initial day at index 365.
        String[] days = new String[DAYS_EACH_SIDE * 2 + 1];
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < days.length; i++) {
            days[i] = dayFormat.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayWheel = addWheel(days, DAYS_EACH_SIDE);
        hourWheel = addWheel(TimeLabeler.labels(24, 1), mTime.get(Calendar.HOUR_OF_DAY));
        // The initial minute is rounded down to a step: minute 37 gives index 37 / 15 = 2, shown
        // as 30, and the first refresh writes 30 into mTime.
        minuteWheel = addWheel(TimeLabeler.labels(60, TimeLabeler.MINUTEINTERVAL),
                mTime.get(Calendar.MINUTE) / TimeLabeler.MINUTEINTERVAL);
        refresh();
    }

    @Override
    protected void onWheelChanged() {
        Calendar day = (Calendar) firstDay.clone();
        // Turns the index back into a date: index 365 adds 365 days to firstDay, giving the
        // initial day again, and index 0 leaves firstDay itself.
        day.add(Calendar.DAY_OF_MONTH, dayWheel.getValue());
        mTime.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                hourWheel.getValue(), minuteWheel.getValue() * TimeLabeler.MINUTEINTERVAL);
    }
}
