/*
 * Serializable store sales record: a store sell id, name and address, expected and actual sell
 * counts, a done marker, a store id and a list of per-user entries.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;
import java.util.List;

public class ShopSellInfoModel implements Serializable{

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

    /**
     * Held as an int rather than a boolean; the class gives its values no meaning and it defaults
     * to 0.
     */
    private int IsDone;

    public int getIsDone() {
        return IsDone;
    }

    public void setIsDone(int isDone) {
        IsDone = isDone;
    }

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    /**
     * Exposed through getShopSellUserList and setShopSellUserList, whose names differ from this
     * field's name, so name-based mapping of the field and of the accessors sees two different
     * property names.
     */
    private List<ShopSellInfoUserModel> StoreUserSellList;

    public List<ShopSellInfoUserModel> getShopSellUserList() {
        return StoreUserSellList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object, and
     * the list must be Serializable for this object to serialize.
     */
    public void setShopSellUserList(List<ShopSellInfoUserModel> shopSellUserList) {
        this.StoreUserSellList = shopSellUserList;
    }
}
