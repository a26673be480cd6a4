/*
 * Pairs an array of photo strings with a list of per-brand StorePromoterChildModel entries. Both
 * references are stored and returned exactly as given, so changes made through a getter's result
 * show up in this object.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.util.List;

public class StorePromoterModel {

    private String[] Photos;
    private List<StorePromoterChildModel> StorePromoters;

    public StorePromoterModel(String[] photos, List<StorePromoterChildModel> storePromoters) {
        Photos = photos;
        StorePromoters = storePromoters;
    }

    public String[] getPhotos() {
        return Photos;
    }

    public void setPhotos(String[] photos) {
        Photos = photos;
    }

    public List<StorePromoterChildModel> getStorePromoters() {
        return StorePromoters;
    }

    public void setStorePromoters(List<StorePromoterChildModel> storePromoters) {
        StorePromoters = storePromoters;
    }
}
