/*
 * A mutable record for one brand's promoter figure in a store: store id, brand id and name,
 * category number, and a promoter count. The constructor fills all five fields, and the setters
 * change them with no checks.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class StorePromoterChildModel {
    private String StoreId;
    private String BrandId;
    private String BrandName;
    /**
     * Declared as a float, so a non-whole count such as 0.5 can be held and returned unchanged.
     */
    private float PromoterCount;
    private String CategoryNo;

    public StorePromoterChildModel(String storeId, String brandId, String brandName, float promoterCount, String categoryNo) {
        StoreId = storeId;
        BrandId = brandId;
        BrandName = brandName;
        PromoterCount = promoterCount;
        CategoryNo = categoryNo;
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

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public float getPromoterCount() {
        return PromoterCount;
    }

    public void setPromoterCount(float promoterCount) {
        PromoterCount = promoterCount;
    }

    public String getCategoryNo() {
        return CategoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        CategoryNo = categoryNo;
    }
}
