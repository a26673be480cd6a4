/*
 * Describes one sales line: an integer SalesVolumeId, product id and name, and float Price, Count
 * and Total. The constructor takes count as an int and widens it to float, while setCount takes
 * any float, so a fractional count can only come in through the setter. Total is stored, not
 * computed; Price 2.5 with Count 4 gives Total 10 only if the caller passes 10.
 */
package com.dorlador.app.module.dudaoac.model;

public class CategorylistModel {
    private int SalesVolumeId;
    private String ProductId;
    private String ProductName;
    private float Price;
    /**
     * A float holds whole counts exactly only up to 2^24 (16,777,216); larger int counts lose
     * precision when widened.
     */
    private float Count;
    private float Total;

    public CategorylistModel(int salesVolumeId, String productId, String productName, float price, int count, float total) {
        SalesVolumeId = salesVolumeId;
        ProductId = productId;
        ProductName = productName;
        Price = price;
        Count = count;
        Total = total;
    }

    public int getSalesVolumeId() {
        return SalesVolumeId;
    }

    public void setSalesVolumeId(int SalesVolumeId) {
        this.SalesVolumeId = SalesVolumeId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float Price) {
        this.Price = Price;
    }

    public float getCount() {
        return Count;
    }

    public void setCount(float Count) {
        this.Count = Count;
    }

    public float getTotal() {
        return Total;
    }

    public void setTotal(float Total) {
        this.Total = Total;
    }
}
