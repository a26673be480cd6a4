/*
 * Records whether one product is out of stock at one store, under an int id, with a toString that
 * names every field.
 */
package com.dorlador.app.module.salesac.model;

public class OutOfStocksModel {
    private int Id;
    private String StoreId;
    private String ProductId;
    /**
     * A primitive boolean, so it defaults to false and cannot be null, unlike the Boolean IsOut in
     * MsgsalesModel.
     */
    private boolean Isout;

    @Override
    public String toString() {
        // Prints each field with its name and quotes the two string ids. For example, id 3, store
        // "S1", product "P2" and true print as OutOfStocksModel{Id=3, StoreId='S1',
        // ProductId='P2', Isout=true}.
        return "OutOfStocksModel{" +
                "Id=" + Id +
                ", StoreId='" + StoreId + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", Isout=" + Isout +
                '}';
    }

    public OutOfStocksModel(int id, String storeId, String productId, boolean isout) {
        Id = id;
        StoreId = storeId;
        ProductId = productId;
        this.Isout = isout;
    }

    /**
     * Leaves Id at 0, Isout at false and both strings null.
     */
    public OutOfStocksModel() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public boolean isout() {
        return Isout;
    }

    public void setIsout(boolean out) {
        Isout = out;
    }
}
