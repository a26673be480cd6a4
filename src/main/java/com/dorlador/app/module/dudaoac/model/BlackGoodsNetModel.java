/*
 * Holds one store's record: identifiers, name, region fields (LargeArea, Province, City), one more
 * string field, and a list of per-item rows of the nested FtpDataListBean type. Each row carries
 * brand, item number, product name, three int stock counts and a status string, matching the item
 * fields of BlackGoodsSkuModel. The type has no logic of its own. The list is returned by
 * reference and is null until set, so callers must check it before iterating.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class BlackGoodsNetModel {
    private String StoreID;
    private String StoreName;
    private String LargeArea;
    private String Province;
    private String City;
    private String HenkelStoreCode;
    private String Watsonslnventory;
    /**
     * Null until setFtpDataList is called; a null list and an empty list are different states, and
     * callers must handle both.
     */
    private List<FtpDataListBean> FtpDataList;

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getLargeArea() {
        return LargeArea;
    }

    public void setLargeArea(String largeArea) {
        LargeArea = largeArea;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getHenkelStoreCode() {
        return HenkelStoreCode;
    }

    public void setHenkelStoreCode(String henkelStoreCode) {
        HenkelStoreCode = henkelStoreCode;
    }

    public String getWatsonslnventory() {
        return Watsonslnventory;
    }

    public void setWatsonslnventory(String watsonslnventory) {
        Watsonslnventory = watsonslnventory;
    }

    public List<FtpDataListBean> getFtpDataList() {
        return FtpDataList;
    }

    public void setFtpDataList(List<FtpDataListBean> ftpDataList) {
        FtpDataList = ftpDataList;
    }

    /**
     * Static nested class, so rows can be created without an outer BlackGoodsNetModel instance,
     * and each row holds no link back to its store.
     */
    public static class FtpDataListBean {
        private String Brand;
        private String ItemNumber;
        private String ProductName;
        /**
         * The stock counts are primitive ints that default to 0 when never set, so a missing value
         * reads the same as a real zero.
         */
        private int StoreStock;
        private int OnWayStock;
        /**
         * TTLStock is stored on its own and nothing here computes it from StoreStock and
         * OnWayStock; for example, 3 and 2 yield a TTLStock of 5 only if the supplier set it so.
         */
        private int TTLStock;
        /**
         * Free-form string; this type enforces no set of allowed status values.
         */
        private String Status;

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getItemNumber() {
            return ItemNumber;
        }

        public void setItemNumber(String itemNumber) {
            ItemNumber = itemNumber;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public int getStoreStock() {
            return StoreStock;
        }

        public void setStoreStock(int storeStock) {
            StoreStock = storeStock;
        }

        public int getOnWayStock() {
            return OnWayStock;
        }

        public void setOnWayStock(int onWayStock) {
            OnWayStock = onWayStock;
        }

        public int getTTLStock() {
            return TTLStock;
        }

        public void setTTLStock(int TTLStock) {
            this.TTLStock = TTLStock;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

    }
}
