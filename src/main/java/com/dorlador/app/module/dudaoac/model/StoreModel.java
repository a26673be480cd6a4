/*
 * Minimal store reference holding an id and a name as strings, both required by the only
 * constructor and replaceable through the setters.
 */
package com.dorlador.app.module.dudaoac.model;

public class StoreModel  {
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


    public StoreModel(String storeId, String storeName) {
        StoreId = storeId;
        StoreName = storeName;
    }
}
