/*
 * Mutable holder used as the body of ApiManager.addFavouriteList and as the list item of
 * getFavouriteList. Unlike FavouritePlace, it has no drawable field and no Room annotations.
 */
package com.calrevik.data.network.data.model;

/**
 * A favourite place as the server stores it.
 */
public class FavouriteObj {
    private String id;
    private String address;
    private String title;
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
