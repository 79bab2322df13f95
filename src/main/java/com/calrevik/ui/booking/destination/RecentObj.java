/*
 * Value object for a recent destination that can be serialized and compared by content, so
 * duplicates can be found with equals or in hash-based collections.
 */
package com.calrevik.ui.booking.destination;

import java.io.Serializable;
import java.util.Objects;

/**
 * A recently used destination, kept per phone number; equal when all four values are.
 */
public class RecentObj implements Serializable {
    private String address;
    private String phoneNum;
    private double latitude;
    private double longitude;

    public RecentObj() {
    }

    /**
     * Leaves phoneNum null, which equals treats as a real value: an object from this constructor
     * never equals one with the same place and a phone number set.
     */
    public RecentObj(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentObj)) return false;
        RecentObj other = (RecentObj) o;
        // Double.compare makes NaN equal NaN but makes 0.0 differ from -0.0, so a latitude of 0.0
        // and one of -0.0 count as different places.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0
                && Objects.equals(address, other.address) && Objects.equals(phoneNum, other.phoneNum);
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(address, phoneNum, latitude, longitude);
    }
}
