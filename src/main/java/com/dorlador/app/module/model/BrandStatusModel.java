/*
 * Carries one brand check item: an id, a name, a control id, a finished flag and a comment. All
 * five are set together by the only constructor and can be changed through setters.
 */
package com.dorlador.app.module.model;

public class BrandStatusModel {

    private String Id;

    private String Name_ZH;

    private String CtrlId;

    /**
     * A Boolean rather than a boolean, so it may hold null. Unboxing a null getFinished() result
     * into a boolean throws.
     */
    private Boolean Finished;

    private String Comment;

    /**
     * There is no no-argument constructor, so code that creates one must supply all five values.
     */
    public BrandStatusModel(String id, String nameZH, String ctrlId, Boolean finished, String comment) {
        this.Id = id;
        this.Name_ZH = nameZH;
        this.CtrlId = ctrlId;
        this.Finished = finished;
        this.Comment = comment;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName_ZH() {
        return Name_ZH;
    }

    public void setName_ZH(String Name_ZH) {
        this.Name_ZH = Name_ZH;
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
}
