/*
 * Pairs a PromotionalActivityId with a list of photo strings. Both are set by the constructor and
 * exposed through getters and setters, and the list is kept as the reference passed in.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.util.List;

/**
 * ClassName:InfocollModel
 */
public class InfocollModel {
    private int PromotionalActivityId;
    private List<String> Photos;

    public InfocollModel(int promotionalActivityId, List<String> photos) {
        PromotionalActivityId = promotionalActivityId;
        Photos = photos;
    }

    public int getPromotionalActivityId() {
        return PromotionalActivityId;
    }

    public void setPromotionalActivityId(int promotionalActivityId) {
        PromotionalActivityId = promotionalActivityId;
    }

    public List<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<String> photos) {
        Photos = photos;
    }

    @Override
    public String toString() {
        // Builds a debug string from the id and the list's own toString, for example
        // InfocollModel{PromotionalActivityId=3, Photos=[a, b]}.
        return "InfocollModel{" +
                "PromotionalActivityId=" + PromotionalActivityId + ", " +
                "Photos=" + Photos +
                '}';
    }
}
