/*
 * Holds one scheduled shift for a user: name, start and end times, a display string for the
 * schedule and a duration, all stored as strings.
 */
package com.dorlador.app.module.dudaoac.model;

public class VerificationScheduleUserModel {
    private String UserName;
    private String StartTime;
    private String EndTime;
    private String SchedualTimeString;
    /**
     * Duration is stored as set, not computed from StartTime and EndTime, so changing either time
     * leaves it unchanged.
     */
    private String Duration;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getSchedualTimeString() {
        return SchedualTimeString;
    }

    public void setSchedualTimeString(String schedualTimeString) {
        SchedualTimeString = schedualTimeString;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }
}
