/*
 * Holds one information-collection record as twelve strings named like the InfoCollection columns
 * other than _id and OpenId. The constructor fills every field at once, and each field has a plain
 * getter and setter. The object is a mutable value holder with no validation, so null or empty
 * strings pass through unchanged.
 */
package com.dorlador.app.cachedatabase.model;

public class InfoCollectionUpdateModel {

    private String TaskPlanId;
    private String StoreId;
    private String BrandId;
    private String PromotionalActivityId;
    /**
     * Photos1 to Photos6 mirror the table's six photo-string slots. Each is set on its own, and
     * the class does not require them to be filled in order.
     */
    private String Photos1;
    private String Photos2;
    private String Photos3;
    private String Photos4;
    private String Photos5;
    private String Photos6;
    private String PhotosId;
    /**
     * Named like the table's CacheTicket column; this class neither generates nor checks the
     * value.
     */
    private String CacheTicket;


    /**
     * Twelve positional String parameters in the table's column order after OpenId: the six
     * photos, then PhotosId, then CacheTicket. The compiler cannot catch two swapped arguments, so
     * call sites have to keep this order.
     */
    public InfoCollectionUpdateModel(String taskPlanId, String storeId, String brandId,
                                     String promotionalActivityId, String photos1, String photos2, String photos3,
                                     String photos4, String photos5, String photos6, String photosId, String cacheTicket) {
        TaskPlanId = taskPlanId;
        StoreId = storeId;
        BrandId = brandId;
        PromotionalActivityId = promotionalActivityId;
        Photos1 = photos1;
        Photos2 = photos2;
        Photos3 = photos3;
        Photos4 = photos4;
        Photos5 = photos5;
        Photos6 = photos6;
        PhotosId = photosId;
        CacheTicket = cacheTicket;
    }

    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getPromotionalActivityId() {
        return PromotionalActivityId;
    }

    public void setPromotionalActivityId(String promotionalActivityId) {
        PromotionalActivityId = promotionalActivityId;
    }

    public String getPhotos1() {
        return Photos1;
    }

    public void setPhotos1(String photos1) {
        Photos1 = photos1;
    }

    public String getPhotos2() {
        return Photos2;
    }

    public void setPhotos2(String photos2) {
        Photos2 = photos2;
    }

    public String getPhotos3() {
        return Photos3;
    }

    public void setPhotos3(String photos3) {
        Photos3 = photos3;
    }

    public String getPhotos4() {
        return Photos4;
    }

    public void setPhotos4(String photos4) {
        Photos4 = photos4;
    }

    public String getPhotos5() {
        return Photos5;
    }

    public void setPhotos5(String photos5) {
        Photos5 = photos5;
    }

    public String getPhotos6() {
        return Photos6;
    }

    public void setPhotos6(String photos6) {
        Photos6 = photos6;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }

}
