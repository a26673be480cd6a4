/*
 * Describes one store by id, name, address and a boxed join-visit flag, all given to the single
 * constructor; there is no no-argument constructor, and AddhostModel groups a list of these with a
 * TaskPlanTypeCode.
 */
package com.dorlador.app.module.dudaoac.model;

public class AddtaskModel {
    private String StoreId;
    private String StoreName;
    private String Address;
    /**
     * Boxed Boolean, so null is accepted and returned as is; a caller that unboxes a null value to
     * boolean gets a NullPointerException.
     */
    private Boolean IsJoinVisit;

    public AddtaskModel(String storeId, String storeName, String address, Boolean isJoinVisit) {
        StoreId = storeId;
        StoreName = storeName;
        Address = address;
        IsJoinVisit = isJoinVisit;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Boolean getJoinVisit() {
        return IsJoinVisit;
    }

    public void setJoinVisit(Boolean joinVisit) {
        IsJoinVisit = joinVisit;
    }
}
