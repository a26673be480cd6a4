/*
 * Record of one product's out-of-stock state; the only constructor takes all four fields, so no
 * instance exists with them unset.
 */
package com.dorlador.app.module.salesac.model;

public class Productmodel {
	
	public Productmodel(int id,String productId,String productName,boolean isOut)
	{
		Id = id;
		ProductId = productId;
		ProductName = productName;
		IsOut = isOut;
	}
	/**缺货ID*/
	private int Id;
	/**产品Id*/
	private String ProductId;
	/**产品名称*/
	private String ProductName;
	/**是否缺货*/
	private boolean IsOut;
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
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
	public boolean isOut() {
		return IsOut;
	}
	/**
	 * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
	 * the primitive field.
	 */
	public void setOut(Boolean isOut) {
		IsOut = isOut;
	}

	
}
