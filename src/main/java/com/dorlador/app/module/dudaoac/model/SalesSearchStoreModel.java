/*
 * Store row for a sales search: a store id and name, a total as text and as a double, a promoter
 * count and id, and a control id with a finished flag and a comment.
 */
package com.dorlador.app.module.dudaoac.model;

public class SalesSearchStoreModel {

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    private String StoreName;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    private String Total;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    /**
     * Numeric twin of Total; the two are set separately, and this one reads 0.0 until set, so
     * sorting or summing by it treats unset rows as zero.
     */
    private double TotalDecimal;

    public double getTotalDecimal() {
        return TotalDecimal;
    }

    public void setTotalDecimal(double totalDecimal) {
        TotalDecimal = totalDecimal;
    }

    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int PromoterAcount;

    public int getPromoterAcount() {
        return PromoterAcount;
    }

    public void setPromoterAcount(int promoterAcount) {
        PromoterAcount = promoterAcount;
    }

    private String PromoterId;

    public String getPromoterId() {
        return PromoterId;
    }

    public void setPromoterId(String promoterId) {
        PromoterId = promoterId;
    }

    private String CtrlId;
    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    /**
     * Primitive boolean, unlike the Boolean in StatusTaskModel, so it is never null and starts
     * false.
     */
    private boolean Finished;

    public boolean isFinished() {
        return Finished;
    }

    public void setFinished(boolean finished) {
        Finished = finished;
    }

    private String Comment;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
