/*
 * Holds a sub-type code and display name pair, both null until set; it implements Serializable so
 * it can go through Java serialization.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class CommTypeModel implements Serializable {

    private String SubTypeCode;
    private String SubTypeName;

    public String getSubTypeName() {
        return SubTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        SubTypeName = subTypeName;
    }

    public String getSubTypeCode() {
        return SubTypeCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        SubTypeCode = subTypeCode;
    }
}
