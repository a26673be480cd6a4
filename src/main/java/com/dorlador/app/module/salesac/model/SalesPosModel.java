/*
 * Record of one POS sales entry: an id, a total held as text, photo information as text, and a
 * numeric total kept alongside them.
 */
package com.dorlador.app.module.salesac.model;

public class SalesPosModel {
	/**POS销量界面编号*/
	private String StorePosSalesVolumeId;
	/**POS销量合计*/
	private String PosSaleTotal;
	/**POS销量拍照信息*/
	private String PosSalePhoto;
	/**POS数据总和*/
	private double PosSaleRealTotal=0;
	public String getStorePosSalesVolumeId() {
		return StorePosSalesVolumeId;
	}
	public void setStorePosSalesVolumeId(String storePosSalesVolumeId) {
		StorePosSalesVolumeId = storePosSalesVolumeId;
	}
	public String getPosSaleTotal() {
		return PosSaleTotal;
	}
	public void setPosSaleTotal(String posSaleTotal) {
		PosSaleTotal = posSaleTotal;
	}
	public String getPosSalePhoto() {
		return PosSalePhoto;
	}
	public void setPosSalePhoto(String posSalePhoto) {
		PosSalePhoto = posSalePhoto;
	}
	/**
	 * PosSaleRealTotal is a double kept apart from the string PosSaleTotal; nothing here parses
	 * one into the other, and it is 0 until set.
	 */
	public double getPosSaleRealTotal() {
		return PosSaleRealTotal;
	}
	public void setPosSaleRealTotal(double posSaleRealTotal) {
		PosSaleRealTotal = posSaleRealTotal;
	}

}
