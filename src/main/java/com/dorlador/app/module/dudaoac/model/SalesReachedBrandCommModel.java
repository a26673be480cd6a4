/*
 * Aggregates a brand's sales achievement figures: a monthly target, month total, monthly rate and
 * week total, each with a NoTax twin, plus per-week actual lists in both forms and two lists of
 * item rows, one for categories and one for SKUs. Numbers are held as strings, so any formatting
 * is fixed by whoever fills the object. The lists are stored and returned as given, with no copy
 * made and no null replaced by an empty list.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class SalesReachedBrandCommModel {
    private String MonthTarget;

    public String getMonthTarget() {
        return MonthTarget;
    }

    public void setMonthTarget(String monthTarget) {
        MonthTarget = monthTarget;
    }

    private String MonthTotal;

    public String getMonthTotal() {
        return MonthTotal;
    }

    public void setMonthTotal(String monthTotal) {
        MonthTotal = monthTotal;
    }

    private String MonSalesRate;

    public String getMonSalesRate() {
        return MonSalesRate;
    }

    public void setMonSalesRate(String monSalesRate) {
        MonSalesRate = monSalesRate;
    }

    private String WeekTotal;

    public String getWeekTotal() {
        return WeekTotal;
    }

    public void setWeekTotal(String weekTotal) {
        WeekTotal = weekTotal;
    }

    /**
     * Nothing here requires these rows to carry a CategoryId rather than a SkuId; SkuCheckList
     * uses the same row type.
     */
    private List<SalesReachedBrandItemModel> CategoryCheckList;

    public List<SalesReachedBrandItemModel> getCategoryCheckList() {
        return CategoryCheckList;
    }

    public void setCategoryCheckList(List<SalesReachedBrandItemModel> categoryCheckList) {
        CategoryCheckList = categoryCheckList;
    }

    private List<SalesReachedBrandItemModel> SkuCheckList;

    public List<SalesReachedBrandItemModel> getSkuCheckList() {
        return SkuCheckList;
    }

    public void setSkuCheckList(List<SalesReachedBrandItemModel> skuCheckList) {
        SkuCheckList = skuCheckList;
    }


    /**
     * The NoTax fields pair one-to-one with MonthTarget, MonthTotal, MonSalesRate and WeekTotal,
     * and setting one of a pair leaves the other untouched, so both must be filled to keep them
     * consistent.
     */
    private String MonthTargetNoTax;

    public String getMonthTargetNoTax() {
        return MonthTargetNoTax;
    }

    public void setMonthTargetNoTax(String monthTargetNoTax) {
        MonthTargetNoTax = monthTargetNoTax;
    }

    private String MonthTotalNoTax;

    public String getMonthTotalNoTax() {
        return MonthTotalNoTax;
    }

    public void setMonthTotalNoTax(String monthTotalNoTax) {
        MonthTotalNoTax = monthTotalNoTax;
    }

    private String MonSalesRateNoTax;

    public String getMonSalesRateNoTax() {
        return MonSalesRateNoTax;
    }

    public void setMonSalesRateNoTax(String monSalesRateNoTax) {
        MonSalesRateNoTax = monSalesRateNoTax;
    }

    private String WeekTotalNoTax;

    public String getWeekTotalNoTax() {
        return WeekTotalNoTax;
    }

    public void setWeekTotalNoTax(String weekTotalNoTax) {
        WeekTotalNoTax = weekTotalNoTax;
    }

    /**
     * Each element is one week's actual figure as text, with WeekActualListNoTax holding the
     * matching values; nothing here checks that the two lists have the same length.
     */
    private  List<String>  WeekActualList;

    public List<String> getWeekActualList() {
        return WeekActualList;
    }

    public void setWeekActualList(List<String> weekActualList) {
        WeekActualList = weekActualList;
    }

    private  List<String>  WeekActualListNoTax;

    public List<String> getWeekActualListNoTax() {
        return WeekActualListNoTax;
    }

    public void setWeekActualListNoTax(List<String> weekActualListNoTax) {
        WeekActualListNoTax = weekActualListNoTax;
    }
}
