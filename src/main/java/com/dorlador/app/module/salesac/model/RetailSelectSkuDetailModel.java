/*
 * One selectable SKU row: id, number, name and a checked flag; RetailSelectSkuModel holds a list
 * of these for each sub-brand.
 */
package com.dorlador.app.module.salesac.model;

public class RetailSelectSkuDetailModel {
    private String SkuId;
    private String SkuNo;
    private String SkuName;
    private boolean IsChecked;

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuNo() {
        return SkuNo;
    }

    public void setSkuNo(String skuNo) {
        SkuNo = skuNo;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    /**
     * Reads false until setIsChecked is called, because the primitive field starts false.
     */
    public boolean isIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }
}
