/*
 * Holds a single year-month string, set at construction and replaceable through its setter.
 */
package com.dorlador.app.module.salesac.model;

/**
 * 工资
 */
public class WagesModel {

    private String  YearMonth;

    public WagesModel(String yearMonth) {
        YearMonth = yearMonth;
    }

    public String getYearMonth() {
        return YearMonth;
    }

    public void setYearMonth(String yearMonth) {
        YearMonth = yearMonth;
    }
}
