/*
 * One work type: an Id, a WorkTypeName and a CreateTime, all Strings with plain accessors and no
 * validation. It is the element type of ScheduleWorkTypeList in WorkModeListModel.
 */
package com.dorlador.app.module.sales.model;

public class WorkModeTypeModel {

    private String Id;
    private String WorkTypeName;
    private String CreateTime;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getWorkTypeName() {
        return WorkTypeName;
    }

    public void setWorkTypeName(String WorkTypeName) {
        this.WorkTypeName = WorkTypeName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
