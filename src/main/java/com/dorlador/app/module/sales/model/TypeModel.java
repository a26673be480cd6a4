/*
 * Holds one string key and one string value with plain getters and setters, and implements
 * Serializable; neither field is checked, and both start as null.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

public class TypeModel implements Serializable {

    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    /**
     * Each field is printed inside single quotes, so a null prints as text, e.g. Key "a" with no
     * value gives TypeModel{Key='a', Value='null'}.
     */
    @Override
    public String toString() {
        return "TypeModel{" +
                "Key='" + Key + '\'' +
                ", Value='" + Value + '\'' +
                '}';
    }
}
