/*
 * One questionnaire task: a control id and name, the question id, a comment, a finished flag and a
 * code. The flag is read through isFinished.
 */
package com.dorlador.app.module.sales.model;

public class QuestionnaireTaskModel {
    private String CtrlId;
    private String QuestionId;
    private String CtrlName;
    private String Comment;
    /**
     * A primitive boolean, so a task reads as not finished until setFinished(true) is called, and
     * the flag can never be null.
     */
    private boolean Finished;
    private String PutCode;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    public String getCtrlName() {
        return CtrlName;
    }

    public void setCtrlName(String ctrlName) {
        CtrlName = ctrlName;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public boolean isFinished() {
        return Finished;
    }

    public void setFinished(boolean finished) {
        Finished = finished;
    }

    public String getPutCode() {
        return PutCode;
    }

    public void setPutCode(String putCode) {
        PutCode = putCode;
    }
}
