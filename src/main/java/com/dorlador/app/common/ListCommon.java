/*
 * Paged list wrapper that can read items from either a List key or a Rows key, both typed T, along
 * with TotalCount. One class therefore covers both JSON shapes.
 */
package com.dorlador.app.common;

/**
 * 分页列表: List / Rows 为数据, TotalCount 为总条数
 */
public class ListCommon<T> {

    private T List;
    private int TotalCount;
    private T Rows;

    public T getList() {
        return List;
    }

    public void setList(T list) {
        List = list;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public T getRows() {
        return Rows;
    }

    public void setRows(T rows) {
        Rows = rows;
    }
}
