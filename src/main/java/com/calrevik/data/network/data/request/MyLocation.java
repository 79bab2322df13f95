/*
 * A plain coordinate pair with an optional address. It is nested as a JSON object in order, promo
 * and response bodies, and it implements Serializable so it can also be written with Java
 * serialization.
 */
package com.calrevik.data.network.data.request;

import java.io.Serializable;

/**
 * A point with an optional address.
 */
public class MyLocation implements Serializable {
    private double latitude;
    private double longitude;
    private String address;

    /**
     * Leaves both coordinates at 0.0 and the address null until the setters are called.
     */
    public MyLocation() {
    }

    public MyLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The argument order is address first, then latitude, then longitude. Swapping the two doubles
     * still compiles and silently mirrors the point.
     */
    public MyLocation(String address, double latitude, double longitude) {
        this(latitude, longitude);
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
