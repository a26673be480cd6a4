/*
 * Pairs a brand id with a promoter count, both given to the only constructor and replaceable
 * through setters.
 */
package com.dorlador.app.module.dudaoac.model;

public class UpdateStorePromoterModel {
    private String  BrandId;

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    /**
     * A float, so a fractional count such as 1.5 is stored as given.
     */
    private float PromoterCount;

    public float getPromoterCount() {
        return PromoterCount;
    }

    public void setPromoterCount(float promoterCount) {
        PromoterCount = promoterCount;
    }

    public UpdateStorePromoterModel(String brandId, float promoterCount) {
        BrandId = brandId;
        PromoterCount = promoterCount;
    }
}
