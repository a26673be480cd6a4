/*
 * One record tied to a user and a store: user name and id, store name and id, an AdventId, an int
 * SkuCount and a creation time string. Each field has a plain getter and setter with no checks.
 */
package com.dorlador.app.module.sales.model;

public class WillExpireListModel {

    private String UserName;
    private String UserId;
    private String StoreName;
    private String StoreId;
    /**
     * AdventId shares its name pattern with the StoreAdventId held by WillExpireSkuItemModel and
     * WillExpireSkuSection. Nothing in these classes ties the values together.
     */
    private String AdventId;
    /**
     * SkuCount is an int that defaults to 0 and is not computed from any item list in this class.
     */
    private int SkuCount; //货品总数量
    private String CreateTime;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getAdventId() {
        return AdventId;
    }

    public void setAdventId(String adventId) {
        AdventId = adventId;
    }

    public int getSkuCount() {
        return SkuCount;
    }

    public void setSkuCount(int skuCount) {
        SkuCount = skuCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
