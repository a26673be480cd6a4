/*
 * Holds one month's visit summary: visited, total, effective and target store counts, plus a visit
 * rate.
 */
package com.dorlador.app.module.dudaoac.model;

public class PlanTaskMonthInfoModel {
    /**
     * VisitedStoreNum : 0
     * StoreNum : 0
     * EffectiveVisitStoreNum : 0
     * VisitStoreTargetNum : 0
     * VisitRate : 0
     */

    private String VisitedStoreNum;
    /**
     * The four counts are Strings while VisitRate is a float. The rate can be used in arithmetic
     * directly, but the counts need parsing first.
     */
    private String StoreNum;
    private String EffectiveVisitStoreNum;
    private String VisitStoreTargetNum;
    /**
     * Reads 0.0 when never set. Nothing here derives it from the counts, so it keeps whatever
     * value was set.
     */
    private float VisitRate;

    public String getVisitedStoreNum() {
        return VisitedStoreNum;
    }

    public void setVisitedStoreNum(String visitedStoreNum) {
        VisitedStoreNum = visitedStoreNum;
    }

    public String getStoreNum() {
        return StoreNum;
    }

    public void setStoreNum(String storeNum) {
        StoreNum = storeNum;
    }

    public String getEffectiveVisitStoreNum() {
        return EffectiveVisitStoreNum;
    }

    public void setEffectiveVisitStoreNum(String effectiveVisitStoreNum) {
        EffectiveVisitStoreNum = effectiveVisitStoreNum;
    }

    public String getVisitStoreTargetNum() {
        return VisitStoreTargetNum;
    }

    public void setVisitStoreTargetNum(String visitStoreTargetNum) {
        VisitStoreTargetNum = visitStoreTargetNum;
    }

    public float getVisitRate() {
        return VisitRate;
    }

    public void setVisitRate(float visitRate) {
        VisitRate = visitRate;
    }
}
