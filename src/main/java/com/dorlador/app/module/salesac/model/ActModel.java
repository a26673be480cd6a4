/*
 * Holds a page of activity records: a total count, an untyped extra value and a list of Item
 * entries. Each Item carries an activity's id, number, name, several time strings, and creator and
 * updater information. Data moves in and out only through getters and setters, and nothing checks
 * or converts values, so all times stay strings in whatever format they were set with.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class ActModel {

    /**
     * Stored apart from list, so it can differ from list.size(), for example when list holds only
     * part of the records.
     */
    int TotalCount;
    /**
     * Typed as Object, so a caller must cast or inspect it, because nothing here gives it a shape.
     */
    Object Ext;
    /**
     * Stays null until setList is called. getList returns the very reference that was set.
     */
    List<Item> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }



    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }



    public Object getExt() {
        return Ext;
    }

    public void setExt(Object ext) {
        Ext = ext;
    }




    /**
     * A static nested class, so an Item can be created without an enclosing ActModel.
     */
    public static class Item{

        String CTime;//创建时间
        int Id;//活动ID
        String ActivityNo;//活动编号

        String ActivityName;//活动名称
        String STime;//活动开始时间
        String ETime;//活动结束时间
        /**
         * CreateBy and LastUpdateBy are separate from CreatorName and LastUpdatorName. Setting one
         * field leaves the others unchanged.
         */
        String CreateBy;
        String LastUpdateBy;
        String LUTime;//最后更新时间
        /**
         * StartTime and EndTime are kept apart from STime and ETime. Each pair has its own
         * accessors, and neither is derived from the other.
         */
        String StartTime;//启动时间
        String EndTime;//结束时间
        /**
         * CreateTime and CTime are independent fields, and a value set on one does not appear in
         * the other.
         */
        String CreateTime;//创建时间
        String LastUpdateTime;//最新更新时间
        String CreatorName;//创建者
        String LastUpdatorName;//最新更新者

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getActivityNo() {
            return ActivityNo;
        }

        public void setActivityNo(String activityNo) {
            ActivityNo = activityNo;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        /**
         * Accessor names follow the field names as they stand, for example getSTime for STime and
         * getLUTime for LUTime.
         */
        public String getSTime() {
            return STime;
        }

        public void setSTime(String STime) {
            this.STime = STime;
        }

        public String getETime() {
            return ETime;
        }

        public void setETime(String ETime) {
            this.ETime = ETime;
        }

        public String getCTime() {
            return CTime;
        }

        public void setCTime(String CTime) {
            this.CTime = CTime;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public void setCreateBy(String createBy) {
            CreateBy = createBy;
        }

        public String getLastUpdateBy() {
            return LastUpdateBy;
        }

        public void setLastUpdateBy(String lastUpdateBy) {
            LastUpdateBy = lastUpdateBy;
        }

        public String getLUTime() {
            return LUTime;
        }

        public void setLUTime(String LUTime) {
            this.LUTime = LUTime;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            LastUpdateTime = lastUpdateTime;
        }

        public String getCreatorName() {
            return CreatorName;
        }

        public void setCreatorName(String creatorName) {
            CreatorName = creatorName;
        }

        public String getLastUpdatorName() {
            return LastUpdatorName;
        }

        public void setLastUpdatorName(String lastUpdatorName) {
            LastUpdatorName = lastUpdatorName;
        }

    }


}
