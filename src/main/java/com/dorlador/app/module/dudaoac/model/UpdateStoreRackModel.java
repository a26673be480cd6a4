/*
 * Pairs a brand id with a rack count held as a float, both given to the only constructor.
 */
package com.dorlador.app.module.dudaoac.model;

public class UpdateStoreRackModel {
    private String  BrandId;

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    private float RackCount;

    public float getRackCount() {
        return RackCount;
    }

    /**
     * Takes an int and widens it to float, so setRackCount(3) stores 3.0f; a fractional value can
     * only come through the constructor.
     */
    public void setRackCount(int rackCount) {
        RackCount = rackCount;
    }

    public UpdateStoreRackModel(String brandId, float rackCount) {
        BrandId = brandId;
        RackCount = rackCount;
    }
}
