/*
 * One stock line for a SKU: id, name, quantity as a double, unit code and an int safety-stock
 * warning value.
 */
package com.dorlador.app.module.salesac.model;

public class StockListModel {

	/**商品ID*/
	private String SkuId;
	/**商品名称*/
	private String SkuName;
	/**商品数量*/
	private double Count;
	/**商品单位*/
	private String UnitCode;
	/**安全库存提醒*/
	private int Warning;
	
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
	public double getCount() {
		return Count;
	}
	public void setCount(double count) {
		Count = count;
	}
	public String getUnitCode() {
		return UnitCode;
	}
	public void setUnitCode(String unitCode) {
		UnitCode = unitCode;
	}
	/**
	 * Warning is an int whose values are given no meaning here; it reads 0 until set.
	 */
	public int getWarning() {
		return Warning;
	}
	public void setWarning(int warning) {
		Warning = warning;
	}
	
	
}
