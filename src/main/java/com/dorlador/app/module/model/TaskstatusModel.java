/*
 * Holds a control id, a finished flag and a comment. An instance can be built empty or with all
 * three at once, and changed through setters.
 */
package com.dorlador.app.module.model;

public class TaskstatusModel {

    private String CtrlId;
    private Boolean Finished;
    private String Comment;

    public TaskstatusModel(String ctrlId, Boolean finished, String comment) {
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }
    /**
     * Leaves all three fields null, including Finished.
     */
    public TaskstatusModel() {

    }
    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String CtrlId) {
        this.CtrlId = CtrlId;
    }

    public Boolean getFinished() {
        return Finished;
    }

    public void setFinished(Boolean Finished) {
        this.Finished = Finished;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    @Override
    public String toString() {
        // Finished prints without quotes, so a null flag shows as Finished=null. CtrlId and
        // Comment print in quotes even when null.
        return "TaskstatusModel{" +
                "CtrlId='" + CtrlId + '\'' +
                ", Finished=" + Finished +
                ", Comment='" + Comment + '\'' +
                '}';
    }
}
