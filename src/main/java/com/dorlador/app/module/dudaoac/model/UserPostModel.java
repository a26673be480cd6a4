/*
 * Holds one id and position-name pair as plain strings, with a getter and setter per field and no
 * checks or defaults beyond null.
 */
package com.dorlador.app.module.dudaoac.model;

public class UserPostModel {
    private String Id;
    private String PositionName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }
}
