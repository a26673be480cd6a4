/*
 * One SKU line for procurement: id, name, book stock quantity as a double, and unit code.
 */
package com.dorlador.app.module.salesac.model;

public class StockProcurementModel {

	/**商品ID*/
	private String SkuId;
	/**商品名称*/
	private String SkuName;
	/**商品账面库存*/
	private double Account;
	/**商品单位*/
	private String UnitCode;
	
	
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


	/**
	 * Account is the recorded book stock, not a count taken here; it reads 0.0 until setAccount
	 * runs.
	 */
	public double getAccount() {
		return Account;
	}


	public void setAccount(double account) {
		Account = account;
	}


	public String getUnitCode() {
		return UnitCode;
	}


	public void setUnitCode(String unitCode) {
		UnitCode = unitCode;
	}


	
}
