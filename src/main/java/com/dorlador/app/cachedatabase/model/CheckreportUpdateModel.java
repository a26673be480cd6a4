/*
 * Holds one visit-feedback record as three strings named like the StoreId, TaskPlanId and
 * FeedBackDetailString columns of CheckreportTable. Account has no field here, and nothing checks
 * for null or empty values.
 */
package com.dorlador.app.cachedatabase.model;

public class CheckreportUpdateModel {

    private String StoreId;
    private String TaskPlanId;
    private String FeedBackDetailString;

    /**
     * Arguments follow the table's column order after Account. All three are String, so a swapped
     * pair still compiles.
     */
    public CheckreportUpdateModel(String storeId, String taskPlanId, String feedBackDetailString) {
        StoreId = storeId;
        TaskPlanId = taskPlanId;
        FeedBackDetailString = feedBackDetailString;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public String getFeedBackDetailString() {
        return FeedBackDetailString;
    }

    public void setFeedBackDetailString(String feedBackDetailString) {
        FeedBackDetailString = feedBackDetailString;
    }
}
