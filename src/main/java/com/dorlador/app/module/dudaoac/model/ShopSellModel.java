/*
 * Serializable store sales summary: a numeric store sell id, a store name and address, and
 * expected and actual sell counts. It carries the same first five fields as ShopSellInfoModel,
 * without the done marker, store id or user list.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class ShopSellModel implements Serializable {

    private int StoreSellId;

    public int getStoreSellId() {
        return StoreSellId;
    }

    public void setStoreSellId(int storeSellId) {
        StoreSellId = storeSellId;
    }

    private String StoreName;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    private String StoreAddress;

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    /**
     * Both counts are ints that default to 0; nothing here compares them or keeps
     * ActuallySellCount at or below ShouldSellCount.
     */
    private int ShouldSellCount;

    public int getShouldSellCount() {
        return ShouldSellCount;
    }

    public void setShouldSellCount(int shouldSellCount) {
        ShouldSellCount = shouldSellCount;
    }

    private int ActuallySellCount;

    public int getActuallySellCount() {
        return ActuallySellCount;
    }

    public void setActuallySellCount(int actuallySellCount) {
        ActuallySellCount = actuallySellCount;
    }


}
