/*
 * Bundles a task plan id, store, category, one promoters string, a photos id, six photo slots and
 * a cache ticket. All are given at once to the only constructor and afterwards read or replaced
 * through getters and setters. Four fields are public, so code can also change them directly
 * without going through the setters; the rest are reachable only through accessors. No method
 * validates or parses any value.
 */
package com.dorlador.app.cachedatabase.model;

public class StorePromoterUpdateModel {
	
	
	/**
	 * 计划审核表ID
	 */
	private String TaskPlanId;
    /**
     * 门店ID
     */
	public String StoreId;
	/**
	 * 品类ID
	 */
	public String CategoryNo;
	/**
	 * 门店促销人员
	 */
	public String StorePromotersString;
	/**
	 * 陈列图片
	 */
	public String PhotosId;
	/**
	 * Six fixed photo slots with no count field. A record with fewer photos keeps in the remaining
	 * slots whatever the caller passed for them, null included.
	 */
	private String Photos1;
	private String Photos2;
	private String Photos3;
	private String Photos4;
	private String Photos5;
	private String Photos6;
	
	private String CacheTicket;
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
	public String getStorePromotersString() {
		return StorePromotersString;
	}
	public void setStorePromotersString(String storePromotersString) {
		StorePromotersString = storePromotersString;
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
	
	
	public String getCacheTicket() {
		return CacheTicket;
	}
	public void setCacheTicket(String cacheTicket) {
		CacheTicket = cacheTicket;
	}
	
	/**
	 * All twelve parameters are Strings, so the compiler cannot catch a shifted argument. Passing,
	 * say, photos2 in the photos3 position compiles and stores it in the wrong slot.
	 */
	public StorePromoterUpdateModel(String taskPlanId, String storeId,
			String categoryNo, String storePromotersString, String photosId,
			String photos1, String photos2, String photos3, String photos4,
			String photos5, String photos6, String cacheTicket) {
		super();
		TaskPlanId = taskPlanId;
		StoreId = storeId;
		CategoryNo = categoryNo;
		StorePromotersString = storePromotersString;
		PhotosId = photosId;
		Photos1 = photos1;
		Photos2 = photos2;
		Photos3 = photos3;
		Photos4 = photos4;
		Photos5 = photos5;
		Photos6 = photos6;
		CacheTicket = cacheTicket;
	}
	
	
}
