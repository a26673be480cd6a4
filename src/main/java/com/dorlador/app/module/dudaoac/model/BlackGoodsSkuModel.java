/*
 * Holds one stock item: ids and names, three int counts (stock, on way, TTL), Num and price as
 * strings, status, the owning store number, brand, item number and product name, plus two per-item
 * flags for selection and display. BlackGoodsSection wraps it as the item of its item rows, and
 * its Brand, ItemNumber, ProductName and count fields match those of
 * BlackGoodsNetModel.FtpDataListBean. It implements Serializable, so it can go through Java
 * serialization with the sections that hold it.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class BlackGoodsSkuModel implements Serializable {
    private String skuId;
    private String skuName;
    /**
     * Primitive counts default to 0; countTTL is set through its own setter and is never derived
     * here from countStock plus countOnWay.
     */
    private int countStock;
    private int countOnWay;
    /**
     * Num and price are strings, so an unset value is null rather than 0, and callers must parse
     * them before doing any arithmetic.
     */
    private String Num;
    private int countTTL;
    private String status;
    private String storeNo;
    private String Brand;
    private String ItemNumber;
    private String ProductName;
    private String price;
    /**
     * Starts false and belongs to each instance, so selecting one item leaves every other item
     * unchanged.
     */
    private boolean isSelected;
    /**
     * The explicit false matches the default a boolean field gets anyway; only setCanShow changes
     * it afterwards.
     */
    private boolean isCanShow = false;

    @Override
    public String toString() {
        // Prints every field, both flags included; Num and price are quoted like the other
        // strings, while the int counts and flags are printed bare.
        return "BlackGoodsSkuModel{" +
                "skuId='" + skuId + '\'' +
                ", skuName='" + skuName + '\'' +
                ", countStock=" + countStock +
                ", countOnWay=" + countOnWay +
                ", countTTL=" + countTTL +
                ", status='" + status + '\'' +
                ", storeNo='" + storeNo + '\'' +
                ", Brand='" + Brand + '\'' +
                ", ItemNumber='" + ItemNumber + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", Num='" + Num + '\'' +
                ", price='" + price + '\'' +
                ", isSelected=" + isSelected +
                ", isCanShow=" + isCanShow +
                '}';
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getItemNumber() {
        return ItemNumber;
    }

    public void setItemNumber(String itemNumber) {
        ItemNumber = itemNumber;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getCountStock() {
        return countStock;
    }

    public void setCountStock(int countStock) {
        this.countStock = countStock;
    }

    public int getCountOnWay() {
        return countOnWay;
    }

    public void setCountOnWay(int countOnWay) {
        this.countOnWay = countOnWay;
    }

    public int getCountTTL() {
        return countTTL;
    }

    public void setCountTTL(int countTTL) {
        this.countTTL = countTTL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCanShow() {
        return isCanShow;
    }

    public void setCanShow(boolean canShow) {
        isCanShow = canShow;
    }
}
