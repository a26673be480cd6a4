/*
 * Serializable holder for one application record: applicant, kind, leave and reimbursement
 * details, two times kept as text, an approval reason and a status. Every field is a String,
 * including ReimburseCost, so any arithmetic on the cost needs parsing by the caller.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members; adding,
 * removing or retyping a field changes it and stops earlier serialized copies from being read
 * back.
 */
public class ApplicationModel implements Serializable{
    private String Id;
    private String Applicant;
    private String ApplicationType;
    private String LeaveType;
    private String StartTimeStr;
    private String CreateTimeStr;
    private String ReimburseType;
    /**
     * Text, not a number: a value such as "12.50" stays exactly as written, and an empty or null
     * string is stored unchanged.
     */
    private String ReimburseCost;
    private String ApproveReason;
    private String Status;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getApplicant() {
        return Applicant;
    }

    public void setApplicant(String applicant) {
        Applicant = applicant;
    }

    public String getApplicationType() {
        return ApplicationType;
    }

    public void setApplicationType(String applicationType) {
        ApplicationType = applicationType;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getReimburseType() {
        return ReimburseType;
    }

    public void setReimburseType(String reimburseType) {
        ReimburseType = reimburseType;
    }

    public String getReimburseCost() {
        return ReimburseCost;
    }

    public void setReimburseCost(String reimburseCost) {
        ReimburseCost = reimburseCost;
    }

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String approveReason) {
        ApproveReason = approveReason;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
