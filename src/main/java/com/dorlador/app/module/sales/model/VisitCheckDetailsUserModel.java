/*
 * One person's entry in a visit-check detail view: name, number, mobile, position name and id as
 * Strings, two int counters, and a list of VisitCheckDetailsStoreModel task entries. Accessors
 * pass values straight through. The list is stored and returned by reference, so changes made
 * through getPersionTaskPlanDetail are seen by every holder of this object.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class VisitCheckDetailsUserModel {

    private String UserName;
    private String UserNo;
    private String Mobile;
    /**
     * PlanlNum and ActualNum are ints that default to 0 and are not derived from the list size.
     * For example, a list of 3 entries can sit beside a PlanlNum of 0 if that counter was never
     * set.
     */
    private int PlanlNum;
    private int ActualNum;
    private String PostionName;
    private String UserID;
    /**
     * Starts as null until setPersionTaskPlanDetail is called, so callers must check for null
     * before iterating.
     */
    private List<VisitCheckDetailsStoreModel> PersionTaskPlanDetail;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getPlanlNum() {
        return PlanlNum;
    }

    public void setPlanlNum(int planlNum) {
        PlanlNum = planlNum;
    }

    public int getActualNum() {
        return ActualNum;
    }

    public void setActualNum(int actualNum) {
        ActualNum = actualNum;
    }

    public String getPostionName() {
        return PostionName;
    }

    public void setPostionName(String postionName) {
        PostionName = postionName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public List<VisitCheckDetailsStoreModel> getPersionTaskPlanDetail() {
        return PersionTaskPlanDetail;
    }

    public void setPersionTaskPlanDetail(List<VisitCheckDetailsStoreModel> persionTaskPlanDetail) {
        PersionTaskPlanDetail = persionTaskPlanDetail;
    }

}
