/*
 * Wraps a list of AdventSkuModel entries, and the getter returns the stored list itself, so
 * changes made through it show here.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class AdventSkuListModel {
    private List<AdventSkuModel> AdventSkuList;

    public List<AdventSkuModel> getAdventSkuList() {
        return AdventSkuList;
    }

    public void setAdventSkuList(List<AdventSkuModel> adventSkuList) {
        AdventSkuList = adventSkuList;
    }
}
