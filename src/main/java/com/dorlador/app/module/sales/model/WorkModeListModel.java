/*
 * Holds an IsVisible flag kept as a String and a list of WorkModeTypeModel entries, with plain
 * accessors.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class WorkModeListModel {

    /**
     * IsVisible is text rather than a boolean, so it is compared as a string, and it is null until
     * set.
     */
    private String IsVisible;
    private List<WorkModeTypeModel> ScheduleWorkTypeList;

    public String getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(String IsVisible) {
        this.IsVisible = IsVisible;
    }

    public List<WorkModeTypeModel> getScheduleWorkTypeList() {
        return ScheduleWorkTypeList;
    }

    public void setScheduleWorkTypeList(List<WorkModeTypeModel> ScheduleWorkTypeList) {
        this.ScheduleWorkTypeList = ScheduleWorkTypeList;
    }

}
