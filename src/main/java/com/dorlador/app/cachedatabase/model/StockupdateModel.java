/*
 * Carries a store id, a sub-brand id and a single out-of-stocks string, set together by the only
 * constructor and replaceable through setters. The string is kept exactly as passed, with no
 * parsing.
 */
package com.dorlador.app.cachedatabase.model;

public class StockupdateModel {
	
 private String StoreId ;
 private String SubBrandId;
 private String  StoreOutOfStocksString ;
 
public StockupdateModel(String storeId, String subBrandId,
		String storeOutOfStocksString) {
	super();
	StoreId = storeId;
	SubBrandId = subBrandId;
	StoreOutOfStocksString = storeOutOfStocksString;
}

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

public String getStoreOutOfStocksString() {
	return StoreOutOfStocksString;
}

public void setStoreOutOfStocksString(String storeOutOfStocksString) {
	StoreOutOfStocksString = storeOutOfStocksString;
}

}
