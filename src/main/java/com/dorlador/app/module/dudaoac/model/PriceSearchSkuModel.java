/*
 * Describes one SKU in a price search result: id, name, price, row count, stock count and a notice
 * value.
 */
package com.dorlador.app.module.dudaoac.model;

public class PriceSearchSkuModel {

    /**
     * SkuId : 00306051-d32a-49c6-89c5-c97759bf822e
     * SkuName : 佳沃金冠苹果2kg/盒
     * Price : 0.00
     * RowCount : 0
     * StockCount : 0
     * Notice : 0
     */

    private String SkuId;
    private String SkuName;
    /**
     * Price is text, so a value such as "0.00" keeps its two decimal places as given; arithmetic
     * needs parsing first.
     */
    private String Price;
    private String RowCount;
    private String StockCount;
    /**
     * Notice is the only int here and reads 0 when never set, while the counts above are text.
     */
    private int Notice;

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getRowCount() {
        return RowCount;
    }

    public void setRowCount(String rowCount) {
        RowCount = rowCount;
    }

    public String getStockCount() {
        return StockCount;
    }

    public void setStockCount(String stockCount) {
        StockCount = stockCount;
    }

    public int getNotice() {
        return Notice;
    }

    public void setNotice(int notice) {
        Notice = notice;
    }
}
