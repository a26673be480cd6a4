/*
 * Minimal record of one SKU id and whether it is checked, both set only through setters; IsChecked
 * defaults to false.
 */
package com.dorlador.app.module.salesac.model;

public class RetailSelectSkuCommitModel {
    private String SkuId;
    private boolean IsChecked;

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public boolean isIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }
}
