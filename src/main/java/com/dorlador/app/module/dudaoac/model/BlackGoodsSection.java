/*
 * One row of a sectioned list built on the adapter library's SectionEntity. Header rows carry
 * store details (name, number, address, city and id fields), while item rows wrap a
 * BlackGoodsSkuModel. Constructors that take isHeader pass it, with the header text, to the
 * superclass; the one-argument constructor passes the sku model as the row's item. isShowSku is
 * extra per-row state the list can toggle, and any store field a constructor does not set stays
 * null.
 */
package com.dorlador.app.module.dudaoac.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class BlackGoodsSection extends SectionEntity<BlackGoodsSkuModel> implements Serializable {
    private String storeName;
    private String storeNo;
    private String storeAddress;
    private String storeCity;
    private String Watsonslnventory;
    private String HenkelStoreCode;
    private String StoreID;

    @Override
    public String toString() {
        // Lists only the store fields; isShowSku and the superclass data are left out, so two rows
        // holding different items can print the same text.
        return "BlackGoodsSection{" +
                "storeName='" + storeName + '\'' +
                ", storeNo='" + storeNo + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", storeCity='" + storeCity + '\'' +
                ", Watsonslnventory='" + Watsonslnventory + '\'' +
                ", StoreID='" + StoreID + '\'' +
                ", HenkelStoreCode='" + HenkelStoreCode + '\'' +
                '}';
    }

    public boolean isShowSku() {
        return isShowSku;
    }

    public void setShowSku(boolean showSku) {
        isShowSku = showSku;
    }

    /**
     * No constructor sets this field, so every row starts with it false until setShowSku is
     * called.
     */
    private boolean isShowSku;  //借用isShowSku字段做是否展示skuitem的判断

    /**
     * Full store-row constructor: header becomes both the superclass header text and storeName,
     * storeId fills storeNo, and storeID (different capitalisation) fills StoreID, while the two
     * remaining string fields stay null.
     */
    public BlackGoodsSection(boolean isHeader, String header, String storeId, String storeCity, String storeAddress,
                             String storeID) {
        super(isHeader, header);
        this.storeName = header;
        this.storeNo = storeId;
        this.storeAddress = storeAddress;
        this.storeCity = storeCity;
        StoreID = storeID;
    }

    /**
     * Always passes false as isHeader and no sku model, so it builds a non-header row that still
     * carries store name, number, address and city but no StoreID.
     */
    public BlackGoodsSection(String header, String storeId, String storeCity, String storeAddress) {
        super(false, header);
        this.storeName = header;
        this.storeNo = storeId;
        this.storeAddress = storeAddress;
        this.storeCity = storeCity;
    }

    /**
     * storeId fills both storeNo and HenkelStoreCode, and linkId fills a field that no other
     * constructor sets; header and storeID are handled as in the first constructor.
     */
    public BlackGoodsSection(boolean isHeader, String header, String storeId, String linkId, String storeID) {
        super(isHeader, header);
        this.storeName = header;
        this.HenkelStoreCode = storeId;
        this.storeNo = storeId;
        this.storeAddress = storeAddress;
        this.storeCity = storeCity;
        this.Watsonslnventory = linkId;
        this.StoreID = storeID;
    }

    /**
     * Minimal constructor that sets only storeName (from header) and storeNo; address, city and
     * all id fields stay null.
     */
    public BlackGoodsSection(boolean isHeader, String header, String storeId) {
        super(isHeader, header);
        this.storeName = header;
        this.storeNo = storeId;
    }

    /**
     * Item-row constructor: the sku model goes to the superclass as the row's item and no store
     * field is set, so their getters return null for such rows.
     */
    public BlackGoodsSection(BlackGoodsSkuModel blackGoodsSkuModel) {
        super(blackGoodsSkuModel);
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    public String getWatsonslnventory() {
        return Watsonslnventory;
    }

    public void setWatsonslnventory(String watsonslnventory) {
        Watsonslnventory = watsonslnventory;
    }

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getHenkelStoreCode() {
        return HenkelStoreCode;
    }

    public void setHenkelStoreCode(String henkelStoreCode) {
        HenkelStoreCode = henkelStoreCode;
    }
}
