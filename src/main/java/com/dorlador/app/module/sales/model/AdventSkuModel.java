/*
 * Describes one SKU by a numeric store id, name and unit code, plus a list of AdventSkuItemModel
 * details that each repeat the SKU id; it is the element type of AdventSkuListModel.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class AdventSkuModel{
    /**
     * An int, so it reads 0 until set.
     */
    private int StoreAdventId;
    private String SkuId;
    private String SkuName;
    private String UnitCode;
    /**
     * Null until set; getAdventDetails returns this same list, not a copy.
     */
    private List<AdventSkuItemModel> AdventDetails;

    public int getStoreAdventId() {
        return StoreAdventId;
    }

    public void setStoreAdventId(int storeAdventId) {
        StoreAdventId = storeAdventId;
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

    public String getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(String unitCode) {
        UnitCode = unitCode;
    }

    public List<AdventSkuItemModel> getAdventDetails() {
        return AdventDetails;
    }

    public void setAdventDetails(List<AdventSkuItemModel> adventDetails) {
        AdventDetails = adventDetails;
    }
}
