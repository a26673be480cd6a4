/*
 * Serializable menu entry with an integer id and a menu name; the id defaults to 0 until setId is
 * called.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

public class StoreMenuModel  implements Serializable {
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }


    private String MenuName;

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }
}
