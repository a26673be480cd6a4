/*
 * Groups schedule entries by date: a check date, its string form and the list of per-user schedule
 * entries for that date.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class VerificationScheduleListModel {
    private String CheckDate;
    private String CheckDateString;
    /**
     * The field name itself begins with Get, which is why its accessors are named
     * getGetSchedualList and setGetSchedualList.
     */
    private List<VerificationScheduleUserModel> GetSchedualList;

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getCheckDateString() {
        return CheckDateString;
    }

    public void setCheckDateString(String checkDateString) {
        CheckDateString = checkDateString;
    }

    /**
     * Returns the stored list reference, or null if it was never set.
     */
    public List<VerificationScheduleUserModel> getGetSchedualList() {
        return GetSchedualList;
    }

    public void setGetSchedualList(List<VerificationScheduleUserModel> getSchedualList) {
        GetSchedualList = getSchedualList;
    }
}
