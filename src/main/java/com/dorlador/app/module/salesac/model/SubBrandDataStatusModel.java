/*
 * Describes the data status of one sub-brand: its id and name, an int sort key, a control id and a
 * comment text. There is no constructor with arguments, so every field starts at its default
 * (null, or 0 for Sort) and is filled only through the setters.
 */
package com.dorlador.app.module.salesac.model;

/**
 * 品牌的数据状态
 */
public class SubBrandDataStatusModel {

    private String SubBrandId;
    private String SubBrandName;
    private int Sort;
    private String CtrlId;
    private String Comment;

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
