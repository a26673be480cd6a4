/*
 * Holds one SKU's id and name with an out-of-stock flag and an amount, all set through the
 * constructor.
 */
package com.dorlador.app.module.salesac.model;

public class MsgsalesModel {
    private  String SkuId ;
    private  String SkuName ;
    /**
     * A boxed Boolean, so it can be null. getOut returns it as is, and unboxing a null into a
     * boolean throws.
     */
    private  Boolean IsOut ;
    /**
     * A float, unlike the double Account in OutOfStockCountModel, so the two cannot be assigned to
     * each other without a cast.
     */
    private float Account  ;
     public MsgsalesModel(String skuId, String skuname, Boolean isOut, float account) {
         super();
         this.SkuId = skuId;
         this.SkuName = skuname;
         this.IsOut = isOut;
         this.Account = account;
     }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public Boolean getOut() {
        return IsOut;
    }

    public void setOut(Boolean out) {
        IsOut = out;
    }

    public float getAccount() {
        return Account;
    }

    public void setAccount(float account) {
        Account = account;
    }
}
