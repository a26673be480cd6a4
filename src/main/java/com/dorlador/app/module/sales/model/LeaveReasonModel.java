/*
 * A serializable key and value pair of strings, both null until set.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * Serializable with a serialVersionUID that the JVM derives, since none is declared.
 */
public class LeaveReasonModel implements Serializable {
    private String Key;

    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
