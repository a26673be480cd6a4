/*
 * Per-user, per-store sales achievement record: user id and name, store id, name and number, and
 * sales target, actual, a combined actual-and-target text and a target rate. Every value is a
 * String with a plain accessor pair, so the object only carries what it is given; SalesActAndTar
 * and SalesTargetRate are not computed from SalesTarget and SalesActual here.
 */
package com.dorlador.app.module.dudaoac.model;

public class SalesReachedItemModel {

    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }


    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    private String StoreName;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    private String StoreNo;

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    private String SalesTarget;

    public String getSalesTarget() {
        return SalesTarget;
    }

    public void setSalesTarget(String salesTarget) {
        SalesTarget = salesTarget;
    }

    private String  SalesActual;

    public String getSalesActual() {
        return SalesActual;
    }

    public void setSalesActual(String salesActual) {
        SalesActual = salesActual;
    }

    /**
     * Set independently of SalesTarget and SalesActual, so a caller changing either must update
     * this too to keep them matched.
     */
    private String SalesActAndTar;

    public String getSalesActAndTar() {
        return SalesActAndTar;
    }

    public void setSalesActAndTar(String salesActAndTar) {
        SalesActAndTar = salesActAndTar;
    }


    private String SalesTargetRate;

    public String getSalesTargetRate() {
        return SalesTargetRate;
    }

    public void setSalesTargetRate(String salesTargetRate) {
        SalesTargetRate = salesTargetRate;
    }
}
