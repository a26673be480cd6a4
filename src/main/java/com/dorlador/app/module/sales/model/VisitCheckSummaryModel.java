/*
 * One person's row in a visit-check summary: identity fields as Strings, three int counters and a
 * String TaskReachPert. Every accessor is a plain pass-through, and no value is computed from
 * another.
 */
package com.dorlador.app.module.sales.model;

public class VisitCheckSummaryModel {

    private String UserID;
    private String UserName;
    private String Mobile;
    private String UserNo;
    private String PostionName;
    /**
     * PlanNum, HasDone and OutPlanNum are ints that default to 0, and none is derived from another
     * here. HasDone may therefore exceed PlanNum without any complaint.
     */
    private int PlanNum;
    private int HasDone;
    private int OutPlanNum;
    /**
     * TaskReachPert is a String that is never computed from the counters. For example, PlanNum 4
     * and HasDone 2 still leave it null until setTaskReachPert is called.
     */
    private String TaskReachPert;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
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

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getPostionName() {
        return PostionName;
    }

    public void setPostionName(String postionName) {
        PostionName = postionName;
    }

    public int getPlanNum() {
        return PlanNum;
    }

    public void setPlanNum(int planNum) {
        PlanNum = planNum;
    }

    public int getHasDone() {
        return HasDone;
    }

    public void setHasDone(int hasDone) {
        HasDone = hasDone;
    }

    public int getOutPlanNum() {
        return OutPlanNum;
    }

    public void setOutPlanNum(int outPlanNum) {
        OutPlanNum = outPlanNum;
    }

    public String getTaskReachPert() {
        return TaskReachPert;
    }

    public void setTaskReachPert(String taskReachPert) {
        TaskReachPert = taskReachPert;
    }
}
