/*
 * Holds one row of the main questionnaire list: an int id, a status text, a name, and start and
 * end times.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * @Description:问卷调查查看主列表模型
 */

public class QuestionnaireQueryModel {
    /**
     * QuestionListId : 1
     * Status : 待发起
     * QuestionListName : 店面情况问卷
     * StartTime : 2018-01-01 00:00
     * EndTime : 2018-03-01 00:00
     */

    private int QuestionListId;
    /**
     * Status is free text, so matching it means comparing strings; nothing here limits it to a
     * fixed set.
     */
    private String Status;
    private String QuestionListName;
    /**
     * Start and end times are text in year-month-day hour:minute form, as in the sample, so any
     * date logic needs parsing first.
     */
    private String StartTime;
    private String EndTime;

    public int getQuestionListId() {
        return QuestionListId;
    }

    public void setQuestionListId(int questionListId) {
        QuestionListId = questionListId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getQuestionListName() {
        return QuestionListName;
    }

    public void setQuestionListName(String questionListName) {
        QuestionListName = questionListName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

}
