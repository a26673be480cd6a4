/*
 * A mutable data holder for six display categories: ImageTG, OrdinaryTG, Promotion, Package,
 * Others and EndShelf. Each category has a Store-prefixed float, a matching MyStore-prefixed float
 * and a list of photo strings. The constructor fills all twelve floats but only the Others photo
 * list. The other five lists stay null until their setters are called. Getters and setters read
 * and write the fields directly, with no validation or copying.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.util.List;

public class SecondaryDisplayModel {
	/**
	 * Store-prefixed values, one per category. They pair one-to-one with the MyStore-prefixed
	 * fields below.
	 */
	private float StoreImageTG;
	private float StoreOrdinaryTG;
	private float StorePromotion;
	private float StorePackage;
	private float StoreOthers;
	private float StoreEndShelf;

	/**
	 * MyStore-prefixed counterparts, in the same category order as the Store-prefixed fields.
	 */
	private float MyStoreImageTG;
	private float MyStoreOrdinaryTG;
	private float MyStorePromotion;
	private float MyStorePackage;
	private float MyStoreOthers;
	private float MyStoreEndShelf;

	/**
	 * Photo lists, one per category. Only OthersPhotos is set by the constructor. The rest read as
	 * null until set.
	 */
	private List<String> ImageTGPhotos;
	private List<String> OrdinaryTGPhotos;
	private List<String> EndShelfPhotos;
	private List<String> PromotionPhotos;
	private List<String> PackagePhotos;
	private List<String> OthersPhotos;

	/**
	 * The photo getters return the stored reference itself, which may be null, so edits made
	 * through a returned list change this object.
	 */
	public List<String> getImageTGPhotos() {
		return ImageTGPhotos;
	}

	public List<String> getOrdinaryTGPhotos() {
		return OrdinaryTGPhotos;
	}

	public List<String> getEndShelfPhotos() {
		return EndShelfPhotos;
	}

	public List<String> getPromotionPhotos() {
		return PromotionPhotos;
	}

	public List<String> getPackagePhotos() {
		return PackagePhotos;
	}

	public List<String> getOthersPhotos() {
		return OthersPhotos;
	}

	/**
	 * The photo setters store the given reference without copying it, and accept null.
	 */
	public void setOthersPhotos(List<String> othersPhotos) {
		OthersPhotos = othersPhotos;
	}

	public void setImageTGPhotos(List<String> imageTGPhotos) {
		ImageTGPhotos = imageTGPhotos;
	}

	public void setOrdinaryTGPhotos(List<String> ordinaryTGPhotos) {
		OrdinaryTGPhotos = ordinaryTGPhotos;
	}

	public void setEndShelfPhotos(List<String> endShelfPhotos) {
		EndShelfPhotos = endShelfPhotos;
	}

	public void setPromotionPhotos(List<String> promotionPhotos) {
		PromotionPhotos = promotionPhotos;
	}

	public void setPackagePhotos(List<String> packagePhotos) {
		PackagePhotos = packagePhotos;
	}

	/**
	 * The parameter order is the six Store values (ImageTG, OrdinaryTG, Promotion, Package,
	 * Others, EndShelf), then the same six MyStore values, then the Others photos. All twelve are
	 * floats, so a swapped argument still compiles. This order also differs from the photo field
	 * order, in which EndShelf comes third.
	 */
	public SecondaryDisplayModel(float storeImageTG, float storeOrdinaryTG, float storePromotion, float storePackage, float storeOthers,
								 float storeEndShelf, float myStoreImageTG, float myStoreOrdinaryTG, float myStorePromotion, float myStorePackage,
								 float myStoreOthers, float myStoreEndShelf, List<String> othersPhotos) {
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

		// Only the Others photo list is taken from the constructor. The other photo lists must be
		// assigned through their setters.
		OthersPhotos = othersPhotos;
	}

	/**
	 * The float accessors read and write the fields unchanged, with no range checks. Any value,
	 * negative or zero included, is stored as given.
	 */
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

}
