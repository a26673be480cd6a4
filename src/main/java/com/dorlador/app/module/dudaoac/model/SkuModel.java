/*
 * Serializable SKU entry holding a guid, a short display name and a sub-brand id, all as strings
 * with plain accessors.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class SkuModel implements Serializable{

    private String SkuGuid;

    public String getSkuGuid() {
        return SkuGuid;
    }

    public void setSkuGuid(String skuGuid) {
        SkuGuid = skuGuid;
    }

    private String SkuShortName;


    public String getSkuShortName() {
        return SkuShortName;
    }

    public void setSkuShortName(String skuShortName) {
        SkuShortName = skuShortName;
    }

    /**
     * Stored as text; StockstatusModel uses a field of the same name for its sub-brand.
     */
    private String SubBrandId;

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }
}
