/*
 * Holds one plan-activity detail record as eleven strings named after the PlanActivityDetail
 * columns other than _id and OpenId. Photos come in four pairs, TG, Gift, Cargo and POP, each a
 * photo field next to its ID field. The all-field constructor sits after the accessors, at the end
 * of the class. Every field has a plain getter and setter, and nothing is validated.
 */
package com.dorlador.app.cachedatabase.model;

public class PlanActivityDetailUpdateModel {

    private String StorePlanActivityId;
    private String PlanActivityOptionsString;
    /**
     * Each photo field pairs with the ID field after it. The setters change one field at a time,
     * so keeping both halves of a pair in step is up to the caller.
     */
    private String TGPhotos;
    private String TGPhotosId;
    private String GiftPhotos;
    private String GiftPhotosId;
    private String CargoPhotos;
    private String CargoPhotosId;
    private String POPPhotos;
    private String POPPhotosId;
    /**
     * Named like the table's CacheTicket column; no code here creates or checks it.
     */
    private String CacheTicket;


    public String getStorePlanActivityId() {
        return StorePlanActivityId;
    }

    public void setStorePlanActivityId(String storePlanActivityId) {
        StorePlanActivityId = storePlanActivityId;
    }

    public String getPlanActivityOptionsString() {
        return PlanActivityOptionsString;
    }

    public void setPlanActivityOptionsString(String planActivityOptionsString) {
        PlanActivityOptionsString = planActivityOptionsString;
    }

    public String getTGPhotos() {
        return TGPhotos;
    }

    public void setTGPhotos(String tGPhotos) {
        TGPhotos = tGPhotos;
    }

    public String getTGPhotosId() {
        return TGPhotosId;
    }

    public void setTGPhotosId(String tGPhotosId) {
        TGPhotosId = tGPhotosId;
    }

    public String getGiftPhotos() {
        return GiftPhotos;
    }

    public void setGiftPhotos(String giftPhotos) {
        GiftPhotos = giftPhotos;
    }

    public String getGiftPhotosId() {
        return GiftPhotosId;
    }

    public void setGiftPhotosId(String giftPhotosId) {
        GiftPhotosId = giftPhotosId;
    }

    public String getCargoPhotos() {
        return CargoPhotos;
    }

    public void setCargoPhotos(String cargoPhotos) {
        CargoPhotos = cargoPhotos;
    }

    public String getCargoPhotosId() {
        return CargoPhotosId;
    }

    public void setCargoPhotosId(String cargoPhotosId) {
        CargoPhotosId = cargoPhotosId;
    }

    public String getPOPPhotos() {
        return POPPhotos;
    }

    public void setPOPPhotos(String pOPPhotos) {
        POPPhotos = pOPPhotos;
    }

    public String getPOPPhotosId() {
        return POPPhotosId;
    }

    public void setPOPPhotosId(String pOPPhotosId) {
        POPPhotosId = pOPPhotosId;
    }

    public String getCacheTicket() {
        return CacheTicket;
    }

    public void setCacheTicket(String cacheTicket) {
        CacheTicket = cacheTicket;
    }

    /**
     * Parameter order matches the table's column order after OpenId and ends with cacheTicket.
     * With eleven String parameters, a misplaced argument still compiles and lands in the wrong
     * field.
     */
    public PlanActivityDetailUpdateModel(String storePlanActivityId,
                                         String planActivityOptionsString, String tGPhotos, String tGPhotosId,
                                         String giftPhotos, String giftPhotosId, String cargoPhotos,
                                         String cargoPhotosId, String pOPPhotos, String pOPPhotosId,
                                         String cacheTicket) {
        StorePlanActivityId = storePlanActivityId;
        PlanActivityOptionsString = planActivityOptionsString;
        TGPhotos = tGPhotos;
        TGPhotosId = tGPhotosId;
        GiftPhotos = giftPhotos;
        GiftPhotosId = giftPhotosId;
        CargoPhotos = cargoPhotos;
        CargoPhotosId = cargoPhotosId;
        POPPhotos = pOPPhotos;
        POPPhotosId = pOPPhotosId;
        CacheTicket = cacheTicket;
    }

}
