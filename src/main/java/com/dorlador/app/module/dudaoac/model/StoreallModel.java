/*
 * Store record with an id, name, store number and address as strings, all four set by its only
 * constructor.
 */
package com.dorlador.app.module.dudaoac.model;

public class StoreallModel {
    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
    private String StoreName;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
private String StoreNo;

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    private String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
    /**
     * Parameters come in the order id, name, number, address, and each is assigned as given with
     * no null or blank check.
     */
    public StoreallModel(String storeId, String storeName, String storeNo, String address) {
        StoreId = storeId;
        StoreName = storeName;
        StoreNo = storeNo;
        Address = address;
    }
}
