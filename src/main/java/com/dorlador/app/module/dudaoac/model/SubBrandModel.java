/*
 * Sub-brand entry with an id, a name and photos, all strings set by the only constructor.
 */
package com.dorlador.app.module.dudaoac.model;

public class SubBrandModel  {
    private String Id;
private String Name;
/**
 * A single string the class neither splits nor parses, so its format is up to the code that fills
 * it.
 */
private String Photos;

    public SubBrandModel(String id, String name, String photos) {
        Id = id;
        Name = name;
        Photos = photos;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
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
}
