// Stand-in for the Baidu location SDK (a device): one location fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    /** Result code of a successful network fix; the callers compare getLocType() with it (or with 161). */
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String street;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getStreet() {
        return street;
    }
}
