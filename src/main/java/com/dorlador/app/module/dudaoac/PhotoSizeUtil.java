/*
 * Keeps an ordered list of PhotoModel entries whose last entry is the slot the next picture path
 * goes into. getPhotos(String) and setPhotos fill that slot and add a fresh one while the list is
 * shorter than maxSize. getPhotos(Collection) drops entries whose paths the collection lacks and
 * restores a trailing empty slot. maxSize starts at 0, so setMaxSize must be called first or no
 * new slot is ever added.
 */
package com.dorlador.app.module.dudaoac;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhotoSizeUtil {
    private List<PhotoModel> photoModels;
    private int maxSize;
    private int minSize;

    public PhotoSizeUtil() {
        photoModels = new ArrayList<>();
        photoModels.add(getNewModel());
    }

    /**
     * With maxSize 3, [empty] becomes [a, empty], then [a, b, empty], then [a, b, c]; a fourth
     * call replaces c's path instead of adding an entry.
     */
    public List<PhotoModel> getPhotos(String path) {
        int size = photoModels.size();
        photoModels.get(size - 1).setPicturePath(path);
        if (photoModels.size() < maxSize) {
            photoModels.add(getNewModel());
        }
        return photoModels;
    }

    public List<PhotoModel> setPhotos(List<String> list) {
        for (String str : list) {
            int size = photoModels.size();
            photoModels.get(size - 1).setPicturePath(str);
            if (photoModels.size() < maxSize) {
                photoModels.add(getNewModel());
            }
        }
        return photoModels;
    }

    /**
     * An empty collection resets the list to one fresh slot.
     */
    public List<PhotoModel> getPhotos(Collection<String> collection) {
        if (collection.size() == 0) {
            photoModels.clear();
            PhotoModel model = getNewModel();
            photoModels.add(model);
            return photoModels;
        }
        if (photoModels != null) {
            for (int i = 0; i < photoModels.size(); i++) {
                String str = photoModels.get(i).getPicturePath();
                if (!collection.contains(str)) {
                    // After a removal the loop variable is set to -1, so the next increment
                    // restarts the scan at 0 and no shifted entry is skipped.
                    photoModels.remove(i);
                    // restart the scan after a removal
                    i = -1;
                }
            }
        }
        if (photoModels.size() < maxSize) {
            if (photoModels.size() > 0) {
                // A new slot is appended only if the last entry already has a path, so an existing
                // empty slot is not doubled.
                if (!TextUtils.isEmpty(photoModels.get(photoModels.size() - 1).getPicturePath())) {
                    PhotoModel model = getNewModel();
                    photoModels.add(model);
                }
            } else {
                PhotoModel model = getNewModel();
                photoModels.add(model);
            }
        }
        return photoModels;
    }

    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // An inSampleSize of 2 decodes at half the width and height, which is a quarter of the
        // pixels.
        options.inSampleSize = inSampleSize;
        return options;
    }

    public List<PhotoModel> getPhotoModels() {
        return photoModels;
    }

    public void setPhotoModels(List<PhotoModel> photoModels) {
        this.photoModels = photoModels;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public int getMinSize() {
        return this.minSize;
    }


    public PhotoModel getNewModel() {
        return new PhotoModel();
    }


}
