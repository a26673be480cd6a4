/*
 * Extends the dudaoac photo-grid helper so its photos can be replaced in bulk from file paths and
 * their paths read back out; by default it holds up to five photos. Both add methods clear and
 * refill the list obtained from getPhotoModels and return that same list.
 */
package com.dorlador.app.Util;

import android.text.TextUtils;

import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单照片格子. 在 module.dudaoac.PhotoSizeUtil 之上加了整表设置照片与取照片路径,
 * 默认最多 5 张.
 */
public class PhotoSizeUtil extends com.dorlador.app.module.dudaoac.PhotoSizeUtil {

    private static final int DEFAULT_MAX_SIZE = 5;

    public PhotoSizeUtil() {
        super();
        setMaxSize(DEFAULT_MAX_SIZE);
    }

    /**
     * 照片换成给定的路径, 未满时末尾留一个空格子用于添加
     */
    public List<PhotoModel> addPhotos(List<String> paths) {
        List<PhotoModel> models = addPhotosNoMore(paths);
        // With the limit of 5, three paths give three photos plus one empty slot; five paths give
        // no slot.
        if (models.size() < getMaxSize()) {
            models.add(getNewModel());
        }
        return models;
    }

    /**
     * 照片换成给定的路径, 不留添加格子(只读)
     */
    public List<PhotoModel> addPhotosNoMore(List<String> paths) {
        List<PhotoModel> models = getPhotoModels();
        models.clear();
        for (String path : paths) {
            // Null or empty paths are skipped, so the result can be shorter than the input.
            if (!TextUtils.isEmpty(path)) {
                PhotoModel model = getNewModel();
                model.setPicturePath(path);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * 已有照片的路径(不含空格子)
     */
    public ArrayList<String> getPhotos() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoModel model : getPhotoModels()) {
            // Models whose path is empty are left out.
            if (!TextUtils.isEmpty(model.getPicturePath())) {
                paths.add(model.getPicturePath());
            }
        }
        return paths;
    }
}
