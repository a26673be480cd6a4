/*
 * Wraps schedule results: a total count, an extra string named Ext and a list of per-date entries,
 * each holding the schedules for that date.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class VerificationScheduleContentModel {
    private int TotalCount;
    private String Ext;
    /**
     * Null until setList is called; the getter hands back this same reference.
     */
    private List<VerificationScheduleListModel> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public List<VerificationScheduleListModel> getList() {
        return list;
    }

    public void setList(List<VerificationScheduleListModel> list) {
        this.list = list;
    }
}
