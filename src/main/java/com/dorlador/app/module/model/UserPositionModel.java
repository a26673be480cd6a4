/*
 * Holds a position's id and name as strings, with a getter and a setter each and the default
 * constructor.
 */
package com.dorlador.app.module.model;

public class UserPositionModel {

    private String Id;
    private String PositionName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }
}
