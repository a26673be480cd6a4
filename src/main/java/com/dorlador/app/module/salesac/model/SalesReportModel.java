/*
 * Generic sales summary holding a float total, an int store sales id and a ListCommon1<T> of
 * entries, all supplied together by the only constructor.
 */
package com.dorlador.app.module.salesac.model;

import com.dorlador.app.common.ListCommon1;

public class SalesReportModel<T> {
	
	/**
	 * Parameter order differs from field order: the total comes first, then the id, then the
	 * entries.
	 */
	public SalesReportModel(float total,int storeSalesVolumeId,ListCommon1<T> salesVolumes)
	{
		Total = total;
		StoreSalesVolumeId = storeSalesVolumeId;
		SalesVolumes = salesVolumes;
	}
	
	private int StoreSalesVolumeId;
	/**汇总*/
	private float Total;
	/**扫码数据*/
	private ListCommon1<T> SalesVolumes;
	
	public int getStoreSalesVolumeId() {
		return StoreSalesVolumeId;
	}
	public void setStoreSalesVolumeId(int storeSalesVolumeId) {
		StoreSalesVolumeId = storeSalesVolumeId;
	}
	public float getTotal() {
		return Total;
	}
	public void setTotal(float total) {
		Total = total;
	}
	public ListCommon1<T> getSalesVolumes() {
		return SalesVolumes;
	}
	public void setSalesVolumes(ListCommon1<T> salesVolumes) {
		SalesVolumes = salesVolumes;
	}

}
