/*
 * One scanned sales line: product id and name, unit price, quantity and line total as doubles,
 * plus string fields for stock, unit and a helper value. The constructor fills the six core
 * values; StoreSalesVolumeId, StockAccount, QuantityInStock, UnitCode and GroupAmountTax stay null
 * until their setters run.
 */
package com.dorlador.app.module.salesac.model;

public class SalesReportListModel{
	/**数据修改编号*/
	private String StoreSalesVolumeId;
	/*销量记录编号*/
	private int SalesVolumeId;
	/**商品扫码编号*/
	private String ProductId;
	/**商品名称*/
	private String ProductName;
	/**零售价*/
	private double Price;
	/**数量*/
	private double Count;
	/**总计*/
	private double Total;
	/**库存量*/
	private String StockAccount;
	/**库存*/
	private String QuantityInStock;
	/**单位*/
	private String UnitCode;
	/**辅助*/
	private String GroupAmountTax;


	
	
	/**
	 * Total is stored as passed and is not computed from price and count; a caller keeping them
	 * consistent passes, for example, price 2.5 and count 4 with total 10.0, while a total of 9.0
	 * would be kept unchanged.
	 */
	public SalesReportListModel(int salesVolumeId,String productId,String productName,double price,double count,double total)
	{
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

	public void setSalesVolumeId(int salesVolumeId) {
		SalesVolumeId = salesVolumeId;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getCount() {
		return Count;
	}

	public void setCount(double count) {
		Count = count;
	}

	public double getTotal() {
		return Total;
	}

	/**
	 * Changing price or count later does not update Total; setTotal must be called separately.
	 */
	public void setTotal(double total) {
		Total = total;
	}

	/**
	 * StoreSalesVolumeId is a String here, while SalesReportModel holds an int field of the same
	 * name.
	 */
	public String getStoreSalesVolumeId() {
		return StoreSalesVolumeId;
	}

	public void setStoreSalesVolumeId(String storeSalesVolumeId) {
		StoreSalesVolumeId = storeSalesVolumeId;
	}

	public String getStockAccount() {
		return StockAccount;
	}

	public void setStockAccount(String stockAccount) {
		StockAccount = stockAccount;
	}

	public String getQuantityInStock() {
		return QuantityInStock;
	}

	public void setQuantityInStock(String quantityInStock) {
		QuantityInStock = quantityInStock;
	}

	public String getUnitCode() {
		return UnitCode;
	}

	public void setUnitCode(String unitCode) {
		UnitCode = unitCode;
	}
	public String getGroupAmountTax() {
		return GroupAmountTax;
	}

	public void setGroupAmountTax(String groupAmountTax) {
		GroupAmountTax = groupAmountTax;
	}

}
