/*
 * A serializable record of one vacation entry's details: store id and name, id, type and status
 * codes with a separate status name, remark, time strings, photos and an audit reason, all held as
 * Strings. Every accessor reads or writes one field with no conversion or checks, so times and
 * totals stay exactly as set. Compared with VacationModel, it adds StoreId and StoreName, carries
 * AuditReason in place of ApproveReason, and has no toString override.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

public class VacationDetailModel implements Serializable {

    /**
     * StoreId and StoreName are the only fields here whose setters take lower-case parameters, so
     * their setters assign without "this." and no shadowing occurs.
     */
    private String StoreId;
    private String StoreName;
    private String Id;
    private String Type;
    /**
     * Status and StatusName are set separately, so nothing keeps the code and its name consistent
     * if only one is updated.
     */
    private String Status;
    /**
     * Times are kept as text and are never parsed here, so their format is whatever the setter
     * received.
     */
    private String StrCreateTime;
    private String StatusName;
    private String Remark;
    /**
     * TimeAll is stored as given and is not derived from StrBeginTime and StrEndTime.
     */
    private String TimeAll;
    private String StrBeginTime;
    private String StrEndTime;
    /**
     * Photos is one String rather than a list, so this class holds no per-photo structure.
     */
    private String Photos;
    private String AuditReason;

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

    public String getAuditReason() {
        return AuditReason;
    }

    public void setAuditReason(String AuditReason) {
        this.AuditReason = AuditReason;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
}
