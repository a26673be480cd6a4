/*
 * Generic report wrapper pairing a float subtotal with a ListCommon1<T> of entries, where the
 * caller picks T; both fields start unset.
 */
package com.dorlador.app.module.salesac.model;

import com.dorlador.app.common.ListCommon1;

public class SalesPosReportModel<T> {
	/**POS销量*/
	private float SubTotal;
	/**POS销量数据*/
	private ListCommon1<T> PosSalesVolumes;
	
	public float getSubTotal() {
		return SubTotal;
	}
	public void setSubTotal(float subTotal) {
		SubTotal = subTotal;
	}
	public ListCommon1<T> getPosSalesVolumes() {
		return PosSalesVolumes;
	}
	public void setPosSalesVolumes(ListCommon1<T> posSalesVolumes) {
		PosSalesVolumes = posSalesVolumes;
	}

}
