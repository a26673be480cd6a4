/*
 * Holds one visit plan entry as fifteen String fields, each with a plain getter and setter and no
 * checks, all filled at once by the single constructor. Nothing in the class converts or derives a
 * value: dates, status codes and type codes stay as the text they were given, so any parsing or
 * mapping to labels happens wherever the object is read.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.io.Serializable;

/**
 * Serializable needs no extra code here because every field is a String, which is itself
 * serializable.
 */
public class VisitPlanModel implements Serializable {
    /**
     * Field names start with a capital letter and are used as they stand by the getters, setters
     * and constructor, so a rename must touch all three places.
     */
    private String TaskPlanId;
    private String StoreName;
    private String StoreId;
    private String StoreNo;
    private String StoreAddress;
    /**
     * The date fields are independent text: setting TaskDate, TaskDateStr or either Short variant
     * leaves the others as they were.
     */
    private String TaskDate;
    private String TaskDateStr;
    private String TaskStatus;
    private String AuditStatus;
    private String TaskType;
    private String TaskPlanType;
    private String ShortTaskDateStr;
    private String ShortTaskEndDateStr;
    private String TaskTypeName;
    private String Commont;
    public String getCommont() { return Commont; }
    public void setCommont(String Commont) { this.Commont = Commont; }

    public String getShortTaskDateStr() { return ShortTaskDateStr; }
    public void setShortTaskDateStr(String ShortTaskDateStr) { this.ShortTaskDateStr = ShortTaskDateStr; }
    public String getTaskTypeName() { return TaskTypeName; }
    public void setTaskTypeName(String TaskTypeName) { this.TaskTypeName = TaskTypeName; }
    public String getShortTaskEndDateStr() { return ShortTaskEndDateStr; }
    public void setShortTaskEndDateStr(String ShortTaskEndDateStr) { this.ShortTaskEndDateStr = ShortTaskEndDateStr; }
    public String getTaskPlanId() { return TaskPlanId; }
    public void setTaskPlanId(String TaskPlanId) { this.TaskPlanId = TaskPlanId; }
    public String getStoreName() { return StoreName; }
    public void setStoreName(String StoreName) { this.StoreName = StoreName; }
    public String getStoreId() { return StoreId; }
    public void setStoreId(String StoreId) { this.StoreId = StoreId; }
    public String getStoreNo() { return StoreNo; }
    public void setStoreNo(String StoreNo) { this.StoreNo = StoreNo; }
    public String getStoreAddress() { return StoreAddress; }
    public void setStoreAddress(String StoreAddress) { this.StoreAddress = StoreAddress; }
    public String getTaskDate() { return TaskDate; }
    public void setTaskDate(String TaskDate) { this.TaskDate = TaskDate; }
    public String getTaskDateStr() { return TaskDateStr; }
    public void setTaskDateStr(String TaskDateStr) { this.TaskDateStr = TaskDateStr; }
    public String getTaskStatus() { return TaskStatus; }
    public void setTaskStatus(String TaskStatus) { this.TaskStatus = TaskStatus; }
    public String getAuditStatus() { return AuditStatus; }
    public void setAuditStatus(String AuditStatus) { this.AuditStatus = AuditStatus; }
    public String getTaskType() { return TaskType; }
    public void setTaskType(String TaskType) { this.TaskType = TaskType; }
    public String getTaskPlanType() { return TaskPlanType; }
    public void setTaskPlanType(String TaskPlanType) { this.TaskPlanType = TaskPlanType; }

    /**
     * Each argument is stored in the field of the same position with no null or format check;
     * because all fifteen parameters are String, two swapped arguments still compile, so callers
     * must follow this exact order.
     */
    public VisitPlanModel(String taskPlanId, String storeName, String storeId, String storeNo, String storeAddress, String taskDate, String taskDateStr, String taskStatus, String auditStatus, String taskType, String taskPlanType, String shortTaskDateStr, String shortTaskEndDateStr, String taskTypeName, String commont) {
        TaskPlanId = taskPlanId;
        StoreName = storeName;
        StoreId = storeId;
        StoreNo = storeNo;
        StoreAddress = storeAddress;
        TaskDate = taskDate;
        TaskDateStr = taskDateStr;
        TaskStatus = taskStatus;
        AuditStatus = auditStatus;
        TaskType = taskType;
        TaskPlanType = taskPlanType;
        ShortTaskDateStr = shortTaskDateStr;
        ShortTaskEndDateStr = shortTaskEndDateStr;
        TaskTypeName = taskTypeName;
        Commont = commont;
    }

}
