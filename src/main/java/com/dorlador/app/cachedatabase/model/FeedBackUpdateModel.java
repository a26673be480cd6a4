/*
 * Carries one feedback record as five strings named after the FeedbackUpdate columns other than
 * _id and OpenId. The constructor sets all five, each field has a plain getter and setter, and
 * nothing is validated or converted.
 */
package com.dorlador.app.cachedatabase.model;

public class FeedBackUpdateModel {


    private String Description;
    private String VisitPlanId;
    private String PhotoPaths;
    private String PhotosId;
    private String CacheTicket;

    /**
     * Arguments follow the table's column order. Because all five are String, swapping two
     * compiles and stores the wrong values without any error.
     */
    public FeedBackUpdateModel(String description, String visitPlanId, String photoPaths, String photosId, String cacheTicket) {
        Description = description;
        VisitPlanId = visitPlanId;
        PhotoPaths = photoPaths;
        PhotosId = photosId;
        CacheTicket = cacheTicket;
    }

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVisitPlanId() {
        return VisitPlanId;
    }

    public void setVisitPlanId(String visitPlanId) {
        VisitPlanId = visitPlanId;
    }

    public String getPhotoPaths() {
        return PhotoPaths;
    }

    public void setPhotoPaths(String photoPaths) {
        PhotoPaths = photoPaths;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }


}
