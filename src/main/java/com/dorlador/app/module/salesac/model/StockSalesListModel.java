/*
 * Holds one row of a store stock-count result: an id, a SKU id and name, an out-of-stock flag kept
 * as an int, a double amount and a unit code. Because of the JsonAdapter annotation, Gson reads
 * and writes IsOut through IntTypeAdapter.
 */
package com.dorlador.app.module.salesac.model;

import com.google.gson.annotations.JsonAdapter;
import com.dorlador.app.Util.IntTypeAdapter;

/**
 * 门店盘点结果列表数据模型
 */
public class StockSalesListModel {
    private String Id;
    private String SkuId;
    private String SkuName;
    /**
     * The annotation covers IsOut only; every other field uses Gson's default handling.
     */
    @JsonAdapter(IntTypeAdapter.class)
    private int IsOut;
    private double Account;
    private String UnitCode;

    /**
     * UnitCode is not a constructor argument, so an object built here keeps it null until
     * setUnitCode is called.
     */
    public StockSalesListModel(String id, String skuId, String skuName, int isOut, double account) {
        Id = id;
        SkuId = skuId;
        SkuName = skuName;
        IsOut = isOut;
        Account = account;
    }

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

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public int getIsOut() {
        return IsOut;
    }

    public void setIsOut(int isOut) {
        IsOut = isOut;
    }

    public double getAccount() {
        return Account;
    }

    public void setAccount(double account) {
        Account = account;
    }

    public String getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(String unitCode) {
        UnitCode = unitCode;
    }
}
