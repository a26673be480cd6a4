/*
 * Store entry with its warning and update status, filled by Gson from capitalised keys. Update
 * state is held twice: IsUpdated as a boolean and StoreStatus as an int. They are separate fields
 * with no link in this class, so each must be read by its own rule. Missing keys leave the numbers
 * at 0 and IsUpdated false, and a missing StoreStatus therefore reads as not updated.
 */
package com.dorlador.app.module.home.model;

/**
 * 门店及其上报状态 (价格/库存查询选门店)
 */
public class StoreStatusModel {

    private String StoreId;
    private String StoreName;
    private String StoreNo;
    /**
     * 预警 SKU 数
     */
    private int SkuCount;
    /**
     * 库存是否已更新
     */
    private boolean IsUpdated;
    /**
     * 预警名称
     */
    private String NoticeName;
    /**
     * 1 表示不显示预警
     */
    private int NoticeStatus;
    /**
     * 0 未更新, 其他已更新
     */
    private int StoreStatus;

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

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public int getSkuCount() {
        return SkuCount;
    }

    public void setSkuCount(int skuCount) {
        SkuCount = skuCount;
    }

    /**
     * The getter isUpdated pairs with the setter setIsUpdated; Gson reads and writes the IsUpdated
     * field directly.
     */
    public boolean isUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(boolean isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getNoticeName() {
        return NoticeName;
    }

    public void setNoticeName(String noticeName) {
        NoticeName = noticeName;
    }

    /**
     * Only the value 1 has the meaning noted on the field; every other value, including the
     * default 0, falls outside it.
     */
    public int getNoticeStatus() {
        return NoticeStatus;
    }

    public void setNoticeStatus(int noticeStatus) {
        NoticeStatus = noticeStatus;
    }

    public int getStoreStatus() {
        return StoreStatus;
    }

    public void setStoreStatus(int storeStatus) {
        StoreStatus = storeStatus;
    }
}
