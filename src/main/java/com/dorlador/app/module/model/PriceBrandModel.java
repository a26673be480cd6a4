/*
 * Holds one priced brand item: an id, a name, photos, a control id, a finished flag and a comment.
 * All six are given to the only constructor and can be changed through setters.
 */
package com.dorlador.app.module.model;

public class PriceBrandModel {

    private String Id;
    private String Name;
    /**
     * Photos is held as one String; nothing here splits or parses it.
     */
    private String Photos;
    private String CtrlId;
    /**
     * A boxed Boolean, so it may be null; unboxing a null value throws.
     */
    private Boolean Finished;
    private String Comment;

    /**
     * The parameter order is id, name, photos, ctrlId, finished, comment. There is no no-argument
     * constructor.
     */
    public PriceBrandModel(String id, String name,String photos, String ctrlId, Boolean finished, String comment) {
        Id = id;
        Name = name;
        Photos =photos;
        CtrlId = ctrlId;
        Finished = finished;
        Comment = comment;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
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
}
