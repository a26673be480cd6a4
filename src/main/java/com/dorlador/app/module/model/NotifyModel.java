/*
 * Holds a page of notification entries: TotalCount plus a list of Model items, each carrying its
 * own user, store, plan and timing fields. Every field is a bare property with a getter and a
 * setter. Nothing here validates values, links TotalCount to the size of the list, or derives one
 * field from another. Both classes rely on the default no-argument constructor.
 */
package com.dorlador.app.module.model;

import java.util.List;

public class NotifyModel {

    /**
     * Set independently of list: it is never computed from list.size(), and it stays 0 if never
     * set.
     */
    private int TotalCount;
    /**
     * Null until setList is called. The setter keeps the caller's list instead of copying it.
     */
    private List<Model> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<Model> getList() {
        return list;
    }

    public void setList(List<Model> list) {
        this.list = list;
    }

    /**
     * Static, so items can be created without a NotifyModel instance.
     */
    public static class Model {

        /**
         * The only numeric id here: an int that reads 0 when never set. The other ids are Strings
         * and read null.
         */
        private int ID;
        private String UserID;
        private String UserNO;
        private String Mobile;
        private String SystemCode;
        private String StoreId;
        /**
         * PlanTime, PlanStartTime and PlanEndTime are raw strings; nothing here parses them.
         */
        private String PlanTime;
        /**
         * NoticeType, SendPlatform and PlanType are plain strings rather than enums, so any value
         * set is stored and returned unchanged.
         */
        private String NoticeType;
        private String ScheduleItemId;
        private String PlanId;
        private String CreateTime;
        private String StoreName;
        private String PlanStartTime;
        private String PlanEndTime;
        private String SendPlatform;
        private String PlanType;
        /**
         * A per-item count, separate from the outer NotifyModel.TotalCount; no code here keeps the
         * two consistent.
         */
        private int TotalCount;
        /**
         * The ...String variants are independent fields. No method here formats them from
         * PlanTime, PlanStartTime or PlanEndTime.
         */
        private String PlanTimeString;
        private String PlanStartTimeString;
        private String PlanEndTimeString;
        private String Msg;

        /**
         * Returns the int directly, so an id that was never set cannot be told apart from an id of
         * 0.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserNO() {
            return UserNO;
        }

        public void setUserNO(String UserNO) {
            this.UserNO = UserNO;
        }


        public String getSystemCode() {
            return SystemCode;
        }

        public void setSystemCode(String SystemCode) {
            this.SystemCode = SystemCode;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getPlanTime() {
            return PlanTime;
        }

        public void setPlanTime(String PlanTime) {
            this.PlanTime = PlanTime;
        }

        public String getNoticeType() {
            return NoticeType;
        }

        public void setNoticeType(String NoticeType) {
            this.NoticeType = NoticeType;
        }

        public String getScheduleItemId() {
            return ScheduleItemId;
        }

        public void setScheduleItemId(String ScheduleItemId) {
            this.ScheduleItemId = ScheduleItemId;
        }

        public String getPlanId() {
            return PlanId;
        }

        public void setPlanId(String PlanId) {
            this.PlanId = PlanId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getPlanStartTime() {
            return PlanStartTime;
        }

        public void setPlanStartTime(String PlanStartTime) {
            this.PlanStartTime = PlanStartTime;
        }

        public String getPlanEndTime() {
            return PlanEndTime;
        }

        public void setPlanEndTime(String PlanEndTime) {
            this.PlanEndTime = PlanEndTime;
        }

        public String getSendPlatform() {
            return SendPlatform;
        }

        public void setSendPlatform(String SendPlatform) {
            this.SendPlatform = SendPlatform;
        }

        public String getPlanType() {
            return PlanType;
        }

        public void setPlanType(String PlanType) {
            this.PlanType = PlanType;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPlanTimeString() {
            return PlanTimeString;
        }

        public void setPlanTimeString(String PlanTimeString) {
            this.PlanTimeString = PlanTimeString;
        }

        public String getPlanStartTimeString() {
            return PlanStartTimeString;
        }

        public void setPlanStartTimeString(String PlanStartTimeString) {
            this.PlanStartTimeString = PlanStartTimeString;
        }

        public String getPlanEndTimeString() {
            return PlanEndTimeString;
        }

        public void setPlanEndTimeString(String PlanEndTimeString) {
            this.PlanEndTimeString = PlanEndTimeString;
        }
    }
}
