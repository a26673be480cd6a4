/*
 * Mutable holder for one store id with its StartHHSS and EndHHSS strings; every field starts null,
 * and each getter returns exactly what its setter last stored, with no parsing or checks.
 */
package com.dorlador.app.module.dudaoac.model;

public class AddTaskStoreCommitModel {
    private String StoreId;
    private String StartHHSS;
    private String EndHHSS;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStartHHSS() {
        return StartHHSS;
    }

    public void setStartHHSS(String startHHSS) {
        StartHHSS = startHHSS;
    }

    public String getEndHHSS() {
        return EndHHSS;
    }

    public void setEndHHSS(String endHHSS) {
        EndHHSS = endHHSS;
    }
}
