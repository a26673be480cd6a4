/*
 * Links a store gift id to the GiftSkuDetailListModel that holds its per-SKU usage entries and
 * count. Getters and setters pass the same references in and out.
 */
package com.dorlador.app.module.salesac.model;

public class GiftUseReportModel {

    private int StoreGiftId;
    private GiftSkuDetailListModel GiftSkuDetailList;

    public int getStoreGiftId() {
        return StoreGiftId;
    }

    public void setStoreGiftId(int StoreGiftId) {
        this.StoreGiftId = StoreGiftId;
    }

    public void setGiftSkuDetailList(GiftSkuDetailListModel giftSkuDetailList) {
        GiftSkuDetailList = giftSkuDetailList;
    }

    public GiftSkuDetailListModel getGiftSkuDetailList() {
        return GiftSkuDetailList;
    }

}
