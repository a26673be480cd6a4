/*
 * Mutable holder for one dated stock entry of a SKU: an id, the SKU id, a stock count and a date
 * kept as text. AdventSkuModel holds a list of these as its details.
 */
package com.dorlador.app.module.sales.model;

public class AdventSkuItemModel{
    private String Id;
    private String SkuId;
    /**
     * A double, so fractional counts can be stored; it reads 0 until set.
     */
    private double StockCount;
    private String AdventDate;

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
}
