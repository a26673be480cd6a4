/*
 * Serializable record of one sales line: a string id, store and SKU names, a SKU identifier, a
 * price, a product code and a remark. Every field is a String with a plain getter and setter, so
 * nothing is parsed, checked or derived here.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class SalesModel implements Serializable {
    private String Id;
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    private String StoreName;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    private String SkuName;

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    private String SkuGUid;

    public String getSkuGUid() {
        return SkuGUid;
    }

    public void setSkuGUid(String skuGUid) {
        SkuGUid = skuGUid;
    }

    /**
     * Price is kept as text, so a null or non-numeric value passes through unchanged.
     */
    private String Price;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }


    private String Producet_Code;

    public String getProducet_Code() {
        return Producet_Code;
    }

    public void setProducet_Code(String producet_Code) {
        Producet_Code = producet_Code;
    }

    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
