/*
 * Completion status for one sub-brand: the same three status fields as StatusTaskModel, a control
 * id, a finished flag and a comment, plus the sub-brand id and name.
 */
package com.dorlador.app.module.dudaoac.model;

public class StockstatusModel {
    private String SubBrandId;

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }
    private  String  SubBrandName;

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }
    private String CtrlId;

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }
    /**
     * Boxed Boolean, so a null passed to the constructor is kept, and unboxing it later throws
     * NullPointerException.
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


    /**
     * This is the only constructor, so every instance needs all five values.
     */
    public StockstatusModel(String subBrandId,String subBrandName, String ctrlId, Boolean finished, String comment) {
        SubBrandId = subBrandId;
        SubBrandName = subBrandName;
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }


}
