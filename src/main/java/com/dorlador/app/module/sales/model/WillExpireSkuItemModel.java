/*
 * One stock line: an Id, a SKU id and name, a unit code, an AdventDate string, a StoreAdventId,
 * and a double StockCount. It is the item type wrapped by WillExpireSkuSection rows.
 */
package com.dorlador.app.module.sales.model;

public class WillExpireSkuItemModel {

    private String Id;
    private String SkuId;
    /**
     * StockCount is a double, so fractional amounts such as 2.5 are kept. The unit lives
     * separately in UnitCode and is never applied here.
     */
    private double StockCount;
    /**
     * AdventDate is plain text, and no date parsing or comparison happens in this class.
     */
    private String AdventDate;
    private String StoreAdventId;
    private String SkuName;
    private String UnitCode;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public double getStockCount() {
        return StockCount;
    }

    public void setStockCount(double stockCount) {
        StockCount = stockCount;
    }

    public String getAdventDate() {
        return AdventDate;
    }

    public void setAdventDate(String adventDate) {
        AdventDate = adventDate;
    }

    public String getStoreAdventId() {
        return StoreAdventId;
    }

    public void setStoreAdventId(String storeAdventId) {
        StoreAdventId = storeAdventId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(String unitCode) {
        UnitCode = unitCode;
    }
}
