/*
 * Carries one person's attendance record as strings: user id and name, the store's name and
 * number, on-duty and off-duty times and a scheduled time.
 */
package com.dorlador.app.module.dudaoac.model;

public class VerificationAttendanceUserModel {
    /**
     * Every field starts as null and is only changed by its own setter; no field is derived from
     * another.
     */
    private String UserId;
    private String UserName;
    private String StoreName;
    private String StoreNo;
    /**
     * Times are stored exactly as set; nothing here parses, orders or compares them, so any format
     * or range checks fall to the code that fills or reads them.
     */
    private String AttOnTime;
    private String AttOffTime;
    private String SchedualTime;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getAttOnTime() {
        return AttOnTime;
    }

    public void setAttOnTime(String attOnTime) {
        AttOnTime = attOnTime;
    }

    public String getAttOffTime() {
        return AttOffTime;
    }

    public void setAttOffTime(String attOffTime) {
        AttOffTime = attOffTime;
    }

    public String getSchedualTime() {
        return SchedualTime;
    }

    public void setSchedualTime(String schedualTime) {
        SchedualTime = schedualTime;
    }
}
