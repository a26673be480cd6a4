/*
 * Holds one submitted questionnaire entry in a list: detail id, store name and number, user name,
 * mobile and upload time. It implements Serializable, and every field is an int or a String, so
 * instances serialize without extra work.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * @Description:问卷查看列表模型
 */

public class QuestionnaireQueryListModel implements Serializable{
    /**
     * DetailId : 6
     * StoreName : 桔子测试
     * StoreNo : 95f0fa98-98e2-4c0a-ac4d-b2717e01e682
     * UserName :
     * Mobile :
     * UpTime : 2018-02-28 19:30:35
     */

    private int DetailId;
    private String StoreName;
    private String StoreNo;
    private String UserName;
    private String Mobile;
    /**
     * The upload time stays text in a year-month-day hour:minute:second layout, as in the sample.
     * Sorting it as text matches time order only while every value uses that same fixed layout.
     */
    private String UpTime;

    public int getDetailId() {
        return DetailId;
    }

    public void setDetailId(int detailId) {
        DetailId = detailId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUpTime() {
        return UpTime;
    }

    public void setUpTime(String upTime) {
        UpTime = upTime;
    }
}
