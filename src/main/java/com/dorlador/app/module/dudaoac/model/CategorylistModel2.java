/*
 * Has the same sales-line shape as CategorylistModel but no ProductName, and its constructor takes
 * count as a float, so a fractional count such as 1.5 can be given at construction. Total is again
 * stored as passed, not computed from Price times Count.
 */
package com.dorlador.app.module.dudaoac.model;

public class CategorylistModel2 {
    private int SalesVolumeId;
    private String ProductId;
    private float Price;
    private float Count;
    private float Total;

    /**
     * All five values are required here; there is no no-argument constructor, so every instance is
     * made with each field supplied.
     */
    public CategorylistModel2(int salesVolumeId, String productId, float price, float count, float total) {
        SalesVolumeId = salesVolumeId;
        ProductId = productId;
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
