/*
 * Paged wrapper read from the Rows and Total keys; if Total is missing from the JSON, it stays at
 * 0.
 */
package com.dorlador.app.common;

/**
 * 分页列表: Rows 为数据, Total 为总条数
 */
public class ListCommonModel<T> {

    private T Rows;
    private int Total;

    public T getRows() {
        return Rows;
    }

    public void setRows(T rows) {
        Rows = rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
