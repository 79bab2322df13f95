/*
 * Carries a trip's pickup and drop-off, each as an address string and a MyLocation. It implements
 * Serializable so the whole object can be passed in a Bundle or Intent extra.
 */
package com.calrevik.ui.booking.destination;

import android.location.Location;

import com.calrevik.data.network.data.request.MyLocation;

import java.io.Serializable;

public class DestinationObj implements Serializable {

    private String pickupAddress;
    private String dropOffAddress;
    private MyLocation pickupMyLocation;
    private MyLocation dropOffMyLocation;
    /**
     * The constructor does not set pickupLocation or dropOffLocation, and no getter or setter here
     * reads or writes them.
     */
    private Location pickupLocation;
    private Location dropOffLocation;

    /**
     * Both Location fields start as null, and only the addresses and MyLocation values are filled.
     */
    public DestinationObj(String pickupAddress, String dropOffAddress, MyLocation pickupMyLocation, MyLocation dropOffMyLocation) {
        this.pickupAddress = pickupAddress;
        this.dropOffAddress = dropOffAddress;
        this.pickupMyLocation = pickupMyLocation;
        this.dropOffMyLocation = dropOffMyLocation;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public void setDropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
    }

    public MyLocation getPickupMyLocation() {
        return pickupMyLocation;
    }

    public void setPickupMyLocation(MyLocation pickupMyLocation) {
        this.pickupMyLocation = pickupMyLocation;
    }

    public MyLocation getDropOffMyLocation() {
        return dropOffMyLocation;
    }

    public void setDropOffMyLocation(MyLocation dropOffMyLocation) {
        this.dropOffMyLocation = dropOffMyLocation;
    }

}
