/*
 * Wraps a list of GiftUseReportSkuModel entries with a total count, and nothing here ties that
 * count to the list's size.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class GiftSkuDetailListModel {

    private int TotalCount;
    private List<GiftUseReportSkuModel> List;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<GiftUseReportSkuModel> getList() {
        return List;
    }

    public void setList(List<GiftUseReportSkuModel> List) {
        this.List = List;
    }


}
