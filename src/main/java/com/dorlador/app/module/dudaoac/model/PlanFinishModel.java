/*
 * Gathers the parameters for finishing a task. These are plain and real start and end times, plain
 * and real comments, plain and real customer names, an attachment string and a remark. All ten
 * fields are Strings with plain getters and setters, and there is no constructor beyond the
 * default, so any field never set stays null.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 任务完成参数
 */
public class PlanFinishModel implements Serializable{
    /**
     * StartTime
     * 计划开始时间（如果保存客户端需传真实时间，完成工单设置为空字串）
     * RealStartTime
     * 实际开始时间
     * EndTime
     * 计划结束时间（如果保存客户端需传真实时间，完成工单设置为空字串）
     * RealEndTime
     * 实际结束时间
     * Comment
     * 计划备注
     * RealComment
     * 实际备注
     * CustomerName
     * 计划客户名称
     * RealCustomerName
     * 实际客户名称
     * TaskPhotos
     * 附件
     * Remark
     * 备注
     */
    private String StartTime;
    /**
     * Each Real field is paired with the plain field declared just before it. Because both halves
     * are Strings, mixing up a pair compiles without complaint.
     */
    private String RealStartTime;
    private String EndTime;
    private String RealEndTime;
    private String Comment;
    private String RealComment;
    private String CustomerName;
    private String RealCustomerName;
    /**
     * TaskPhotos is a single String, so all attachment references share this one text value.
     */
    private String TaskPhotos;
    private String Remark;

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

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getRealComment() {
        return RealComment;
    }

    public void setRealComment(String realComment) {
        RealComment = realComment;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getRealCustomerName() {
        return RealCustomerName;
    }

    public void setRealCustomerName(String realCustomerName) {
        RealCustomerName = realCustomerName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTaskPhotos() {
        return TaskPhotos;
    }

    public void setTaskPhotos(String taskPhotos) {
        TaskPhotos = taskPhotos;
    }
}
