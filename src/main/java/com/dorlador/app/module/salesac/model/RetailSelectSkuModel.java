/*
 * Groups a sub-brand's id and name with the list of RetailSelectSkuDetailModel rows that belong to
 * it.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class RetailSelectSkuModel {
    private String SubBrandId;
    private String SubBrandName;
    private List<RetailSelectSkuDetailModel> SkuList;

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

    public List<RetailSelectSkuDetailModel> getSkuList() {
        return SkuList;
    }

    /**
     * Stores the list reference as given; a null list stays null, and getSkuList returns that same
     * list object.
     */
    public void setSkuList(List<RetailSelectSkuDetailModel> skuList) {
        SkuList = skuList;
    }
}
