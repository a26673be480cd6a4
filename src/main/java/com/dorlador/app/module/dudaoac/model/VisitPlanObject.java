/*
 * Describes one planned store visit: the plan id, the store's id, number, name and address, its
 * coordinates, an effect range, status and type values, and planned start and end times. Every
 * field is a string except EffectRange, and each has a plain getter and setter with no checks. It
 * implements Serializable with no serialVersionUID declared, so the runtime derives one from the
 * class shape and adding or removing a field makes earlier serialized forms unreadable.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

// 巡店
public class VisitPlanObject implements Serializable {
    /**
     * Identifies the plan itself, while the store fields that follow describe the store the plan
     * points at.
     */
    private String TaskPlanId;
    private String StoreId;
    private String StoreNo;
    private String StoreName;
    private String Address;
    /**
     * Coordinates are strings, so any distance math must parse them first; Double.parseDouble
     * throws on null or non-numeric text.
     */
    private String Latitude;
    private String Longitude;
    /**
     * The only int field, so it reads 0 when never set, while every string field reads null.
     */
    private int EffectRange;
    /**
     * Status and type values are free strings; this class defines no allowed set and checks none
     * of them.
     */
    private String TaskStatus;
    private String AuditStatus;
    private String TaskType;
    private String TaskPlanType;
    /**
     * Start and end are kept as strings and no ordering between them is enforced.
     */
    private String PlanStartTime;
    private String PlanEndTime;

    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public int getEffectRange() {
        return EffectRange;
    }

    public void setEffectRange(int effectRange) {
        EffectRange = effectRange;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }

    public String getTaskPlanType() {
        return TaskPlanType;
    }

    public void setTaskPlanType(String taskPlanType) {
        TaskPlanType = taskPlanType;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }
}
