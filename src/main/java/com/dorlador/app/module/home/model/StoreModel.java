/*
 * Store data holder with an id, name, number and address, all strings filled by Gson from the
 * matching capitalised keys. It is Serializable, so it can be put in an Intent or Bundle as an
 * extra. Every field it refers to must stay serializable.
 */
package com.dorlador.app.module.home.model;

import java.io.Serializable;

/**
 * 门店: 编号, 名称, 地址
 */
public class StoreModel implements Serializable {

    private String StoreId;
    private String StoreName;
    private String StoreNo;
    private String StoreAddress;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }
}
