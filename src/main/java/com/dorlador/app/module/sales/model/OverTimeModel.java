/*
 * Serializable record of one overtime entry: id, type and type code, status and status name,
 * creation, begin and end times as text, a work time, a reason, photos, and the store id and name.
 * Every field is a String and none is derived from another, so Status and StatusName, or
 * OverTimeType and TypeCode, agree only if the caller sets them together.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared; the JVM derives one from the class's members, so adding or
 * retyping a field changes it and stops earlier serialized copies from being read back.
 */
public class OverTimeModel implements Serializable {
   private String Id;
   private String OverTimeType;
   private String Status;
   private String StrCreateTime;
    //"StatusName":
    private String StatusName;
    //Reason:
    private String Reason;
    //TypeCode
    private String TypeCode;

    /**
     * Held as text apart from StrBeginTime and StrEndTime; nothing here computes it from them.
     */
    private String WorkTime;
    private String StrBeginTime;
    private String StrEndTime;
    private String Photos;
    //StoreId
    private String StoreId;
    //StoreName
    private String StoreName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOverTimeType() {
        return OverTimeType;
    }

    public void setOverTimeType(String overTimeType) {
        OverTimeType = overTimeType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        StrCreateTime = strCreateTime;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getStrBeginTime() {
        return StrBeginTime;
    }

    public void setStrBeginTime(String strBeginTime) {
        StrBeginTime = strBeginTime;
    }

    public String getStrEndTime() {
        return StrEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        StrEndTime = strEndTime;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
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
