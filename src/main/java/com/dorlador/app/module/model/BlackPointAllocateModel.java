/*
 * Holds one allocation record as plain mutable fields with a getter and a setter each. Every field
 * is a String except FtpSubmitList, a list of FtpSubmitListModel rows. FtpSubmitListString is set
 * on its own: nothing here builds it from the list or keeps the two in step.
 */
package com.dorlador.app.module.model;

import java.util.List;

public class BlackPointAllocateModel {

    private String CurrentUserId;
    private String FMStoreId;
    private String TGStoreId;
    private String TGWastonStoreCode;
    private String CreateTime;
    private String DeploymentImgPath;
    private String FtpSubmitListString;
    /**
     * The setter stores the given list reference and the getter returns it, so changes made
     * through either are seen by both.
     */
    private List<FtpSubmitListModel> FtpSubmitList;

    @Override
    public String toString() {
        // String fields are quoted even when null. An object with only CurrentUserId set to u1
        // prints as BlackPointAllocateModel{CurrentUserId='u1', FMStoreId='null', ...}. The list
        // prints through its own toString, which renders each row with
        // FtpSubmitListModel.toString.
        return "BlackPointAllocateModel{" +
                "CurrentUserId='" + CurrentUserId + '\'' +
                ", FMStoreId='" + FMStoreId + '\'' +
                ", TGStoreId='" + TGStoreId + '\'' +
                ", TGWastonStoreCode='" + TGWastonStoreCode + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", DeploymentImgPath='" + DeploymentImgPath + '\'' +
                ", FtpSubmitListString='" + FtpSubmitListString + '\'' +
                ", FtpSubmitList=" + FtpSubmitList +
                '}';
    }

    public String getCurrentUserId() {
        return CurrentUserId;
    }

    public void setCurrentUserId(String CurrentUserId) {
        this.CurrentUserId = CurrentUserId;
    }

    public String getFMStoreId() {
        return FMStoreId;
    }

    public void setFMStoreId(String FMStoreId) {
        this.FMStoreId = FMStoreId;
    }

    public String getTGStoreId() {
        return TGStoreId;
    }

    public void setTGStoreId(String TGStoreId) {
        this.TGStoreId = TGStoreId;
    }

    public String getTGWastonStoreCode() {
        return TGWastonStoreCode;
    }

    public void setTGWastonStoreCode(String TGWastonStoreCode) {
        this.TGWastonStoreCode = TGWastonStoreCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDeploymentImgPath() {
        return DeploymentImgPath;
    }

    public void setDeploymentImgPath(String DeploymentImgPath) {
        this.DeploymentImgPath = DeploymentImgPath;
    }

    public String getFtpSubmitListString() {
        return FtpSubmitListString;
    }

    public void setFtpSubmitListString(String FtpSubmitListString) {
        this.FtpSubmitListString = FtpSubmitListString;
    }

    public List<FtpSubmitListModel> getFtpSubmitList() {
        return FtpSubmitList;
    }

    public void setFtpSubmitList(List<FtpSubmitListModel> FtpSubmitList) {
        this.FtpSubmitList = FtpSubmitList;
    }

}
