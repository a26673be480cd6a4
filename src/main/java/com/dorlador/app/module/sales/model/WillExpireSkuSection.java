/*
 * Adapts WillExpireSkuItemModel to the adapter library's SectionEntity, so a single list can hold
 * header rows and item rows. Header rows carry a SKU id, unit code and StoreAdventId.
 */
package com.dorlador.app.module.sales.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WillExpireSkuSection extends SectionEntity<WillExpireSkuItemModel> {

    private String skuId;
    private String unitCode;
    private String storeAdventId;
    /**
     * Neither constructor sets itemCount, so it stays 0 until setItemCount is called.
     */
    private int itemCount;

    /**
     * Header constructor. The three extra values live only on this wrapper, and the wrapped item
     * of a header row is null.
     */
    public WillExpireSkuSection(boolean isHeader, String header, String skuId, String unitCode, String storeAdventId) {
        super(isHeader, header);
        this.skuId = skuId;
        this.unitCode = unitCode;
        this.storeAdventId = storeAdventId;
    }

    /**
     * Item constructor. It leaves skuId, unitCode and storeAdventId null, so those values must be
     * read from the wrapped item.
     */
    public WillExpireSkuSection(WillExpireSkuItemModel willExpireSkuItemModel) {
        super(willExpireSkuItemModel);
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getStoreAdventId() {
        return storeAdventId;
    }

    public void setStoreAdventId(String storeAdventId) {
        this.storeAdventId = storeAdventId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
