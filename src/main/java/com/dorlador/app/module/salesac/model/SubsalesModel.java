/*
 * Minimal sub-brand entry pairing an id with a display name; the only constructor takes both, so
 * every instance is built with both values supplied.
 */
package com.dorlador.app.module.salesac.model;

/**
 *品牌
 */
public class SubsalesModel {
    private  String SubBrandId;
    private  String SubBrandName;

    public SubsalesModel(String subBrandId, String subBrandName) {
        SubBrandId = subBrandId;
        SubBrandName = subBrandName;
    }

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
}
