/*
 * Holds an announcement's integer id, title and comment text; all three are set by the constructor
 * and can be replaced later through the setters.
 */
package com.dorlador.app.module.dudaoac.model;

public class AnnounModel {
    /**
     * Primitive int, so it is never null and the setter overwrites it with no range check.
     */
    private int AnnouncementId;
    private String Title;
    private String comment;

    public AnnounModel(int announcementId, String title, String comment) {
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
