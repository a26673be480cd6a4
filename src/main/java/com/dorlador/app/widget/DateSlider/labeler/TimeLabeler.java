package com.dorlador.app.widget.DateSlider.labeler;

/**
 * Labels for the time wheels of the date sliders.
 */
public class TimeLabeler {

    /** Step in minutes of the date-and-time slider's minute wheel. */
    public static final int MINUTEINTERVAL = 15;

    /** Two-digit labels 0, step, 2*step, ... below limit, e.g. (60, 15) gives 00 15 30 45. */
    public static String[] labels(int limit, int step) {
        String[] labels = new String[(limit - 1) / step + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format("%02d", i * step);
        }
        return labels;
    }
}
