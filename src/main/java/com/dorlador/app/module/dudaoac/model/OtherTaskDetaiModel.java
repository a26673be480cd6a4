/*
 * Carries seven text fields for a task detail: a start and a real start time, an end and a real
 * end time, a detail type and a real detail type, and a comment. Each plain value sits beside its
 * Real counterpart. The only constructor takes all seven in that order, so there is no empty
 * instance, but the setters can replace any value afterwards.
 */
package com.dorlador.app.module.dudaoac.model;

public class OtherTaskDetaiModel {
    /**
     * StartTime :
     * RealStartTime :
     * EndTime :
     * RealEndTime :
     * TaskPlanDetailType :
     * RealTaskPlanDetailType :
     * Comment :
     *
     * 查询拜访记录参数模型
     */

    private String StartTime;
    private String RealStartTime;
    private String EndTime;
    private String RealEndTime;
    private String TaskPlanDetailType;
    private String RealTaskPlanDetailType;
    private String Comment;

    /**
     * Argument order matters because all seven parameters are Strings. Swapping startTime and
     * realStartTime, for example, compiles without error and stores each value in the other's
     * field.
     */
    public OtherTaskDetaiModel(String startTime, String realStartTime, String endTime, String realEndTime, String taskPlanDetailType, String realTaskPlanDetailType, String comment) {
        StartTime = startTime;
        RealStartTime = realStartTime;
        EndTime = endTime;
        RealEndTime = realEndTime;
        TaskPlanDetailType = taskPlanDetailType;
        RealTaskPlanDetailType = realTaskPlanDetailType;
        Comment = comment;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getRealStartTime() {
        return RealStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        RealStartTime = realStartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getRealEndTime() {
        return RealEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        RealEndTime = realEndTime;
    }

    public String getTaskPlanDetailType() {
        return TaskPlanDetailType;
    }

    public void setTaskPlanDetailType(String taskPlanDetailType) {
        TaskPlanDetailType = taskPlanDetailType;
    }

    public String getRealTaskPlanDetailType() {
        return RealTaskPlanDetailType;
    }

    public void setRealTaskPlanDetailType(String realTaskPlanDetailType) {
        RealTaskPlanDetailType = realTaskPlanDetailType;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
