/*
 * Holds a brand Id and a Name_ZH string. The constructor sets both, and each has a plain getter
 * and setter with no checks, so either value may be null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class Brandmodel {
    private String Id;
    private String Name_ZH;

    public Brandmodel(String id, String name_ZH) {
        Id = id;
        Name_ZH = name_ZH;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName_ZH() {
        return Name_ZH;
    }

    public void setName_ZH(String name_ZH) {
        Name_ZH = name_ZH;
    }
}
