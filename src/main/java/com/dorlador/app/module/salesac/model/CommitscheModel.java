/*
 * Bundles the values of one monthly schedule entry: the year-month, a month id, a schedule code,
 * start and end hours, and an item string. All six values are set through the constructor and can
 * be changed later through setters. There is no no-argument constructor, so the object cannot be
 * built empty.
 */
package com.dorlador.app.module.salesac.model;

public class CommitscheModel {

    private  String YearMonth ;
    private  int SchedualMonthId ;
    private  String SchedualCode ;
    /**
     * The start and end hours are strings, not numbers, so comparing them or doing arithmetic on
     * them needs parsing by the caller.
     */
    private  String StartTimeHH ;
    private  String EndTimeHH ;
    private  String SchedualItemString ;

    /**
     * Arguments are stored in declaration order with no checks, so nulls and any string format
     * pass through unchanged.
     */
    public CommitscheModel(String yearMonth, int schedualMonthId, String schedualCode,
                           String startTimeHH, String endTimeHH, String schedualItemString) {
        YearMonth = yearMonth;
        SchedualMonthId = schedualMonthId;
        SchedualCode = schedualCode;
        StartTimeHH = startTimeHH;
        EndTimeHH = endTimeHH;
        SchedualItemString = schedualItemString;
    }

    public String getYearMonth() {
        return YearMonth;
    }

    public void setYearMonth(String yearMonth) {
        YearMonth = yearMonth;
    }

    /**
     * The month id is a primitive int, so it defaults to 0 and can never be null.
     */
    public int getSchedualMonthId() {
        return SchedualMonthId;
    }

    public void setSchedualMonthId(int schedualMonthId) {
        SchedualMonthId = schedualMonthId;
    }

    public String getSchedualCode() {
        return SchedualCode;
    }

    public void setSchedualCode(String schedualCode) {
        SchedualCode = schedualCode;
    }

    public String getStartTimeHH() {
        return StartTimeHH;
    }

    public void setStartTimeHH(String startTimeHH) {
        StartTimeHH = startTimeHH;
    }

    public String getEndTimeHH() {
        return EndTimeHH;
    }

    public void setEndTimeHH(String endTimeHH) {
        EndTimeHH = endTimeHH;
    }

    public String getSchedualItemString() {
        return SchedualItemString;
    }

    public void setSchedualItemString(String schedualItemString) {
        SchedualItemString = schedualItemString;
    }

}
