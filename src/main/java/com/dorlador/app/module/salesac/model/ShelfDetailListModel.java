/*
 * One row of a shelf record: store id, sub-brand id and name, and a count held as a double.
 */
package com.dorlador.app.module.salesac.model;

public class ShelfDetailListModel {
	
    /**商店编号*/
	private String StoreId;
	/**子品牌Id*/
	private String SubBrandId;
	/**子品牌名称*/
	private String SubBrandName;
	/**数量*/
	private double Count;
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getSubBrandId() {
		return SubBrandId;
	}
	public void setSubBrandId(String subBrandId) {
		SubBrandId = subBrandId;
	}
	public String getSubBrandName() {
		return SubBrandName;
	}
	public void setSubBrandName(String subBrandName) {
		SubBrandName = subBrandName;
	}
	/**
	 * Count is a double, so fractional values are allowed; it reads 0.0 until setCount is called.
	 */
	public double getCount() {
		return Count;
	}
	public void setCount(double count) {
		Count = count;
	}

	
}
