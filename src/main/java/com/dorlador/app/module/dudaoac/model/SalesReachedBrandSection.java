/*
 * Wraps SalesReachedBrandItemModel in the adapter library's SectionEntity so one list can mix
 * header rows and item rows, and a header row can also carry a SKU identifier.
 */
package com.dorlador.app.module.dudaoac.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SalesReachedBrandSection extends SectionEntity<SalesReachedBrandItemModel> {

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public SalesReachedBrandSection(boolean isHeader, String header,String skuId) {
        super(isHeader, header);
        this.skuId=skuId;
    }

    public SalesReachedBrandSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item row: skuId stays null here.
     */
    public SalesReachedBrandSection(SalesReachedBrandItemModel salesReachedBrandItemModel) {
        super(salesReachedBrandItemModel);
    }
}
