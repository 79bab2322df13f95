// Stand-in for the Google Places SDK: a place's details.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    /**
     * Only four fields here, while the real Place.Field lists many more.
     */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String name, address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public LatLng getLatLng() { return latLng; }
}
