/*
 * Has the same three fields as AnnounModel (integer id, title and comment) in a separate type,
 * with the same constructor and accessor behaviour; nothing here converts between the two.
 */
package com.dorlador.app.module.dudaoac.model;

public class AnnoundetailModel {
   /**
    * Primitive int, so unlike the two String fields it can never be null.
    */
   private int AnnouncementId;
    private String Title;
    private String comment;

    public AnnoundetailModel(int announcementId, String title, String comment) {
        AnnouncementId = announcementId;
        Title = title;
        this.comment = comment;
    }

    public int getAnnouncementId() {
        return AnnouncementId;
    }

    public void setAnnouncementId(int AnnouncementId) {
        this.AnnouncementId = AnnouncementId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
