/*
 * Pairs the int id of a generated shelf record with its list of ShelfDetailListModel rows, each
 * giving a store, a sub-brand and a count.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class ShelfContentModel {
	
	/**陈列表生成后的编号*/
	private int StoreShelvesId;
	private List<ShelfDetailListModel> ShelvesDetailList;
	
	public int getStoreShelvesId() {
		return StoreShelvesId;
	}
	public void setStoreShelvesId(int storeShelvesId) {
		StoreShelvesId = storeShelvesId;
	}
	public List<ShelfDetailListModel> getShelvesDetailList() {
		return ShelvesDetailList;
	}
	public void setShelvesDetailList(List<ShelfDetailListModel> shelvesDetailList) {
		ShelvesDetailList = shelvesDetailList;
	}
		
}
