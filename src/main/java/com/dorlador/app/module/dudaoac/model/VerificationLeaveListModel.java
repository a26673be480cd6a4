/*
 * Groups leave records by store: the store's id, name and number plus the list of leave entries
 * for it. This is the middle level between the leave content wrapper and the per-user leave
 * entries.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class VerificationLeaveListModel {
    private String StoreId;
    private String StoreName;
    private String StoreNo;
    /**
     * Null until set; code that iterates it has to handle that case as well as an empty list.
     */
    private List<VerificationLeaveUserModel> LeaveCheckList;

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

    public List<VerificationLeaveUserModel> getLeaveCheckList() {
        return LeaveCheckList;
    }

    public void setLeaveCheckList(List<VerificationLeaveUserModel> leaveCheckList) {
        LeaveCheckList = leaveCheckList;
    }
}
