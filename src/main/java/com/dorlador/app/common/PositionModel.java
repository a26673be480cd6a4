/*
 * Data holder for a login result: the access token, role type, user and store identity, the
 * store-choice flag and the mobile details. Gson fills each field by its capitalised name, so
 * renaming a field changes which JSON key it reads. Missing keys leave strings null, IsStoreChose
 * at 0 and IsChangeMobile false. Everything is plain getters and setters with no checks, so any
 * validation of these values happens wherever they are read.
 */
package com.dorlador.app.common;

/**
 * 登录返回的用户岗位信息
 */
public class PositionModel {

    private String AccessToken;
    /**
     * 岗位类型: 5000420 督导, 5000410/5000490 促销员
     */
    private String RoleType;
    private String CurrentUserId;
    private String UserName;
    private String StoreId;
    private String StoreName;
    private String StoreAddress;
    /**
     * 0 表示只有一个门店, 不用选择
     */
    private int IsStoreChose;
    private String UniqueId;
    private String UserMobile;
    private boolean IsChangeMobile;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }

    public String getCurrentUserId() {
        return CurrentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        CurrentUserId = currentUserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public int getIsStoreChose() {
        return IsStoreChose;
    }

    public void setIsStoreChose(int isStoreChose) {
        IsStoreChose = isStoreChose;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    /**
     * The getter is named isChangeMobile and the setter setIsChangeMobile; Gson ignores both and
     * writes the IsChangeMobile field directly.
     */
    public boolean isChangeMobile() {
        return IsChangeMobile;
    }

    public void setIsChangeMobile(boolean isChangeMobile) {
        IsChangeMobile = isChangeMobile;
    }
}
