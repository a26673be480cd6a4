/*
 * Carries a total count next to a list of GiftUseReportSkuModel items for one store row.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

/**
 * 货柜SKU分类信息
 */
public class StoreRowSkuDetailListModel {

    /**
     * Set independently of List, and nothing here keeps the two in step.
     */
    private int TotalCount;
    private List<GiftUseReportSkuModel> List;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public java.util.List<com.dorlador.app.module.salesac.model.GiftUseReportSkuModel> getList() {
        return List;
    }

    public void setList(java.util.List<com.dorlador.app.module.salesac.model.GiftUseReportSkuModel> list) {
        List = list;
    }
}
