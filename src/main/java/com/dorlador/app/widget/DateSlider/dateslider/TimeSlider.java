/*
 * Offers only hour and minute wheels, and onWheelChanged sets just those two fields, so the date
 * part of mTime stays that of the initial time.
 */
package com.dorlador.app.widget.DateSlider.dateslider;

import android.content.Context;

import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;
import com.dorlador.app.widget.Timepicker.widget.WheelView;

import java.util.Calendar;

/**
 * Picks a time of day (hour and minute, the minute in steps of minuteInterval) on the date of
 * the initial time.
 */
public class TimeSlider extends DateSlider {

    private final int minuteInterval;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;

    public TimeSlider(Context context, OnDateSetListener listener, Calendar initialTime, int minuteInterval) {
        super(context, listener, initialTime, "HH:mm");
        // Clamped to at least 1 because the interval divides the initial minute and sets the label
        // count; with 10, minute 47 gives index 4, shown as 40.
        this.minuteInterval = Math.max(1, minuteInterval);
        hourWheel = addWheel(TimeLabeler.labels(24, 1), mTime.get(Calendar.HOUR_OF_DAY));
        minuteWheel = addWheel(TimeLabeler.labels(60, this.minuteInterval), mTime.get(Calendar.MINUTE) / this.minuteInterval);
        refresh();
    }

    @Override
    protected void onWheelChanged() {
        mTime.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        mTime.set(Calendar.MINUTE, minuteWheel.getValue() * minuteInterval);
    }
}
