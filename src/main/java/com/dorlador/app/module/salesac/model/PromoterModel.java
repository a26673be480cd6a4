/*
 * Mutable record for one promoter tied to a follow-up entry: the entry id, the promoter's number,
 * id and name, a completion flag and a remark.
 */
package com.dorlador.app.module.salesac.model;

public class PromoterModel {
	/**关注id*/
	private String CtrlId;
	/**导购员编号*/
	private String PromoterNo;
	/**导购员id*/
	private String PromoterId;
	/**导购员姓名*/
	private String PromoterName;
	/**是否完成*/
	private Boolean Finished;
	/**批注*/
	private String Comment;
	public String getPromoterId() {
		return PromoterId;
	}
	public void setPromoterId(String promoterId) {
		PromoterId = promoterId;
	}
	public String getPromoterName() {
		return PromoterName;
	}
	public void setPromoterName(String promoterName) {
		PromoterName = promoterName;
	}
	public String getPromoterNo() {
		return PromoterNo;
	}
	public void setPromoterNo(String promoterNo) {
		PromoterNo = promoterNo;
	}
	public String getCtrlId() {
		return CtrlId;
	}
	public void setCtrlId(String ctrlId) {
		CtrlId = ctrlId;
	}
	
	/**
	 * Finished is a boxed Boolean, so it reads null until set, and callers that unbox it must
	 * check for null first.
	 */
	public Boolean getFinished() {
		return Finished;
	}
	public void setFinished(Boolean finished) {
		Finished = finished;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
}
