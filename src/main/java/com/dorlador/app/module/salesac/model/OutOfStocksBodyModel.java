/*
 * Groups a store id with its list of OutOfStocksModel entries. It can be built empty or with both
 * values.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class OutOfStocksBodyModel {
    private String StoreId;
    private List<OutOfStocksModel> StoreOutOfStocks;

    /**
     * Embeds the list's own toString, so each entry prints through OutOfStocksModel.toString, and
     * a null list prints as null.
     */
    @Override
    public String toString() {
        return "OutOfStocksBodyModel{" +
                "StoreId='" + StoreId + '\'' +
                ", StoreOutOfStocks=" + StoreOutOfStocks +
                '}';
    }

    public OutOfStocksBodyModel(String storeId, List<OutOfStocksModel> storeOutOfStocks) {
        StoreId = storeId;
        StoreOutOfStocks = storeOutOfStocks;
    }

    /**
     * The no-argument constructor leaves both fields null until they are set.
     */
    public OutOfStocksBodyModel() {
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public List<OutOfStocksModel> getStoreOutOfStocks() {
        return StoreOutOfStocks;
    }

    public void setStoreOutOfStocks(List<OutOfStocksModel> storeOutOfStocks) {
        StoreOutOfStocks = storeOutOfStocks;
    }
}
