/*
 * A serializable record of one vacation entry: id, type and status codes, status name, remark,
 * creation, begin and end times, total time, photos and an approval reason, all as Strings.
 * Accessors only read or write their own field, and nothing checks that begin precedes end or that
 * TimeAll agrees with them. Compared with VacationDetailModel, it lacks the store fields and names
 * its reason ApproveReason rather than AuditReason.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

public class VacationModel implements Serializable {

    private String Id;
    private String Type;
    /**
     * Status and StatusName have independent setters, so nothing keeps the code and its name in
     * step.
     */
    private String Status;
    private String StrCreateTime;
    private String StatusName;
    private String Remark;
    /**
     * TimeAll is stored as given, not computed from StrBeginTime and StrEndTime, so it can
     * contradict them.
     */
    private String TimeAll;
    private String StrBeginTime;
    private String StrEndTime;
    private String Photos;
    private String ApproveReason;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime(String StrCreateTime) {
        this.StrCreateTime = StrCreateTime;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getTimeAll() {
        return TimeAll;
    }

    public void setTimeAll(String TimeAll) {
        this.TimeAll = TimeAll;
    }

    public String getStrBeginTime() {
        return StrBeginTime;
    }

    public void setStrBeginTime(String StrBeginTime) {
        this.StrBeginTime = StrBeginTime;
    }

    public String getStrEndTime() {
        return StrEndTime;
    }

    public void setStrEndTime(String StrEndTime) {
        this.StrEndTime = StrEndTime;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String Photos) {
        this.Photos = Photos;
    }

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String ApproveReason) {
        this.ApproveReason = ApproveReason;
    }

    /**
     * Lists all eleven fields in declaration order, each in single quotes and joined by ", ". A
     * null field prints as 'null', e.g. Id='null'.
     */
    @Override
    public String toString() {
        return "VacationModel{" +
                "Id='" + Id + '\'' +
                ", Type='" + Type + '\'' +
                ", Status='" + Status + '\'' +
                ", StrCreateTime='" + StrCreateTime + '\'' +
                ", StatusName='" + StatusName + '\'' +
                ", Remark='" + Remark + '\'' +
                ", TimeAll='" + TimeAll + '\'' +
                ", StrBeginTime='" + StrBeginTime + '\'' +
                ", StrEndTime='" + StrEndTime + '\'' +
                ", Photos='" + Photos + '\'' +
                ", ApproveReason='" + ApproveReason + '\'' +
                '}';
    }
}
