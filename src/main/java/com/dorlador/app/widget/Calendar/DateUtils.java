package com.dorlador.app.widget.Calendar;

import java.util.Calendar;

/**
 * Date helpers for the schedule calendar.
 */
public class DateUtils {

    /** Number of days in the given month; month is 1-based (1 = January). */
    public static int MonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The number with at least two digits, e.g. 5 gives "05" and 12 gives "12". */
    public static String getNumerical(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
