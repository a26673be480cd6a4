/*
 * Summary of one sub-brand by id and name, with an integer SKU count.
 */
package com.dorlador.app.module.salesac.model;

public class RetailSelectSubBrandModel {
    private String SubBrandId;
    private String SubBrandName;

    private int SkuCount;

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }

    public int getSkuCount() {
        return SkuCount;
    }

    /**
     * The count is stored as given; nothing here ties it to the size of any SKU list, and it is 0
     * until set.
     */
    public void setSkuCount(int skuCount) {
        SkuCount = skuCount;
    }
}
