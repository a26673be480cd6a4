/*
 * Pairs an extra string with a list of StorelistModel entries, both supplied by the only
 * constructor.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class StoreMainModel {
    private String Extra;

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    private List<StorelistModel> StoreOutOfStocks;

    public List<StorelistModel> getStoreOutOfStocks() {
        return StoreOutOfStocks;
    }

    public void setStoreOutOfStocks(List<StorelistModel> storeOutOfStocks) {
        StoreOutOfStocks = storeOutOfStocks;
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes to it later show here.
     */
    public StoreMainModel(String extra, List<StorelistModel> storeOutOfStocks) {
        Extra = extra;
        StoreOutOfStocks = storeOutOfStocks;
    }
}
