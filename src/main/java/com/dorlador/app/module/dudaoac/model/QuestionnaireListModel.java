/*
 * Describes one questionnaire step by id, finished flag, comment and name. It can be built empty
 * or all at once with the four-argument constructor.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * @Description: 问卷调查列表模型
 */

public class QuestionnaireListModel {
    /**
     * CtrlId : 8dec14b8-350b-4244-822b-ed29685660f1
     * Finished : false
     * Comment : 任务开始
     * CtrlName : 任务开始
     */

    private String CtrlId;
    /**
     * Boxed Boolean, so Finished may be null; unboxing it into a boolean then throws
     * NullPointerException.
     */
    private Boolean Finished;
    private String Comment;
    private String CtrlName;

    /**
     * Parameter order is id, finished, comment, name. Id, comment and name are all Strings, so
     * swapping them still compiles.
     */
    public QuestionnaireListModel(String CtrlId,Boolean Finished,String Comment,String CtrlName){
        this.CtrlId=CtrlId;
        this.Finished=Finished;
        this.Comment=Comment;
        this.CtrlName=CtrlName;
    }
    public QuestionnaireListModel() {
    }

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    public Boolean getFinished() {
        return Finished;
    }

    public void setFinished(Boolean finished) {
        Finished = finished;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCtrlName() {
        return CtrlName;
    }

    public void setCtrlName(String ctrlName) {
        CtrlName = ctrlName;
    }
}
