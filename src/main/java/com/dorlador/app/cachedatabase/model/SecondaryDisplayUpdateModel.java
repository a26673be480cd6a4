/*
 * Holds one record of per-store, per-category figures and photo references. The all-arguments
 * constructor fills it once, and plain getters and setters then read or replace each field. No
 * accessor validates, converts or copies anything, so each getter returns exactly the value last
 * stored, including null for the String fields. A constructor is declared and none without
 * arguments exists, so every caller must supply all twenty-eight values in a single call.
 */
package com.dorlador.app.cachedatabase.model;

public class SecondaryDisplayUpdateModel {

	/**
	 * Set only by the constructor or setTaskPlanId. Nothing here checks it against StoreId or
	 * CategoryNo, so any combination is kept as given.
	 */
	private String TaskPlanId;
	private String StoreId;
	private String  CategoryNo ;
	/**
	 * The six Store floats and the six MyStore floats below form two parallel groups with the same
	 * suffixes. Because they are float, decimal literals passed in need an f suffix or a cast, for
	 * example 2.5f rather than 2.5.
	 */
	private float   StoreImageTG;
	private float   StoreOrdinaryTG ;
	private float   StorePromotion;
	private float   StorePackage ;
	private float   StoreOthers ;
	private float   StoreEndShelf ;
	/**
	 * Each MyStore field pairs with the Store field of the same suffix by name only. No method
	 * computes one from the other or compares them.
	 */
	private float   MyStoreImageTG;
	private float   MyStoreOrdinaryTG;
	private float   MyStorePromotion ;
	private float   MyStorePackage;
	private float   MyStoreOthers ;
	private float   MyStoreEndShelf;
	/**
	 * The six PhotosId fields and the six Photos fields share suffixes with the float groups, but
	 * they list EndShelf third instead of last. Matching them to the floats by position rather
	 * than by name therefore pairs EndShelf with Promotion, Promotion with Package, and so on.
	 */
	private String  ImageTGPhotosId;
	private String  OrdinaryTGPhotosId ;
	private String  EndShelfPhotosId ;
	private String  PromotionPhotosId ;
	private String  PackagePhotosId;
	private String  OthersPhotosId ;
	private String  ImageTGPhotos ;
	private String  OrdinaryTGPhotos ;
	private String  EndShelfPhotos ;
	private String  PromotionPhotos ;
	private String  PackagePhotos ;
	private String  OthersPhotos;
	/**
	 * Stored and returned as given like every other field; no method in the class reads it.
	 */
	private String CacheTicket;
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
	public float getStoreImageTG() {
		return StoreImageTG;
	}
	public void setStoreImageTG(float storeImageTG) {
		StoreImageTG = storeImageTG;
	}
	public float getStoreOrdinaryTG() {
		return StoreOrdinaryTG;
	}
	public void setStoreOrdinaryTG(float storeOrdinaryTG) {
		StoreOrdinaryTG = storeOrdinaryTG;
	}
	public float getStorePromotion() {
		return StorePromotion;
	}
	public void setStorePromotion(float storePromotion) {
		StorePromotion = storePromotion;
	}
	public float getStorePackage() {
		return StorePackage;
	}
	public void setStorePackage(float storePackage) {
		StorePackage = storePackage;
	}
	public float getStoreOthers() {
		return StoreOthers;
	}
	public void setStoreOthers(float storeOthers) {
		StoreOthers = storeOthers;
	}
	public float getStoreEndShelf() {
		return StoreEndShelf;
	}
	public void setStoreEndShelf(float storeEndShelf) {
		StoreEndShelf = storeEndShelf;
	}
	public float getMyStoreImageTG() {
		return MyStoreImageTG;
	}
	public void setMyStoreImageTG(float myStoreImageTG) {
		MyStoreImageTG = myStoreImageTG;
	}
	public float getMyStoreOrdinaryTG() {
		return MyStoreOrdinaryTG;
	}
	public void setMyStoreOrdinaryTG(float myStoreOrdinaryTG) {
		MyStoreOrdinaryTG = myStoreOrdinaryTG;
	}
	public float getMyStorePromotion() {
		return MyStorePromotion;
	}
	public void setMyStorePromotion(float myStorePromotion) {
		MyStorePromotion = myStorePromotion;
	}
	public float getMyStorePackage() {
		return MyStorePackage;
	}
	public void setMyStorePackage(float myStorePackage) {
		MyStorePackage = myStorePackage;
	}
	public float getMyStoreOthers() {
		return MyStoreOthers;
	}
	public void setMyStoreOthers(float myStoreOthers) {
		MyStoreOthers = myStoreOthers;
	}
	public float getMyStoreEndShelf() {
		return MyStoreEndShelf;
	}
	public void setMyStoreEndShelf(float myStoreEndShelf) {
		MyStoreEndShelf = myStoreEndShelf;
	}
	public String getImageTGPhotosId() {
		return ImageTGPhotosId;
	}
	public void setImageTGPhotosId(String imageTGPhotosId) {
		ImageTGPhotosId = imageTGPhotosId;
	}
	public String getOrdinaryTGPhotosId() {
		return OrdinaryTGPhotosId;
	}
	public void setOrdinaryTGPhotosId(String ordinaryTGPhotosId) {
		OrdinaryTGPhotosId = ordinaryTGPhotosId;
	}
	public String getEndShelfPhotosId() {
		return EndShelfPhotosId;
	}
	public void setEndShelfPhotosId(String endShelfPhotosId) {
		EndShelfPhotosId = endShelfPhotosId;
	}
	public String getPromotionPhotosId() {
		return PromotionPhotosId;
	}
	public void setPromotionPhotosId(String promotionPhotosId) {
		PromotionPhotosId = promotionPhotosId;
	}
	public String getPackagePhotosId() {
		return PackagePhotosId;
	}
	public void setPackagePhotosId(String packagePhotosId) {
		PackagePhotosId = packagePhotosId;
	}
	public String getOthersPhotosId() {
		return OthersPhotosId;
	}
	public void setOthersPhotosId(String othersPhotosId) {
		OthersPhotosId = othersPhotosId;
	}
	public String getImageTGPhotos() {
		return ImageTGPhotos;
	}
	public void setImageTGPhotos(String imageTGPhotos) {
		ImageTGPhotos = imageTGPhotos;
	}
	public String getOrdinaryTGPhotos() {
		return OrdinaryTGPhotos;
	}
	public void setOrdinaryTGPhotos(String ordinaryTGPhotos) {
		OrdinaryTGPhotos = ordinaryTGPhotos;
	}
	public String getEndShelfPhotos() {
		return EndShelfPhotos;
	}
	public void setEndShelfPhotos(String endShelfPhotos) {
		EndShelfPhotos = endShelfPhotos;
	}
	public String getPromotionPhotos() {
		return PromotionPhotos;
	}
	public void setPromotionPhotos(String promotionPhotos) {
		PromotionPhotos = promotionPhotos;
	}
	public String getPackagePhotos() {
		return PackagePhotos;
	}
	/**
	 * The TaskPlanId accessors sit between the PackagePhotos getter and setter. Member order
	 * within the class has no effect on behaviour.
	 */
	public String getTaskPlanId() {
		return TaskPlanId;
	}
	public void setTaskPlanId(String taskPlanId) {
		TaskPlanId = taskPlanId;
	}
	public void setPackagePhotos(String packagePhotos) {
		PackagePhotos = packagePhotos;
	}
	public String getOthersPhotos() {
		return OthersPhotos;
	}
	public void setOthersPhotos(String othersPhotos) {
		OthersPhotos = othersPhotos;
	}
	public String getCacheTicket() {
		return CacheTicket;
	}
	public void setCacheTicket(String cacheTicket) {
		CacheTicket = cacheTicket;
	}
	
	
	/**
	 * Arguments are assigned in the order the fields are declared: three Strings, twelve floats,
	 * then thirteen Strings. Many neighbouring parameters share a type, so swapping two, such as
	 * storePackage and storeOthers, still compiles and silently stores each value in the other's
	 * field.
	 */
	public SecondaryDisplayUpdateModel(String taskPlanId, String storeId,
			String categoryNo, float storeImageTG, float storeOrdinaryTG,
			float storePromotion, float storePackage, float storeOthers,
			float storeEndShelf, float myStoreImageTG,
			float myStoreOrdinaryTG, float myStorePromotion,
			float myStorePackage, float myStoreOthers,
			float myStoreEndShelf, String imageTGPhotosId,
			String ordinaryTGPhotosId, String endShelfPhotosId,
			String promotionPhotosId, String packagePhotosId,
			String othersPhotosId, String imageTGPhotos,
			String ordinaryTGPhotos, String endShelfPhotos,
			String promotionPhotos, String packagePhotos, String othersPhotos,
			String cacheTicket) {
		// Calls Object's constructor, which the compiler would insert anyway. None of the
		// assignments after it depends on another, so their order does not matter.
		super();
		TaskPlanId = taskPlanId;
		StoreId = storeId;
		CategoryNo = categoryNo;
		StoreImageTG = storeImageTG;
		StoreOrdinaryTG = storeOrdinaryTG;
		StorePromotion = storePromotion;
		StorePackage = storePackage;
		StoreOthers = storeOthers;
		StoreEndShelf = storeEndShelf;
		MyStoreImageTG = myStoreImageTG;
		MyStoreOrdinaryTG = myStoreOrdinaryTG;
		MyStorePromotion = myStorePromotion;
		MyStorePackage = myStorePackage;
		MyStoreOthers = myStoreOthers;
		MyStoreEndShelf = myStoreEndShelf;
		ImageTGPhotosId = imageTGPhotosId;
		OrdinaryTGPhotosId = ordinaryTGPhotosId;
		EndShelfPhotosId = endShelfPhotosId;
		PromotionPhotosId = promotionPhotosId;
		PackagePhotosId = packagePhotosId;
		OthersPhotosId = othersPhotosId;
		ImageTGPhotos = imageTGPhotos;
		OrdinaryTGPhotos = ordinaryTGPhotos;
		EndShelfPhotos = endShelfPhotos;
		PromotionPhotos = promotionPhotos;
		PackagePhotos = packagePhotos;
		OthersPhotos = othersPhotos;
		CacheTicket = cacheTicket;
	}
	
	 
}
