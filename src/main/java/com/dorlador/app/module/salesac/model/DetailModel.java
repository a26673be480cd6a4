/*
 * Carries the record of one store plan activity: its id, start and end times, a photo array for
 * each of the two times, and the OptionsModel entries for its options. Values enter through the
 * constructor or setters and leave through getters without being copied.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class DetailModel {

    private int StorePlanActivityId;
    private String StartTime;
    /**
     * The photos are a plain array, and the getter hands out the stored array itself, so a
     * caller's changes to it show up in this model.
     */
    private String[] StartPhoto;
    private String EndTime;
    private String[] EndPhoto;
    /**
     * Each entry is an OptionsModel carrying its own times, comment and photo list.
     */
    private List<OptionsModel> PlanActivityOptions;

    /**
     * All six values are stored as given, and null arrays or a null list are accepted.
     */
    public DetailModel(int storePlanActivityId, String startTime, String[] startPhoto, String endTime, String[] endPhoto, List<OptionsModel> planActivityOptions) {
        StorePlanActivityId = storePlanActivityId;
        StartTime = startTime;
        StartPhoto = startPhoto;
        EndTime = endTime;
        EndPhoto = endPhoto;
        PlanActivityOptions = planActivityOptions;
    }

    public int getStorePlanActivityId() {
        return StorePlanActivityId;
    }

    public void setStorePlanActivityId(int storePlanActivityId) {
        StorePlanActivityId = storePlanActivityId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String[] getStartPhoto() {
        return StartPhoto;
    }

    public void setStartPhoto(String[] startPhoto) {
        StartPhoto = startPhoto;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String[] getEndPhoto() {
        return EndPhoto;
    }

    public void setEndPhoto(String[] endPhoto) {
        EndPhoto = endPhoto;
    }

    public List<OptionsModel> getPlanActivityOptions() {
        return PlanActivityOptions;
    }

    public void setPlanActivityOptions(List<OptionsModel> planActivityOptions) {
        PlanActivityOptions = planActivityOptions;
    }


}
