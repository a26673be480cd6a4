/*
 * Describes one plan activity for a store: the activity name and id, its series name and a status
 * string, all set through the constructor.
 */
package com.dorlador.app.module.salesac.model;

public class PlanModel {

    private String PlanActivityName;
    private String SeriesName;
    private int PlanActivityId;
    /**
     * The status is a free-form string, and nothing here restricts its values.
     */
    private String StorePlanActivityStatus;

    /**
     * Stores the four values in field order with no checks. There is no no-argument constructor,
     * so all four must be given.
     */
    public PlanModel(String planActivityName, String seriesName, int planActivityId, String storePlanActivityStatus) {
        PlanActivityName = planActivityName;
        SeriesName = seriesName;
        PlanActivityId = planActivityId;
        StorePlanActivityStatus = storePlanActivityStatus;
    }

    public String getPlanActivityName() {
        return PlanActivityName;
    }

    public void setPlanActivityName(String planActivityName) {
        PlanActivityName = planActivityName;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    /**
     * The id is a primitive int, so an unset value cannot occur once the constructor has run.
     */
    public int getPlanActivityId() {
        return PlanActivityId;
    }

    public void setPlanActivityId(int planActivityId) {
        PlanActivityId = planActivityId;
    }

    public String getStorePlanActivityStatus() {
        return StorePlanActivityStatus;
    }

    public void setStorePlanActivityStatus(String storePlanActivityStatus) {
        StorePlanActivityStatus = storePlanActivityStatus;
    }

}
