/*
 * Mutable record for one submitted list: an int id, the submission time as a raw string, a
 * separate descriptive string for that time, and the submitting user's name.
 */
package com.dorlador.app.module.salesac.model;

public class ProcurementListModel {
	/**采购单ID*/
	private int ProcurementListId;
	/**提交时间*/
	private String PostDate;
	/**提交时间描述*/
	private String PostDateDec;
	/**用户名*/
	private String UserName;
	
	public int getProcurementListId() {
		return ProcurementListId;
	}
	public void setProcurementListId(int procurementListId) {
		ProcurementListId = procurementListId;
	}
	public String getPostDate() {
		return PostDate;
	}
	public void setPostDate(String postDate) {
		PostDate = postDate;
	}
	/**
	 * Not derived from PostDate here; the two strings are set independently of each other.
	 */
	public String getPostDateDec() {
		return PostDateDec;
	}
	public void setPostDateDec(String postDateDec) {
		PostDateDec = postDateDec;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

	
}
