/*
 * Groups the out-of-stock entries of one store under that store's id; the constructor stores the
 * given list reference itself, so later changes to that list show through getStoreOutOfStocks.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class ProoutModel {

	public ProoutModel(String storeId,List<OutOfStocksModel> storeOutOfStocks) {
		StoreId = storeId;
		StoreOutOfStocks = storeOutOfStocks;
	}
	
	/**商店ID*/
	private String StoreId;
	private List<OutOfStocksModel> StoreOutOfStocks;
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public List<OutOfStocksModel> getStoreOutOfStocks() {
		return StoreOutOfStocks;
	}
	public void setStoreOutOfStocks(List<OutOfStocksModel> storeOutOfStocks) {
		StoreOutOfStocks = storeOutOfStocks;
	}
	
	
}
