package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * One store and its users' attendance records, built on the client from the flat list.
 */
public class VerificationAttendanceListModel {
    private String StoreName;
    private List<VerificationAttendanceUserModel> list;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public List<VerificationAttendanceUserModel> getList() {
        return list;
    }

    public void setList(List<VerificationAttendanceUserModel> list) {
        this.list = list;
    }
}
