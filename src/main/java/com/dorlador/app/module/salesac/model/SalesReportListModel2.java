/*
 * Lighter sales line without product name or stock fields: id, product id, price, count and total,
 * plus a helper string; the constructor sets all of them except GroupAmountTax.
 */
package com.dorlador.app.module.salesac.model;

public class SalesReportListModel2{
	/*销量记录编号*/
	private int SalesVolumeId;
	/**商品扫码编号*/
	private String ProductId;
	/**零售价*/
	private double Price;
	/**数量*/
	private double Count;
	/**总计*/
	private double Total;
	/**辅助*/
	private String GroupAmountTax;

	
	
	public SalesReportListModel2(int salesVolumeId,String productId,double price,double count,double total)
	{
		SalesVolumeId = salesVolumeId;
		ProductId = productId;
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

	public double getPrice() {
		return Price;
	}

	/**
	 * Takes a float although the field is a double, so the value is rounded to float precision
	 * first: 0.1f is stored as 0.10000000149011612. setCount and setTotal behave the same way.
	 */
	public void setPrice(float price) {
		Price = price;
	}

	public double getCount() {
		return Count;
	}

	public void setCount(float count) {
		Count = count;
	}

	public double getTotal() {
		return Total;
	}

	public void setTotal(float total) {
		Total = total;
	}
	
	public String getGroupAmountTax() {
		return GroupAmountTax;
	}

	public void setGroupAmountTax(String groupAmountTax) {
		GroupAmountTax = groupAmountTax;
	}

}
