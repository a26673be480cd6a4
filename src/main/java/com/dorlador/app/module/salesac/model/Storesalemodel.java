/*
 * Plain store record with an id, name, number and address, all set by the constructor and
 * changeable through setters.
 */
package com.dorlador.app.module.salesac.model;

public class Storesalemodel {
    private String Id;
    private String Name;
    private String No;
    private String Address;

    public Storesalemodel(String id, String name, String no, String address) {
        Id = id;
        Name = name;
        No = no;
        Address = address;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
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

    @Override
    public String toString() {
        return "Storesalemodel{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", No='" + No + '\'' +
                ", Address='" + Address + '\'' +
                '}';
    }
}
