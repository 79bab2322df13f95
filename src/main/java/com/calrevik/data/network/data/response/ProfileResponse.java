/*
 * Carries the rider's saved home and work places. Each is a nested object with an address and
 * coordinates, filled through setters and nested as JSON objects.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's home and work places.
 */
public class ProfileResponse {
    @SerializedName("home_location")
    private HomeLocation homeLocation;
    @SerializedName("work_location")
    private WorkLocation workLocation;

    public void setHomeLocation(HomeLocation homeLocation) {
        this.homeLocation = homeLocation;
    }

    public void setWorkLocation(WorkLocation workLocation) {
        this.workLocation = workLocation;
    }

    /**
     * Home and work have identical fields but are separate classes, so a value of one type cannot
     * be passed where the other is expected.
     */
    public static class HomeLocation {
        private String address;
        /**
         * The coordinates are doubles that default to 0.0, so a place whose coordinates were never
         * set serializes as 0.0, 0.0 rather than omitting them.
         */
        private double latitude;
        private double longitude;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    public static class WorkLocation {
        private String address;
        private double latitude;
        private double longitude;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
