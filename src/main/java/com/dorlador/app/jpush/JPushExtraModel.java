/*
 * Carries eight String values, with one getter and one setter each that store and return the value
 * unchanged; nothing is checked or defaulted, so an unset field reads as null.
 */
package com.dorlador.app.jpush;

public class JPushExtraModel {

	/**
	 * Fields are package-private, so code in com.dorlador.app.jpush can read and write them
	 * without the accessors.
	 */
	String StoreId;
	String PlanEndTime;
	String PlanStartTime;
	String PlanType;
	String NoticeTime;
	String ScheduleItemId;
	String planId;
	String UserID;
	
	public String getPlanEndTime() {
		return PlanEndTime;
	}

	public void setPlanEndTime(String planEndTime) {
		PlanEndTime = planEndTime;
	}

	public String getPlanStartTime() {
		return PlanStartTime;
	}

	public void setPlanStartTime(String planStartTime) {
		PlanStartTime = planStartTime;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getPlanType() {
		return PlanType;
	}

	public void setPlanType(String planType) {
		PlanType = planType;
	}

	public String getNoticeTime() {
		return NoticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		NoticeTime = noticeTime;
	}

	public String getScheduleItemId() {
		return ScheduleItemId;
	}

	public void setScheduleItemId(String scheduleItemId) {
		ScheduleItemId = scheduleItemId;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		// this. is needed because the parameter planId shadows the field of the same name; the
		// other setters' parameters differ from their fields in case.
		this.planId = planId;
	}
	
}
