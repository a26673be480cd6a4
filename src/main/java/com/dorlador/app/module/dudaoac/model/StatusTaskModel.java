/*
 * Records a task's completion status: a control id, a finished flag and a comment.
 */
package com.dorlador.app.module.dudaoac.model;

public class StatusTaskModel  {
    private String CtrlId;

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    /**
     * Boxed Boolean, so it can be null, which is its value after the no-argument constructor;
     * unboxing it into a boolean then throws NullPointerException.
     */
    private Boolean Finished;

    public Boolean getFinished() {
        return Finished;
    }

    public void setFinished(Boolean finished) {
        Finished = finished;
    }

    private String Comment;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }


    public StatusTaskModel(String ctrlId, Boolean finished, String comment) {
        this.CtrlId = ctrlId;
        this.Finished = finished;
        this.Comment = comment;
    }
    public StatusTaskModel() {
    }



}
