/*
 * Holds one label with its id, name, parent id, photo id, a list of photo strings and a selection
 * string. The single constructor sets all six at once. Because there is no no-argument
 * constructor, every instance must be built through it, and the setters can then change fields one
 * at a time.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 标签模型
 */
public class LableModel {
    private int LableId;
    private String LableName;
    private int LableParentId;
    private int LablePhotoId;
    //照片
    private List<String> PhotoArray;
    //选中标签
    private String StrPhotoId;

    public LableModel(int LableId,String lableName,int lableParentId, int LablePhotoId,List<String> PhotoArray,String StrPhotoId){
        this.LableId=LableId;
        this.LableName=lableName;
        this.LableParentId=lableParentId;
        this.LablePhotoId=LablePhotoId;
        // Only the reference is stored, so later changes made through the caller's list also show
        // up in PhotoArray.
        this.PhotoArray=PhotoArray;
        this.StrPhotoId=StrPhotoId;
    }

    public int getLableId() {
        return LableId;
    }

    public void setLableId(int lableId) {
        LableId = lableId;
    }

    public String getLableName() {
        return LableName;
    }

    public void setLableName(String lableName) {
        LableName = lableName;
    }

    public int getLableParentId() {
        return LableParentId;
    }

    public void setLableParentId(int lableParentId) {
        LableParentId = lableParentId;
    }

    public int getLablePhotoId() {
        return LablePhotoId;
    }

    public void setLablePhotoId(int lablePhotoId) {
        LablePhotoId = lablePhotoId;
    }

    public List<String> getPhotoArray() {
        return PhotoArray;
    }

    public void setPhotoArray(List<String> photoArray) {
        PhotoArray = photoArray;
    }

    public String getStrPhotoId() {
        return StrPhotoId;
    }

    public void setStrPhotoId(String strPhotoId) {
        StrPhotoId = strPhotoId;
    }
}
