/*
 * Wraps leave-check results: a total count, an extra string named Ext and a list of per-store
 * entries, each of which carries its own list of leave records.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class VerificationLeaveContentModel {
    /**
     * Kept apart from the list, so it may differ from the list's size.
     */
    private int TotalCount;
    private String Ext;
    private List<VerificationLeaveListModel> list;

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

    public List<VerificationLeaveListModel> getList() {
        return list;
    }

    public void setList(List<VerificationLeaveListModel> list) {
        this.list = list;
    }
}
