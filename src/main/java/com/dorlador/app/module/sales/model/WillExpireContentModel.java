/*
 * Holds a list of WillExpireListModel rows together with a TotalCount and an Extra string, with
 * plain accessors.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class WillExpireContentModel {
    /**
     * TotalCount is set independently of list, so it can differ from list.size(), e.g. TotalCount
     * 120 while list holds 20 entries.
     */
    private int TotalCount; //数据条数
    private String Extra;
    /**
     * This is the only lower-case field in the class, and it stays null until setList is called.
     */
    private List<WillExpireListModel> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<WillExpireListModel> getList() {
        return list;
    }

    public void setList(List<WillExpireListModel> list) {
        this.list = list;
    }
}
