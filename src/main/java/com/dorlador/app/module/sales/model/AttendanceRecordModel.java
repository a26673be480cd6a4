/*
 * One day of attendance: a date plus on-duty, off-duty and scheduled times, all held as strings.
 */
package com.dorlador.app.module.sales.model;

public class AttendanceRecordModel {

    private String DateString;
    private String onDutyTimeString;
    private String offDutyTimeString;
    private String SchedualTimeString;

    public String getDateString() {
        return DateString;
    }

    public void setDateString(String dateString) {
        DateString = dateString;
    }

    public String getOnDutyTimeString() {
        return onDutyTimeString;
    }

    public void setOnDutyTimeString(String onDutyTimeString) {
        // The parameter and the field share a name, so without this. the value would be assigned
        // to the parameter and the field would stay null.
        this.onDutyTimeString = onDutyTimeString;
    }

    public String getOffDutyTimeString() {
        return offDutyTimeString;
    }

    public void setOffDutyTimeString(String offDutyTimeString) {
        // Same shadowing as in setOnDutyTimeString: this. is what makes the field change.
        this.offDutyTimeString = offDutyTimeString;
    }

    public String getSchedualTimeString() {
        return SchedualTimeString;
    }

    public void setSchedualTimeString(String schedualTimeString) {
        SchedualTimeString = schedualTimeString;
    }
}
