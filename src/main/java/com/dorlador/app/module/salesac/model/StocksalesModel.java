/*
 * Generic holder that pairs a sub-brand id with a ListCommon of T, where T is whatever row type
 * the caller's list carries. The constructor sets both values together, and the setters can
 * replace each one separately.
 */
package com.dorlador.app.module.salesac.model;

import com.dorlador.app.common.ListCommon;

/**
 * 指定品牌的结果列表数据模型
 */
public class StocksalesModel<T> {
    private  String  SubBrandId;

    public StocksalesModel(String subBrandId, ListCommon<T> storeOutOfStockList1Output) {
        SubBrandId = subBrandId;
        this.storeOutOfStockList1Output = storeOutOfStockList1Output;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public ListCommon<T> getStoreOutOfStockList1Output() {
        return storeOutOfStockList1Output;
    }

    public void setStoreOutOfStockList1Output(ListCommon<T> storeOutOfStockList1Output) {
        this.storeOutOfStockList1Output = storeOutOfStockList1Output;
    }

    private ListCommon<T> storeOutOfStockList1Output;

}
