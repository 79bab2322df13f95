/*
 * Plain mutable holder for one saved place, filled through setters. It has no equals or hashCode,
 * so two objects with the same values are different entries in lists and sets.
 */
package com.calrevik.ui.booking.destination;

/**
 * A saved place (home, work or other) shown in the destination list.
 */
public class SavePlaceObj {
    /**
     * Every field, this String id included, stays at its default (null or zero) until its setter
     * is called.
     */
    private String id;
    private String address;
    private double latitude;
    private double longitude;
    private String title;
    /**
     * category and drawable are plain ints that are stored and read back unchanged; nothing here
     * checks their range.
     */
    private int category;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
