/*
 * Serializable store row of the kind StoreMainModel lists as StoreOutOfStocks: a store id, number,
 * name and address, a date-time text, a count of out-of-stock SKUs and an extra string.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class StorelistModel implements Serializable{
    private String StoreId;
    private String StoreNo;
    private String StoreName;
    /**
     * Set only through the constructor or setOutOfSkuCount; nothing here keeps it non-negative.
     */
    private int OutOfSkuCount;

    private String  StoreAddress;

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Kept as text; the class parses no date.
     */
    private  String  dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public int getOutOfSkuCount() {
        return OutOfSkuCount;
    }

    public void setOutOfSkuCount(int outOfSkuCount) {
        OutOfSkuCount = outOfSkuCount;
    }

    /**
     * The parameter order differs from the field order: address and date-time come before the
     * count, and extra is last, so a call such as (id, no, name, address, time, 3, extra) sets
     * OutOfSkuCount to 3.
     */
    public StorelistModel(String storeId, String storeNo, String storeName, String storeAddress,  String dateTime, int outOfSkuCount, String extra) {
        StoreId = storeId;
        StoreNo = storeNo;
        StoreName = storeName;
        StoreAddress=storeAddress;
        OutOfSkuCount = outOfSkuCount;

        this.dateTime = dateTime;
        this.extra=extra;
    }
}
