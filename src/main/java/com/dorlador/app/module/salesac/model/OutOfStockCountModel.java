/*
 * Pairs a record id and a SKU id with a double amount through plain getters and setters that do no
 * checks.
 */
package com.dorlador.app.module.salesac.model;

public class OutOfStockCountModel {

    private String Id;
    private String SkuId;
    private double Account;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String SkuId) {
        this.SkuId = SkuId;
    }

    public double getAccount() {
        return Account;
    }

    public void setAccount(double Account) {
        this.Account = Account;
    }

}
