/*
 * Carries one user's sales figures: estimated sales, actual sales and reach rate, all as strings.
 * The only constructor takes all four values in the order user, estimate, actual, rate, and the
 * setters let each be replaced later.
 */
package com.dorlador.app.module.dudaoac.model;

public class SalesdataModel {

    private String UserId;
    private String EstimateSales;//预估销量
    private String ActualSales;//实际销量
    private String ReachRate;//达成率

    /**
     * No value is parsed or checked, so a null or non-numeric rate is stored as given.
     */
    public SalesdataModel(String userId, String estimateSales, String actualSales, String reachRate) {
        UserId = userId;
        EstimateSales = estimateSales;
        ActualSales = actualSales;
        ReachRate = reachRate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getEstimateSales() {
        return EstimateSales;
    }

    public void setEstimateSales(String estimateSales) {
        EstimateSales = estimateSales;
    }

    public String getActualSales() {
        return ActualSales;
    }

    public void setActualSales(String actualSales) {
        ActualSales = actualSales;
    }

    public String getReachRate() {
        return ReachRate;
    }

    public void setReachRate(String reachRate) {
        ReachRate = reachRate;
    }
}
