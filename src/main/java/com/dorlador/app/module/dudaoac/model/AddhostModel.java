/*
 * Bundles a list of AddtaskModel store entries with a TaskPlanTypeCode. Both are given to the only
 * constructor, so every instance is built with them, though either may be null. The list is kept
 * by reference, not copied.
 */
package com.dorlador.app.module.dudaoac.model;

public class AddhostModel {
    private java.util.List<AddtaskModel> AllStore;
    private String TaskPlanTypeCode;

    public AddhostModel(java.util.List<AddtaskModel> allStore, String taskPlanTypeCode) {
        AllStore = allStore;
        TaskPlanTypeCode = taskPlanTypeCode;
    }

    public java.util.List<AddtaskModel> getAllStore() {
        return AllStore;
    }

    public void setAllStore(java.util.List<AddtaskModel> allStore) {
        AllStore = allStore;
    }

    public String getTaskPlanTypeCode() {
        return TaskPlanTypeCode;
    }

    public void setTaskPlanTypeCode(String taskPlanTypeCode) {
        TaskPlanTypeCode = taskPlanTypeCode;
    }
}
