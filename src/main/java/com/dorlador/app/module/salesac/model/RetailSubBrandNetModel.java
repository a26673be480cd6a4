/*
 * Getter and setter form of a sub-brand group: a name plus a list of RetailSubBrandSkuNetModel
 * entries, mirroring the fields of RetailSubBrandModel and its children.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class RetailSubBrandNetModel {
    private String SubBrandName;
    private List<RetailSubBrandSkuNetModel> SkuList;

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }

    public List<RetailSubBrandSkuNetModel> getSkuList() {
        return SkuList;
    }

    public void setSkuList(List<RetailSubBrandSkuNetModel> skuList) {
        SkuList = skuList;
    }
}
