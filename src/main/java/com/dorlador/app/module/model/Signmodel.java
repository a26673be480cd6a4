/*
 * Holds four strings (a visit plan id, a location, a photo and an address), set by the only
 * constructor and changeable through setters.
 */
package com.dorlador.app.module.model;

public class Signmodel {

    private String VisitPlandId;
    private String Location;
    private String Photo;
    private String Address;

    /**
     * The arguments follow field order. With no no-argument constructor, all four values are given
     * at creation, and a null argument is stored as it is.
     */
    public Signmodel(String visitPlandId, String location, String photo, String address) {
        VisitPlandId = visitPlandId;
        Location = location;
        Photo = photo;
        Address = address;
    }

    public String getVisitPlandId() {
        return VisitPlandId;
    }

    public void setVisitPlandId(String VisitPlandId) {
        this.VisitPlandId = VisitPlandId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }
}
