/*
 * Sample response item with an id and a name, read only through toString.
 */
package com.dorlador.app.test.api.model;

/**
 * 示例接口返回的一项: 编号与名称
 */
public class Org {

    private long id;
    private String name;

    @Override
    public String toString() {
        return "Org{id=" + id + ", name=" + name + "}";
    }
}
