/*
 * Mutable holder that serves both as the favourite_place row and as the item type of
 * ApiManager.getFavouritePlaces and ApiHelper.getFavouriteList. Room reaches each private field
 * through its getter and setter, and numeric fields stay 0 when unset.
 */
package com.calrevik.data.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favourite place kept in the favourite_place table; also parsed from the server's favourites.
 */
@Entity(tableName = "favourite_place")
public class FavouritePlace {
    @PrimaryKey
    @NonNull
    private String id;
    private String address;
    private String title;
    private double latitude;
    private double longitude;
    /**
     * A plain int that defaults to 0; FavouriteObj has no such field.
     */
    private int drawable;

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

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
