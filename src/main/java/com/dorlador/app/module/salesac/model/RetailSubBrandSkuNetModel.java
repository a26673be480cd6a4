/*
 * Getter and setter form of one SKU entry with a name, a number and a retail-state string,
 * matching the public fields of RetailSubBrandSkuModel.
 */
package com.dorlador.app.module.salesac.model;

public class RetailSubBrandSkuNetModel {
    private String SkuName;
    private String SkuNo;
    private String isRetailStr;

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getSkuNo() {
        return SkuNo;
    }

    public void setSkuNo(String skuNo) {
        SkuNo = skuNo;
    }

    public String getIsRetailStr() {
        return isRetailStr;
    }

    /**
     * Needs this. because the parameter has the same name as the field.
     */
    public void setIsRetailStr(String isRetailStr) {
        this.isRetailStr = isRetailStr;
    }
}
