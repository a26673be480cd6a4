/*
 * Holds one photo as an id string, a local picture path and a URL kept as a plain Object. The
 * class can be serialized and cloned.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * @Description:照片模型
 */
public class PhotoModel implements Serializable,Cloneable{
    //照片id
    private String Photo;
    private String picturePath;
    //照片url地址
    private Object Url;

    /**
     * Prints only picturePath and Photo; Url is left out of the text.
     */
    @Override
    public String toString() {
        return "PhotoModel{" +
                "picturePath='" + picturePath + '\'' +
                ", Photo='" + Photo + '\'' +
                '}';
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public Object getUrl() {
        return Url;
    }

    public void setUrl(Object url) {
        Url = url;
    }

    /**
     * super.clone copies each field by reference, so a clone shares the same Url object with the
     * original.
     */
    @Override
    protected PhotoModel clone() throws CloneNotSupportedException {
        return (PhotoModel)super.clone();
    }
}
