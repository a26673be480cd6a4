/*
 * Holds one price record as fourteen strings named after the PriceUpdate columns other than _ID
 * and OpenId. The constructor sets every field, and each field has a getter and setter, with no
 * parsing. Price therefore stays text, and any numeric use needs a conversion by the caller.
 */
package com.dorlador.app.cachedatabase.model;

public class PriceUpdateModel {

    private String TaskPlanId;
    private String StoreId;
    private String BrandId;
    /**
     * A String, not a boolean, like the table's text column; the class accepts any value, not only
     * yes or no.
     */
    private String IsAnomaly;
    private String Remark;
    private String PhotosId;
    private String Photos1;
    private String Photos2;
    private String Photos3;
    private String Photos4;
    private String Photos5;
    private String Photos6;
    private String CacheTicket;
    /**
     * Named like the table's lowercase price column; SQLite column names ignore case, so the
     * spelling difference does not affect queries.
     */
    private String Price;

    /**
     * Fourteen positional Strings in the table's column order: photosId comes before photos1 to
     * photos6, the reverse of InfoCollectionUpdateModel, with cacheTicket and price last. A
     * swapped pair still compiles and stores the wrong values without error.
     */
    public PriceUpdateModel(String taskPlanId, String storeId,
                            String brandId, String isAnomaly,
                            String remark, String photosId, String photos1,
                            String photos2, String photos3, String photos4,
                            String photos5, String photos6, String cacheTicket, String price
    ) {
        TaskPlanId = taskPlanId;
        StoreId = storeId;
        BrandId = brandId;
        IsAnomaly = isAnomaly;
        Remark = remark;
        PhotosId = photosId;
        Photos1 = photos1;
        Photos2 = photos2;
        Photos3 = photos3;
        Photos4 = photos4;
        Photos5 = photos5;
        Photos6 = photos6;
        CacheTicket = cacheTicket;
        Price = price;
    }

    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public void setTaskPlanId(String taskPlanId) {
        TaskPlanId = taskPlanId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getIsAnomaly() {
        return IsAnomaly;
    }

    public void setIsAnomaly(String isAnomaly) {
        IsAnomaly = isAnomaly;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }

    /**
     * Photos2's accessors are declared before Photos1's; declaration order has no effect on
     * behavior.
     */
    public String getPhotos2() {
        return Photos2;
    }

    public void setPhotos2(String photos2) {
        Photos2 = photos2;
    }

    public String getPhotos1() {
        return Photos1;
    }

    public void setPhotos1(String photos1) {
        Photos1 = photos1;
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

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }


}
