/*
 * Describes one row of the work-order list. It holds the task plan id; the store's id, number,
 * name, address and latitude; an effect range; task and audit status; task and plan types; plan
 * and actual start and end times; an approval reason; and two visit counts. PlanTaskNetModel keeps
 * a list of these as its Rows, one instance per entry. Every field except EffectRange is a String,
 * and instances are filled only through setters.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 工单列表模型
 */
public class PlanTaskDetailsModel {

    /**
     * TaskPlanId : 工单Id
     * StoreId : D549E32F-14F0-48F2-926A-BB6060CBE637
     * StoreNo : 0B76500E-E89F-4A81-B0BF-1D9F4BA67EAC
     * StoreName : 0B76500E-E89F-4A81-B0BF-1D9F4BA67EAC
     * Address :
     * Latitude :
     * EffectRange :
     * TaskStatus : 进行中
     * AuditStatus :
     * TaskType : 手工创建
     * TaskPlanType : 产品铺货
     * PlanStartTime :
     * PlanEndTime :
     * StartTime :
     * EndTime :
     * ApproveReason :
     */

    private String TaskPlanId;
    private String StoreId;
    private String StoreNo;
    private String StoreName;
    private String Address;
    /**
     * Only a latitude string is held; this class has no longitude field.
     */
    private String Latitude;
    /**
     * An int, so it reads 0 when never set; a 0 cannot be told apart from a missing value.
     */
    private int EffectRange;
    //进行中、待接受 、已拒绝 、已接受
    private String TaskStatus;
    //受理中、审批通过 、审批不通过、待审批
    private String AuditStatus;
    /**
     * TaskType and TaskPlanType are separate fields, and the sample above gives each its own
     * value.
     */
    private String TaskType;
    private String TaskPlanType;
    /**
     * PlanStartTime and PlanEndTime are kept apart from StartTime and EndTime below. All four are
     * text, so any time comparison needs parsing first.
     */
    private String PlanStartTime;
    private String PlanEndTime;
    private String StartTime;
    private String EndTime;
    private String ApproveReason;
    //计划拜访店数量
    private String PlanVisitCount;
    //实际拜访店数量
    private String RealPlanVisitCount;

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

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String approveReason) {
        ApproveReason = approveReason;
    }

    /**
     * Both visit counts are text, so comparing them needs each parsed to a number first. A null or
     * empty count makes that parse throw NumberFormatException.
     */
    public String getPlanVisitCount() {
        return PlanVisitCount;
    }

    public void setPlanVisitCount(String planVisitCount) {
        PlanVisitCount = planVisitCount;
    }

    public String getRealPlanVisitCount() {
        return RealPlanVisitCount;
    }

    public void setRealPlanVisitCount(String realPlanVisitCount) {
        RealPlanVisitCount = realPlanVisitCount;
    }
}
