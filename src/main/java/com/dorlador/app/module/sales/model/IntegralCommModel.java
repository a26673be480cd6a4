/*
 * Pairs a total point value, kept as text, with an IntegralListModel page of point entries; the
 * total is not computed from that list here.
 */
package com.dorlador.app.module.sales.model;

public class IntegralCommModel {

    private String TotalPoint;
    private IntegralListModel PointListOutput;

    public String getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }

    public IntegralListModel getPointListOutput() {
        return PointListOutput;
    }

    public void setPointListOutput(IntegralListModel pointListOutput) {
        PointListOutput = pointListOutput;
    }
}
