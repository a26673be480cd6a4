/*
 * One point entry: a detail name, the points as text and a creation time as text.
 * IntegralListModel keeps a list of these.
 */
package com.dorlador.app.module.sales.model;

public class IntegralDataModel {

    private String DetailName;
    /**
     * A String, not a number, so summing entries needs parsing by the caller.
     */
    private String DetailPoint;
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDetailName() {
        return DetailName;
    }

    public void setDetailName(String detailName) {
        DetailName = detailName;
    }

    public String getDetailPoint() {
        return DetailPoint;
    }

    public void setDetailPoint(String detailPoint) {
        DetailPoint = detailPoint;
    }
}
