/*
 * Serializable record of one person attached to a store: user guid, name and mobile, training
 * start and end in two text forms each, an on-job marker, a service status code, and a position
 * name and id. Every field is a String except the int on-job marker.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class ShopSellInfoUserModel implements Serializable{

    private String UserGuid;

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserMobile;

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    /**
     * TrainingBegin and DtTrainingBegin are separate strings set independently; nothing here
     * derives one from the other.
     */
    private String TrainingBegin;

    public String getTrainingBegin() {
        return TrainingBegin;
    }

    public void setTrainingBegin(String trainingBegin) {
        TrainingBegin = trainingBegin;
    }

    private String DtTrainingBegin;

    public String getDtTrainingBegin() {
        return DtTrainingBegin;
    }

    public void setDtTrainingBegin(String dtTrainingBegin) {
        DtTrainingBegin = dtTrainingBegin;
    }

    /**
     * Same pairing as the begin fields, with DtTrainingEnd as its twin.
     */
    private String TrainingEnd;
    public String getTrainingEnd() {
        return TrainingEnd;
    }

    public void setTrainingEnd(String trainingEnd) {
        TrainingEnd = trainingEnd;
    }

    private String DtTrainingEnd;

    public String getDtTrainingEnd() {
        return DtTrainingEnd;
    }

    public void setDtTrainingEnd(String dtTrainingEnd) {
        DtTrainingEnd = dtTrainingEnd;
    }

    /**
     * Initialised to 1, so a newly constructed instance reads 1 rather than the int default of 0
     * until setIsOnJob is called.
     */
    private int IsOnJob=1;

    public int getIsOnJob() {
        return IsOnJob;
    }

    public void setIsOnJob(int isOnJob) {
        IsOnJob = isOnJob;
    }

    /**
     * Uses a snake-case name unlike the other fields, and its accessors keep it:
     * getService_status_code and setService_status_code.
     */
    private String service_status_code;


    public String getService_status_code() {
        return service_status_code;
    }

    public void setService_status_code(String service_status_code) {
        this.service_status_code = service_status_code;
    }

    private String PositionName;

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    private String PositionId;

    public String getPositionId() {
        return PositionId;
    }

    public void setPositionId(String positionId) {
        PositionId = positionId;
    }
}
