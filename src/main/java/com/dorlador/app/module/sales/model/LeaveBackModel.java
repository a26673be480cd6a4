/*
 * Serializable holder for a leave-post record: the time and type as text, a type code, a reason
 * and an extra free-text reason.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and changing them stops
 * earlier serialized copies from being read back.
 */
public class LeaveBackModel implements Serializable {

    private String StrLeavePostTime;
    private String StrLeavePostType;
    /**
     * Stored beside StrLeavePostType; the two are set separately, and nothing here keeps them
     * matching.
     */
    private String LeavePostTypeCode;
    private String LeavePostReason;
    private String OtherReason;

    public String getStrLeavePostTime() {
        return StrLeavePostTime;
    }

    public void setStrLeavePostTime(String strLeavePostTime) {
        StrLeavePostTime = strLeavePostTime;
    }

    public String getStrLeavePostType() {
        return StrLeavePostType;
    }

    public void setStrLeavePostType(String strLeavePostType) {
        StrLeavePostType = strLeavePostType;
    }

    public String getLeavePostTypeCode() {
        return LeavePostTypeCode;
    }

    public void setLeavePostTypeCode(String leavePostTypeCode) {
        LeavePostTypeCode = leavePostTypeCode;
    }

    public String getLeavePostReason() {
        return LeavePostReason;
    }

    public void setLeavePostReason(String leavePostReason) {
        LeavePostReason = leavePostReason;
    }

    public String getOtherReason() {
        return OtherReason;
    }

    public void setOtherReason(String otherReason) {
        OtherReason = otherReason;
    }
}
