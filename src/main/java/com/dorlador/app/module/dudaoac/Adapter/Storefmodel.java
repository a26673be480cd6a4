/*
 * A mutable store record with an id, name, number, address and a visit flag. The no-argument
 * constructor leaves every string null and HasVisit false, so the fields are meant to be filled
 * through the setters. The five-argument constructor sets all of them at once.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class Storefmodel{
    public Storefmodel() {
    }
    public Storefmodel(String id, String name, String no, String address, boolean hasVisit) {
        Id = id;
        Name = name;
        No = no;
        Address = address;
        HasVisit = hasVisit;
    }

    private String Id;


    private String Name;
    private String No;
    private String Address;
    /**
     * Of these fields, StorefAdapter reads only Name and Address when it binds a row.
     */
    private boolean HasVisit;

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }


    public boolean isHasVisit() {
        return HasVisit;
    }

    public void setHasVisit(boolean hasVisit) {
        HasVisit = hasVisit;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
