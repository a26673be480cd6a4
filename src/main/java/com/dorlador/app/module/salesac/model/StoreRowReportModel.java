/*
 * Links one store row, identified by an int id, to the SKU detail list for that row, whose nested
 * model carries the count and the items.
 */
package com.dorlador.app.module.salesac.model;

/**
 * 货柜实体信息
 */
public class StoreRowReportModel {
    private int StoreRowId;
    private StoreRowSkuDetailListModel RowSkuDetailList;

    public int getStoreRowId() {
        return StoreRowId;
    }

    public void setStoreRowId(int storeRowId) {
        StoreRowId = storeRowId;
    }

    public StoreRowSkuDetailListModel getRowSkuDetailList() {
        return RowSkuDetailList;
    }

    public void setRowSkuDetailList(StoreRowSkuDetailListModel rowSkuDetailList) {
        RowSkuDetailList = rowSkuDetailList;
    }
}
