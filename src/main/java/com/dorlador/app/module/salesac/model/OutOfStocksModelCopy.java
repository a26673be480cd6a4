/*
 * Holds an id, a SKU id and an out-of-stock state, where the state is an int rather than a
 * boolean.
 */
package com.dorlador.app.module.salesac.model;

public class OutOfStocksModelCopy {
    private String Id;
    /**
     * Nothing here limits this int to 0 and 1, so any value is stored.
     */
    private int IsOut;
    private String SkuId;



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

    public int getIsOut() {
        return IsOut;
    }
    public void setIsOut(int isOut) {
        IsOut = isOut;
    }
}
