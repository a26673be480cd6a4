/*
 * Holds one store to choose in a questionnaire query: its id, name and address, plus a check flag.
 */
package com.dorlador.app.module.dudaoac.model;

public class QuestionnaireQueryStoreModel {
    /**
     * StoreId : 7661458b-ab74-4b1b-9ae3-07a8f205760e
     * StoreName : 测试BC
     * StoreAddress : 测试BC
     */

    private String StoreId;
    private String StoreName;
    private String StoreAddress;
    /**
     * isCheck is not among the sample fields. It defaults to false, is read with isCheck() and is
     * written with setCheck().
     */
    private boolean isCheck;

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

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
