/*
 * Mutable holder for one store entry. It carries an id, name and address, a boxed join-visit flag,
 * three monthly counts kept as strings, a list of existing visit date strings, and the StartHHSS
 * and EndHHSS strings. It has the same store fields as AddtaskModel plus the two time fields of
 * AddTaskStoreCommitModel, and AddTaskStoreNetModel holds a list of these. Nothing is parsed or
 * validated here.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class AddTaskStoreModel {
    private String StoreId;
    private String StoreName;
    private String Address;
    /**
     * Boxed, so it stays null until set; its accessors are named getJoinVisit and setJoinVisit,
     * not after the field.
     */
    private Boolean IsJoinVisit;
    /**
     * The counts are strings, not numbers, so an unset count is null rather than 0, and any
     * arithmetic needs parsing by the caller.
     */
    private String shouldCountInMonth;
    private String visitedCountInMonth;
    private String existCountInMonth;
    private List<String> existVisitDates;
    private String StartHHSS;
    private String EndHHSS;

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

    public String getShouldCountInMonth() {
        return shouldCountInMonth;
    }

    public void setShouldCountInMonth(String shouldCountInMonth) {
        this.shouldCountInMonth = shouldCountInMonth;
    }

    public String getVisitedCountInMonth() {
        return visitedCountInMonth;
    }

    public void setVisitedCountInMonth(String visitedCountInMonth) {
        this.visitedCountInMonth = visitedCountInMonth;
    }

    public String getExistCountInMonth() {
        return existCountInMonth;
    }

    public void setExistCountInMonth(String existCountInMonth) {
        this.existCountInMonth = existCountInMonth;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; the list
     * is null until set.
     */
    public List<String> getExistVisitDates() {
        return existVisitDates;
    }

    public void setExistVisitDates(List<String> existVisitDates) {
        this.existVisitDates = existVisitDates;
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
