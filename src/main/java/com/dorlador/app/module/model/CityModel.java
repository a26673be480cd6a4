/*
 * Holds a city's id, name and province id as strings, set by one constructor and changeable
 * through setters.
 */
package com.dorlador.app.module.model;

public class CityModel {

    private String CityId;
    private String CityName;
    private String ProvinceId;

    /**
     * Takes its arguments in the order city id, city name, province id.
     */
    public CityModel(String cityId, String cityName, String provinceId) {
        CityId = cityId;
        CityName = cityName;
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }
}
