/*
 * Pairs a TaskPlanTypeCode string with the list of AddTaskStoreModel entries it applies to; the
 * list is stored and returned by reference and stays null until setAllStore runs.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class AddTaskStoreNetModel {
    private String TaskPlanTypeCode;
    private java.util.List<AddTaskStoreModel> AllStore;

    public String getTaskPlanTypeCode() {
        return TaskPlanTypeCode;
    }

    public void setTaskPlanTypeCode(String taskPlanTypeCode) {
        TaskPlanTypeCode = taskPlanTypeCode;
    }

    public java.util.List<AddTaskStoreModel> getAllStore() {
        return AllStore;
    }

    public void setAllStore(List<AddTaskStoreModel> allStore) {
        AllStore = allStore;
    }
}
