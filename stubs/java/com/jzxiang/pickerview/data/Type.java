// Replacement for the TimePickerDialog library's wheel set: which date/time fields the dialog lets the user pick.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    HOURS_MINS
}
