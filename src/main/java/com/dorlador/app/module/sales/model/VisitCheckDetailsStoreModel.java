/*
 * One task entry for a store: city name, task name and status, and planned and unprefixed start
 * and end times, all Strings with plain accessors. It is the item type carried by
 * VisitCheckDetailsSection and the element type of the PersionTaskPlanDetail list in
 * VisitCheckDetailsUserModel.
 */
package com.dorlador.app.module.sales.model;

public class VisitCheckDetailsStoreModel {

    private String CityName;
    /**
     * TaskStatus is raw text, and no mapping to a fixed set of values happens in this class.
     */
    private String TaskStatus;
    private String TaskName;
    /**
     * EndTime and StartTime are separate from PlanStartTime and PlanEndTime. Nothing here checks
     * their order or fills one from another.
     */
    private String EndTime;
    private String PlanStartTime;
    private String PlanEndTime;
    private String StartTime;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
