/*
 * Mutable record pairing a store id with a sub-brand id and name, plus two integer status codes
 * and a free-text remark; each field starts at null or 0 and changes only through its own setter.
 */
package com.dorlador.app.module.salesac.model;

public class PriceSubBrandStatusModel {

	//门店ID
	private String StoreId;
	/**子品牌ID*/
	private String SubBrandId;
	/**子品牌名称*/
	private String SubBrandName;
	/**通知状态*/
	private int NoticeStatus;
	/**是否填报*/
	private int Finished;
	/**备注*/
	private String Comment;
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
	public String getSubBrandName() {
		return SubBrandName;
	}
	public void setSubBrandName(String subBrandName) {
		SubBrandName = subBrandName;
	}
	public int getNoticeStatus() {
		return NoticeStatus;
	}
	public void setNoticeStatus(int noticeStatus) {
		NoticeStatus = noticeStatus;
	}
	/**
	 * Finished is an int rather than a boolean, and nothing here gives meaning to its values.
	 */
	public int getFinished() {
		return Finished;
	}
	public void setFinished(int finished) {
		Finished = finished;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}

}
