/*
 * Holds a task plan id, store, category, one racks string, a photos id, six photo slots and a
 * cache ticket. The only constructor sets them together, and they are then read or replaced field
 * by field. Every field is private, and every accessor stores or returns the value unchanged, with
 * no parsing of StoreRacksString or checking of ids. Its field layout matches
 * StorePromoterUpdateModel slot for slot, except that the racks string takes the place of the
 * promoters string.
 */
package com.dorlador.app.cachedatabase.model;

public class StoreRackUpdateModel {
	private String TaskPlanId;
	private String StoreId;
	private String CategoryNo;
	private String StoreRacksString;
	private String PhotosId;
	/**
	 * Six fixed photo slots and no count of how many are used. Callers can tell which slots are
	 * filled only by checking each one for the value they stored.
	 */
	private String Photos1;
	private String Photos2;
	private String Photos3;
	private String Photos4;
	private String Photos5;
	private String Photos6;
	private String  CacheTicket;
	
	
	
	
	public String getCacheTicket() {
		return CacheTicket;
	}
	public void setCacheTicket(String cacheTicket) {
		CacheTicket = cacheTicket;
	}
	/**
	 * Twelve String parameters are assigned in declaration order. Arguments passed in swapped
	 * positions compile without complaint and land in the wrong fields.
	 */
	public StoreRackUpdateModel(String taskPlanId, String storeId,
			String categoryNo, String storeRacksString, String photosId,
			String photos1, String photos2, String photos3, String photos4,
			String photos5, String photos6, String cacheTicket) {
		super();
		TaskPlanId = taskPlanId;
		StoreId = storeId;
		CategoryNo = categoryNo;
		StoreRacksString = storeRacksString;
		PhotosId = photosId;
		Photos1 = photos1;
		Photos2 = photos2;
		Photos3 = photos3;
		Photos4 = photos4;
		Photos5 = photos5;
		Photos6 = photos6;
		CacheTicket = cacheTicket;
	}
	public String getTaskPlanId() {
		return TaskPlanId;
	}
	public void setTaskPlanId(String taskPlanId) {
		TaskPlanId = taskPlanId;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getCategoryNo() {
		return CategoryNo;
	}
	public void setCategoryNo(String categoryNo) {
		CategoryNo = categoryNo;
	}
	public String getStoreRacksString() {
		return StoreRacksString;
	}
	public void setStoreRacksString(String storeRacksString) {
		StoreRacksString = storeRacksString;
	}
	public String getPhotosId() {
		return PhotosId;
	}
	public void setPhotosId(String photosId) {
		PhotosId = photosId;
	}
	public String getPhotos1() {
		return Photos1;
	}
	public void setPhotos1(String photos1) {
		Photos1 = photos1;
	}
	public String getPhotos2() {
		return Photos2;
	}
	public void setPhotos2(String photos2) {
		Photos2 = photos2;
	}
	public String getPhotos3() {
		return Photos3;
	}
	public void setPhotos3(String photos3) {
		Photos3 = photos3;
	}
	public String getPhotos4() {
		return Photos4;
	}
	public void setPhotos4(String photos4) {
		Photos4 = photos4;
	}
	public String getPhotos5() {
		return Photos5;
	}
	public void setPhotos5(String photos5) {
		Photos5 = photos5;
	}
	public String getPhotos6() {
		return Photos6;
	}
	public void setPhotos6(String photos6) {
		Photos6 = photos6;
	}
	
	
}
