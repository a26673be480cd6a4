/*
 * Holds one shelf check item: a number, a name, a control id, a finished flag and a comment, each
 * with a getter and a setter.
 */
package com.dorlador.app.module.model;

public class ShelfStatusModel {

    private String No;
    private String Name;
    private String CtrlId;
    /**
     * A boxed Boolean, so it may be null; unboxing null into a boolean throws.
     */
    private Boolean Finished;
    private String Comment;

    public String getNo() {
        return No;
    }

    public void setNo(String No) {
        this.No = No;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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

    public ShelfStatusModel(String no, String name, String ctrlId, Boolean finished, String comment) {
        No = no;
        Name = name;
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }
    /**
     * Leaves every field null, for code that fills the item through setters. The other constructor
     * sets all five at once.
     */
    public ShelfStatusModel() {

    }
}
