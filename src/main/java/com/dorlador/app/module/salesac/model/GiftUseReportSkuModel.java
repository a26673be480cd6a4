/*
 * Describes one SKU line of a gift usage report: the store, sub-brand and SKU ids, the SKU name, a
 * unit code and a count.
 */
package com.dorlador.app.module.salesac.model;

public class GiftUseReportSkuModel {

    /**
     * These ids are strings, unlike the int StoreGiftId in GiftUseReportModel.
     */
    private String StoreId;
    private String SubBrandId;
    private String SkuId;
    private String SkuName;
    private String UnitCode;
    /**
     * Count is a double, so fractional quantities are kept, and it stays 0.0 until setCount is
     * called.
     */
    private double Count;

    public String getUnitCode() {
        return UnitCode;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public void setUnitCode(String unitCode) {
        UnitCode = unitCode;
    }

    public String getStoreId() {
        return StoreId;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(double Count) {
        this.Count = Count;
    }


}
