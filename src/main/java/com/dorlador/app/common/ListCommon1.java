/*
 * Wrapper for responses that carry only a List key, typed T.
 */
package com.dorlador.app.common;

/**
 * 只有 List 的列表外层
 */
public class ListCommon1<T> {

    private T List;

    public T getList() {
        return List;
    }

    public void setList(T list) {
        List = list;
    }
}
