/*
 * Holds a user's number, position, another name string, and two server URL strings, each as a
 * nullable value with pass-through accessors and no validation.
 */
package com.dorlador.app.module.workbench.model;

public class WorkBenchUserModel {

    private String UserNo;

    private String UserPosition;

    private String alUserName;

    /**
     * serverUrl and imgServerUrl are stored separately, and nothing here derives one from the
     * other or checks their format.
     */
    private String serverUrl;

    private String imgServerUrl;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getUserPosition() {
        return UserPosition;
    }

    public void setUserPosition(String userPosition) {
        UserPosition = userPosition;
    }

    public String getAlUserName() {
        return alUserName;
    }

    public void setAlUserName(String alUserName) {
        this.alUserName = alUserName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getImgServerUrl() {
        return imgServerUrl;
    }

    public void setImgServerUrl(String imgServerUrl) {
        this.imgServerUrl = imgServerUrl;
    }
}
